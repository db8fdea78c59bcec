package lorranor.view.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.SystemColor;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

import lorranor.main.Main;
import lorranor.view.utility.Music;

/**
 * Intro window with a progress bar; refresh must be called to advance it and open the menu.
 */
public class SplashScreen extends JWindow {

	private static final long serialVersionUID = 3351698752897875230L;
	private Music music;
	private JLabel image;
	private JPanel panel;
	/**
	 * Static, so only the latest splash's bar is updated by refresh.
	 */
	private static JProgressBar prog;
	ResourceBundle bundle = ResourceBundle.getBundle("View");
	
	private int width = Integer.parseInt(bundle.getString("width"));
	private int height = Integer.parseInt(bundle.getString("height"));
	private int locationX = Integer.parseInt(bundle.getString("locationX"));
	private int locationY = Integer.parseInt(bundle.getString("locationY"));
	private BorderLayout screenLayout;
	private ImageIcon splash;
	/**
	 * Constructor for all basic configuration for each window Designer with Swing framework.
	 * It starts to load a music, and a splash screen image.
	 * The initView with the basic configuration, and creating a new Panel
	 * and a progress bar to load the menu.
	 * Adding all this components to the content Pane is a little part of the constructor
	 * 
	 * @throws Exception if the intro music cannot be loaded
	 */
	public SplashScreen() throws Exception
	{
		music = new Music("/music/intro.mp3",true);
		// Music is started before the window appears so it plays while loading.
		music.getThread().start();
		splash = new ImageIcon(Main.class.getResource("/menu/Tetris_Attack.png"));
		setSize(width, height);
		setLocation(locationX, locationY);
		setAlwaysOnTop(true);
		getContentPane().add(initView());
		setVisible(true);
	}
	/**
	 * Method for add all views, with all components
	 * needed in the class. Settings up the border layout in the panel
	 * 
	 * @return a JPanel graphic with all components
	 */
	public final Component initView() {
		screenLayout = new BorderLayout();
		panel = new JPanel(screenLayout);
		prog = new JProgressBar();
		prog.setStringPainted(true);
		prog.setForeground(SystemColor.controlShadow);
		image = new JLabel(splash);
		// Has no effect on placement because the BorderLayout sizes the label.
		image.setSize(splash.getIconWidth(), splash.getIconHeight());
		panel.add(prog, BorderLayout.SOUTH);
		panel.add(image, BorderLayout.NORTH);
		return panel;
	}
	/**
	 * Method for refreshing the progressbar with a loop for iterating
	 * and for the stop the program they used the Thread with the 
	 * sleep of the Thread every 115m second
	 * the dispose of the current window and create a new one
	 * 
	 * the GameMenu is full loading with everything
	 * 
	 */
	public final void refresh() {
		// Runs 101 steps of 115 ms, about 11.6 seconds, blocking the calling thread.
		for (int i = 0; i <= 100; i++) {
			try {
				prog.setValue(i);
				Thread.sleep(115);
			} catch (Exception e) {}
		}
		dispose();
		// The menu receives the intro music so it can be stopped when a game starts.
		new GameMenu(music, bundle);
	}
}
