-- Sample layers for the H2 stand-in database: placeholder shapes in the 200x200 document, no real map.
-- Run from the project root; loading again starts afresh.
DROP TABLE IF EXISTS BANA;
RUNSCRIPT FROM 'src/main/sql/bana.sql';
INSERT INTO BANA VALUES (1, '<rect x="0" y="0" width="200" height="200" fill="#e8e4d0"/>');
INSERT INTO BANA VALUES (2, '<path d="M0,130 C60,100 120,160 200,120" stroke="#3a78c8" stroke-width="12" fill="none"/>');
INSERT INTO BANA VALUES (3, '<path d="M20,30 L180,170 M30,180 L170,20" stroke="#c03030" stroke-width="1" fill="none"/>');
INSERT INTO BANA VALUES (4, '<line x1="0" y1="50" x2="200" y2="70" stroke="#e09020" stroke-width="6"/>');
INSERT INTO BANA VALUES (5, '<text x="80" y="100" font-size="16" fill="#000000">Linz</text>');
