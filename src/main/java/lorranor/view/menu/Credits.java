package lorranor.view.menu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import lorranor.view.utility.Music;

/**
 * Borderless window that scrolls the credit lines upward, then returns to the menu.
 */
public class Credits extends JWindow {

	private static final long serialVersionUID = 1698849190001988095L;
	private JPanel backPanel;
	private StartCredits td;
	private GameMenu gm;
	private JLabel[] credits;
	private String[] text = new String[] {
		"SplashScreen  http://artist.example",
		"Game stages www.spriters-resource.com",
		"Tetris Attack gif and String Image by cool_text.com",
		"Gif www.tumblr.com/tagged/tetris-attack",
		"Menu How to play arrow gif pianetagratis.it ",
		"Menu How to play arrow key and spaceBar longplay.co",
		"Music downloads.khinsider.com", "Game Sound soundbible.com &&",
		"http://www.freesfx.co.uk/","View Anna Bianchi",
		"Model Luca Verdi","Controller Marco Neri" };
	/**
	 * Running indexes shared with initView, so initView fills correctly only once per instance.
	 */
	private int i = 0;
	private int where = 0;
	private int x,y;
	private int credX,credY;
	private int credWidth,credHeight;
	/**
	 * Vertical spacing in pixels between consecutive credit lines.
	 */
	private final static int up = 25;
	/**
	 * Constructor to start the Frame with all configuration.
	 * Each attribute is fetch out for adding some extra settings
	 * in a properties file
	 * 
	 * @param menuMusic the music from the frontEnd
	 * @param gameMenu the origin frame from which is called this class
	 * @param width it is the dimension of Panel
	 * @param height it is the dimension of Panel
	 * @param location the location of the new window based on the origin frame
	 * @param x the origin on the X axe of each window
	 * @param y that has on the Y axe
	 * @param bundle is a reference to the properties file
	 */
	public Credits(Music menuMusic, GameMenu gameMenu, int width, int height, Point location,int x, int y, ResourceBundle bundle){
		super();
		credX = Integer.parseInt(bundle.getString("credX"));
		credY = Integer.parseInt(bundle.getString("credY"));
		credWidth = Integer.parseInt(bundle.getString("credWidth"));
		credHeight = Integer.parseInt(bundle.getString("credHeight"));
		this.x = x;
		this.y = y;
		gm = gameMenu;
		setSize(width, height);
		setLocation(location);
		setAlwaysOnTop(true);
		getContentPane().setLayout(null);
		// Needs the bundle values read above, since label placement uses them.
		getContentPane().add(initView());
		setVisible(true);
	}
	/**
	 * Creation of the view based on the content on method
	 * with all credits from java files,images,etc.
	 * 
	 * 
	 */
	public Component initView() {
		backPanel = new JPanel();
		backPanel.setBackground(Color.BLACK);
		backPanel.setBounds(x, y, this.getWidth(), this.getHeight());
		backPanel.setLayout(null);
		// Fixed at 12, which must match the length of text or the loop overruns it.
		credits = new JLabel[12];
		for (int index = 0; index < credits.length; index++) {
			credits[index] = new JLabel(text[i]);
			// Each line sits 25 pixels below the previous; the twelfth starts at credY + 275.
			credits[index].setBounds(credX, credY + where, credWidth, credHeight);
			credits[index].setForeground(Color.WHITE);
			backPanel.add(credits[index]);
			where += up;
			i++;
		}
		td = new StartCredits();
		td.start();
		return backPanel;
	}
	/**
	 * Private class extends of Thread is used for making a nice view
	 * of the credits, a animation on time.
	 * When is over sleep and dispose of the actual window and the 
	 * back to the windows behind
	 */
	private class StartCredits extends Thread {
		/**
		 * Stops once the last label reaches the top; at one pixel every 65 ms, a last line
		 * starting at y 400 takes about 26 seconds.
		 */
		public StartCredits() {
		}
		@Override
		public void run() {
			while (credits[credits.length - 1].getY() > 0) {
				try {
					for (JLabel jb : credits) {
						// Moves Swing labels from this background thread, outside the event
						// dispatch thread.
						jb.setLocation(jb.getX(), jb.getY() - 1);
					}
					Thread.sleep(65);
				} catch (Exception e) {
				}
			}
			try {
				Thread.sleep(170);
				// Short pause before closing so the final line is seen leaving, then the menu that
				// opened this window is shown again.
				dispose();
				gm.setVisible(true);
			} catch (InterruptedException e) {
			}
		}
	}
}
