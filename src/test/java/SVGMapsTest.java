/*
 * Starts the map program through main, against the H2 test database that oradb.url names, and
 * reads the shown document back through SVG Salamander.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kitfox.svg.SVGCache;
import com.kitfox.svg.SVGElement;

import java.awt.Frame;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SVGMapsTest {

  /**
   * This uses the same URL and USER/PASSWORD login as the program under test, and JdbcSqlTest also
   * uses it to inspect the database.
   */
  static Connection db() throws SQLException {
    return DriverManager.getConnection(System.getProperty("oradb.url"), "USER", "PASSWORD");
  }

  @Before
  public void load() throws SQLException {
    // Every panel names its first document "0", and the universe keeps a name once loaded.
    SVGCache.getSVGUniverse().clear();
    // The two arrays are read as pairs into rows. Index 2 appears twice, with "<g id=" and
    // "\"L2\"/>", and startShowsAllLayersInOrder expects Map[1] to be their concatenation, so rows
    // that share an index make up one layer.
    int[] idx = {1, 2, 2, 3, 4, 5};
    String[] txt = {"<g id=\"L1\"/>", "<g id=", "\"L2\"/>", "<g id=\"L3\"/>", "<g id=\"L4\"/>", "<g id=\"L5\"/>"};
    try (Connection c = db()) {
      // Dropping and rerunning the schema script leaves only these six rows in every test.
      c.createStatement().execute("DROP TABLE IF EXISTS BANA");
      c.createStatement().execute("RUNSCRIPT FROM 'src/main/sql/bana.sql'");
      PreparedStatement insert = c.prepareStatement("INSERT INTO BANA VALUES (?, ?)");
      for (int i = 0; i < idx.length; i++) {
        insert.setInt(1, idx[i]);
        insert.setString(2, txt[i]);
        insert.executeUpdate();
      }
    }
  }

  @After
  public void close() {
    // Disposed frames stop being visible, so started() in the next test finds only the window that
    // test opened.
    for (Frame f : Frame.getFrames()) f.dispose();
  }

  /**
   * This relies on main having shown its window by the time it returns. It takes the first visible
   * frame and casts the first component of its content pane to SVGMaps.
   */
  static SVGMaps started() {
    SVGMaps.main(new String[0]);
    for (Frame f : Frame.getFrames())
      if (f.isVisible()) return (SVGMaps) ((JFrame) f).getContentPane().getComponent(0);
    throw new AssertionError("no map window");
  }

  /**
   * The diagram is looked up in the shared universe under the panel's uri. The method returns the
   * ids of the root's children separated by spaces, or "" when the root has no children.
   */
  static String layers(SVGMaps m) {
    SVGElement root = SVGCache.getSVGUniverse().getDiagram(m.panel.uri).getRoot();
    String ids = "";
    for (int i = 0; i < root.getNumChildren(); i++) ids += root.getChild(i).getId() + " ";
    return ids.trim();
  }

  @Test
  public void startShowsAllLayersInOrder() {
    SVGMaps m = started();
    assertEquals("L1 L2 L3 L4 L5", layers(m));
    assertEquals("<g id=\"L2\"/>", m.panel.oc.Map[1]);
  }

  @Test
  public void toggleRebuildsFromSelectedLayers() {
    SVGMaps m = started();
    // Checkbox 1 controls L2. Selecting it again puts L2 back in its original second place, not at
    // the end.
    m.ch[1].setSelected(false);
    assertEquals("L1 L3 L4 L5", layers(m));
    m.ch[1].setSelected(true);
    assertEquals("L1 L2 L3 L4 L5", layers(m));
  }

  @Test
  public void withoutTableOpensEmptyAndIgnoresUnknownLayer() throws SQLException {
    try (Connection c = db()) {
      // Without the BANA table the map window must still open, and with no layers.
      c.createStatement().execute("DROP TABLE BANA");
    }
    SVGMaps m = started();
    assertEquals("", layers(m));
    // Neither 5 nor -1 names a loaded layer here. Neither call may throw, and rebuilding
    // afterwards must still give an empty document.
    m.panel.Activate(5);
    m.panel.Activate(-1);
    m.panel.makeSVG();
    assertEquals("", layers(m));
  }

  @Test
  public void stopStartAndDestroyHandleTheScrollPane() {
    SVGMaps m = started();
    // stop disables the scroll pane, start enables it again, and destroy removes it from its
    // parent.
    m.stop();
    assertFalse(m.scrollpane.isEnabled());
    m.start();
    assertTrue(m.scrollpane.isEnabled());
    m.destroy();
    assertNull(m.scrollpane.getParent());
  }
}
