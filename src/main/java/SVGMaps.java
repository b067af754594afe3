/*
 * Shows the map panel in a scroll pane with five layer checkboxes below it, as an applet that can
 * also run as an application. Toggling any checkbox rebuilds the document. itemStateChanged clears
 * the connection's accumulated text, appends Map[k] for each selected box in index order, and asks
 * the panel for a new SVG version. The panel field is created with the applet, so the database
 * download happens during construction, before init. main mimics the applet lifecycle by calling
 * init and start itself, then sizes the frame to the screen minus its insets.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SVGMaps extends JApplet implements ItemListener 
{
	public static final long serialVersionUID = 0;
	// Layout objects
	IconPanel panel = new IconPanel ();
	JScrollPane scrollpane = new JScrollPane (panel);

	/**
	 * The index k of each box matches Map[k] and the argument passed to Activate.
	 */
	JCheckBox ch[] = new JCheckBox[5];

/*-------------------------------------------------------------------------------------------------------------------------*/

/* destroying JApplet */

    public void destroy() {
        getContentPane().remove (scrollpane);
    }

/*-------------------------------------------------------------------------------------------------------------------------*/

/* starting JApplet */

    public void start() {
        scrollpane.setEnabled(true);
        scrollpane.setAutoscrolls (true);
    }

/*-------------------------------------------------------------------------------------------------------------------------*/

/* stopping JApplet */

    public void stop() {
        scrollpane.setEnabled(false);
    }


/*-------------------------------------------------------------------------------------------------------------------------*/

/* Organizing response for choosing and unchoosing layers */

public void itemStateChanged (ItemEvent e) {
	// Clearing first makes the document reflect only the current selection rather than adding to
	// earlier text.
	panel.oc.resetResult();
	
	// Appending in index order puts layer 0 first in the SVG, so later layers paint over it, for
	// example Labels over the Linz Map.
	for (int k=0; k<5; k++)
		if (ch[k].isSelected ()) panel.Activate(k);
	
	// makeSVG creates a new map from the selected layers
	panel.makeSVG();
}

/*-------------------------------------------------------------------------------------------------------------------------*/

/* Creating all JComponents */

public void init() {
	getContentPane().add (scrollpane, BorderLayout.CENTER);

	JPanel buttons = new JPanel();
	buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
	buttons.setBorder(BorderFactory.createEmptyBorder(0, 20, 20, 20));
	buttons.add(Box.createHorizontalGlue());
	buttons.add(Box.createRigidArea(new Dimension(10, 0)));

	ch[0] = new JCheckBox("Linz Map");
	// Every box is selected before its listener is added, so setup fires no rebuild and the
	// initial all-layers document stays as built.
	ch[0].setSelected (true);
	ch[0].addItemListener (this);
	ch[1] = new JCheckBox("Danube");
	ch[1].setSelected (true);
	ch[1].addItemListener (this);
	ch[2] = new JCheckBox("Tram paths");
	ch[2].setSelected (true);
	ch[2].addItemListener (this);
	ch[3] = new JCheckBox("Highway");
	ch[3].setSelected (true);
	ch[3].addItemListener (this);
	ch[4] = new JCheckBox("Labels");
	ch[4].setSelected (true);
	ch[4].addItemListener (this);
		
	for (int k=0; k<5; k++)
		buttons.add(ch[k]);

        // The checkbox row sits below the scrollable map.
        getContentPane().add(buttons, BorderLayout.SOUTH);
}

/*-------------------------------------------------------------------------------------------------------------------------*/

/* Main */

public static void main(String[] s) {

	JFrame f = new JFrame ("SVG Map - Linz");
        
        SVGMaps m = new SVGMaps ();
        m.init();
        m.start();

	f.getContentPane().add (m);
	f.setVisible (true);
        
        GraphicsConfiguration gc = f.getGraphicsConfiguration();
	int left   = Toolkit.getDefaultToolkit().getScreenInsets(gc).left;
	int right  = Toolkit.getDefaultToolkit().getScreenInsets(gc).right;
	int top    = Toolkit.getDefaultToolkit().getScreenInsets(gc).top;
	int bottom = Toolkit.getDefaultToolkit().getScreenInsets(gc).bottom;
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	// For example, a 1920x1080 screen with a 40-pixel bottom taskbar gives a 1920x1040 frame.
	int width  = dim.width - left - right;
	int height = dim.height - top - bottom;
	f.setResizable(false);
	f.setSize (width, height);
	// Closing the frame exits the JVM.
	f.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
    	f.setVisible (true);
}

/*-------------------------------------------------------------------------------------------------------------------------*/

} // class
