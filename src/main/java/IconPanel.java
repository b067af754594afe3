/*
 * Renders an SVG map built in memory from the layer strings held by an OracleConnection. The
 * constructor downloads five layers, concatenates all of them into the connection's sql_result and
 * loads that as the first document. Later, Activate appends chosen layers to sql_result, and
 * makeSVG wraps them in an svg element, registers the text with the SVG universe under a new
 * version name, and points the icon at it. makeDynamicSVG always clears sql_result after reading
 * it, so callers must refill it before each makeSVG.
 */
import com.kitfox.svg.SVGCache;
import com.kitfox.svg.app.beans.SVGIcon;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;

import javax.swing.JPanel;

class IconPanel extends JPanel
{
	public static final long serialVersionUID = 0;
	final SVGIcon icon;
	URI uri;
	OracleConnection oc;
	String result;
	/**
	 * Counts loaded documents; its decimal text names each one, starting at 0 for the first.
	 */
	int version;


/*-------------------------------------------------------------------------------------------------------------------------*/

/* Managing map responding to JCheckBox selections */

	public void Activate(int id)
	{
		// An id outside 0..4 or a missing connection throws, and the catch turns the call into a
		// no-op.
		try { oc.sql_result += oc.Map[id];
		} catch (Exception e) {}
	}


/*-------------------------------------------------------------------------------------------------------------------------*/

/* Constructor: Downloading maps, creating an SVG file in memory */

	public IconPanel()
	{
		result = "";

		try { 
			oc = new OracleConnection("jdbc:oracle:thin:USER/PASSWORD@//db.example:1521/oradb.example");
			oc.getAllXML();
			// Starts with all five layers, matching the five checkboxes that SVGMaps selects
			// initially.
			oc.sql_result = oc.Map[0]+oc.Map[1]+oc.Map[2]+oc.Map[3]+oc.Map[4];
		} catch (Exception e) { System.out.println("Error -> "+e.getMessage()); }

		version = 0;
		
		StringReader reader = new StringReader(makeDynamicSVG ());
		uri = SVGCache.getSVGUniverse().loadSVG(reader, Integer.toString(version));
		icon = new SVGIcon();
		icon.setSvgURI(uri);
  		// Preferred size is the full screen, so the enclosing scroll pane can scroll over the map.
  		this.setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());
	}


/*-------------------------------------------------------------------------------------------------------------------------*/

/* Paint the icon */

	@Override
	public void paintComponent(Graphics gr)
	{
		int w = this.getWidth();
		int h = this.getHeight();
		gr.setColor(this.getBackground());
		// Clears the whole panel before the icon paints at the top-left corner, so parts of an
		// earlier, larger map don't remain.
		gr.fillRect(0, 0, w, h);
		icon.paintIcon(this, gr, 0, 0);
	}
	
/*-------------------------------------------------------------------------------------------------------------------------*/

/* Create the new SVG document (to be visualized) under a new version name */

public void makeSVG()
{
	// Bumped before loading, so the new document gets a name not used before.
	version++;
	
	StringReader reader = new StringReader(makeDynamicSVG ());
	uri = SVGCache.getSVGUniverse().loadSVG(reader, Integer.toString(version));
	icon.setSvgURI(uri);
	repaint();
	setPreferredSize(Toolkit.getDefaultToolkit().getScreenSize());
}

/*-------------------------------------------------------------------------------------------------------------------------*/

/* Wrap the current layer contents in an SVG document in memory, then clear them */

private String makeDynamicSVG ()
{
	StringWriter writer = new StringWriter ();
	PrintWriter pw = new PrintWriter (writer);
	pw.println("<svg width=\"200\" height=\"200\">");
	pw.println (oc.getResult());
	pw.println ("</svg>");
	pw.close ();
	
	// Clearing here means the next document starts empty unless Activate is called again.
	oc.resetResult();
	
	return writer.toString ();
}


/*-------------------------------------------------------------------------------------------------------------------------*/

} // class
