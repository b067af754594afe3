-- The map layers: IDX is the layer number 1..5, TXT an SVG fragment; a layer may span several rows.
CREATE TABLE BANA (IDX NUMBER(1) NOT NULL, TXT VARCHAR2(4000) NOT NULL);
