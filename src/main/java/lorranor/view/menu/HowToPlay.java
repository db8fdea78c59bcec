package lorranor.view.menu;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import lorranor.view.utility.Music;
import lorranor.view.utility.Tutorial;

/**
 * Tutorial page; BACK hides it and shows the menu frame that opened it.
 */
public class HowToPlay extends AbstractView implements ActionListener {

	private static final long serialVersionUID = 4086108076835804574L;
	private Music music;
	private JPanel panel;
	private JLabel lblButton;
	private JLabel arrowKey;
	private JLabel arrowTutorial;
	private JLabel toChange;
	private JLabel spaceBar;
	private JLabel cursorProva;
	private JLabel pieceProva1;
	private JLabel pieceProva2;
	private JButton start;
	private JButton back;
	/**
	 * Static, so the most recently created HowToPlay decides which menu BACK returns to.
	 */
	private static GameMenu gm;
	private static int x,y;
	protected Tutorial tutorial;
	private JLabel cKey;
	/**
	 * Constructor to start the Frame with all configuration.
	 * Is got the music from the front end for passing it to
	 * the next panel, even in the end with all the game.
	 * 
	 * @param menuMusic the front end music that changes in every panel
	 * @param gameMenu the origin frame from which is called this class
	 */
	public HowToPlay(Music menuMusic, GameMenu gameMenu) {
		super("How to play",x,y);
		gm = gameMenu;
		// The music is stored after initView, which does not use it.
		setMusic(menuMusic);
	}
	/**
	 * Method to load every element on this panel as button,listener
	 * and other specific functionality as other in this panel.
	 * 
	 */
	@Override
	protected Component initView() {
		panel = new JPanel();
		panel.setLayout(null);
		panel.setOpaque(false);
		panel.setBounds(x, y, this.getWidth(), this.getHeight());
		lblButton = new JLabel("HOW TO MOVE CURSOR");
		lblButton.setBounds(60, 90, 145, 50);
		arrowKey = new JLabel(" ");
		arrowKey.setIcon(new ImageIcon(HowToPlay.class.getResource("/menu/Arrow.png")));
		arrowKey.setBounds(60, 150, 144, 94);
		arrowTutorial = new JLabel(" ");
		arrowTutorial.setBounds(27, 183, 35, 20);
		// Hidden until the tutorial uses it.
		arrowTutorial.setVisible(false);
		toChange = new JLabel("CHANGE PIECE's POSITION");
		toChange.setBounds(60, 250, 160, 70);
		cKey = new JLabel(" ");
		cKey.setIcon(new ImageIcon(HowToPlay.class.getResource("/menu/c.png")));
		cKey.setBounds(300,85,125,90);
		spaceBar = new JLabel(" ");
		spaceBar.setIcon(new ImageIcon(HowToPlay.class.getResource("/menu/SpaceBar.jpg")));
		spaceBar.setBounds(60, 315, 150, 71);
		cursorProva = new JLabel(" ");
		cursorProva.setIcon(new ImageIcon(HowToPlay.class.getResource("/menu/cursor.png")));
		cursorProva.setBounds(300, 250, 80, 40);
		pieceProva1 = new JLabel(" ");
		pieceProva1.setBackground(Color.RED);
		// The red and green pieces start under the cursor image; their start points are restored
		// after each demo.
		pieceProva1.setBounds(300, 250, 40, 40);
		pieceProva1.setOpaque(true);
		pieceProva2 = new JLabel(" ");
		pieceProva2.setBackground(Color.GREEN);
		pieceProva2.setBounds(340, 250, 40, 40);
		pieceProva2.setOpaque(true);
		start = new JButton("START");
		start.setBounds(255, 350, 90, 24);
		start.setActionCommand("START");
		start.addActionListener(this);
		back = new JButton("BACK");
		back.setBounds(345, 350, 90, 24);
		back.addActionListener(this);
		back.setActionCommand("BACK");
		panel.add(lblButton);
		panel.add(arrowKey);
		panel.add(arrowTutorial);
		panel.add(toChange);
		panel.add(spaceBar);
		panel.add(cursorProva);
		panel.add(pieceProva1);
		panel.add(pieceProva2);
		panel.add(start);
		panel.add(back);
		panel.add(cKey);
		return panel;
	}
	public Music getMusic() {
		return music;
	}
	public void setMusic(Music music) {
		this.music = music;
	}
	/**
	 * Every class has an ActionPerformed to response
	 * to that button created and for this use
	 * the method Objet.equals and the proper String
	 * 
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		Object command = event.getActionCommand();
		if (command.equals("START")) {
			// Runs the demo off the event thread so the 1.5 second wait does not block the window.
			Thread thread = new Thread(new Runnable(){
				public void run() {
					tutorial = new Tutorial(arrowTutorial, cursorProva, pieceProva1, pieceProva2);
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {}
					arrowTutorial.setVisible(false);
					// Resets the demo pieces to their starting points so START can be pressed
					// again.
					cursorProva.setLocation(300, 250);
					pieceProva1.setLocation(300, 250);
					pieceProva2.setLocation(340, 250);
				}
			});
			thread.start();
		}else{
			// Any command other than START, meaning BACK, returns to the menu.
			this.setVisible(false);
			gm.setVisible(true);
		}
	}
}
