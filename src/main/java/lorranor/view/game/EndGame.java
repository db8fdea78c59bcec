/*
 * Shows the game-over window: a GIF label fills the frame and carries a transparent panel with two
 * image buttons placed by actions(). The constructor starts the music it is given, builds the
 * window and then makes it visible. Pressing yes starts the selection music, resets ControlPlay's
 * end flag and opens StageSelection; any other command stops the music and exits the JVM.
 */
package lorranor.view.game;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import lorranor.controller.ControlPlay;
import lorranor.view.menu.StageSelection;
import lorranor.view.utility.ImageButton;
import lorranor.view.utility.Music;

/**
 * Questa classe visualizza una pagina alla termine di una partita con scritto 
 * Game Over e con i tasti Yes e No, per chiedere al giocatore se si vuole 
 * riprovare un'altra partita oppure uscir fuori dal gioco
 */

public class EndGame extends JFrame implements ActionListener {

	private static final long serialVersionUID = 2534978665412816943L;
	private JLabel lose;
	private ImageButton yes;
	private ImageButton no;
	private Music music;
	private JPanel endPanel;
	/**
	 * Both buttons share this size; x and y place the yes button, and the no button sits 130
	 * pixels to its right, at (325, 443).
	 */
	private Dimension dim = new Dimension(90, 105);
	private int x = 195;
	private int y = 443;

	public EndGame(Music m, Point p, int width, int height) {
		lose= new JLabel(new ImageIcon(EndGame.class.getResource("/stages/gameOver.gif")));

		this.music = m;
		music.getThread().start();

		this.setTitle("End Game");
		this.setAlwaysOnTop(true);
		this.setLocation(p);
		this.setSize(width, height);
		this.setResizable(false);
		this.getContentPane().setLayout(null);
		lose.setSize(new Dimension(600, 526));
		lose.setLayout(null);
		this.getContentPane().add(lose);
		
		this.actions();
		this.setVisible(true);
	}
	
	/**
	 * Metodo per aggiungere i bottoni della classe 
	 */
	private void actions() {
		endPanel = new JPanel();
		endPanel.setLayout(null);
		endPanel.setSize(this.getSize());
		endPanel.setOpaque(false);

		yes = new ImageButton(new ImageIcon(EndGame.class.getResource(
				"/stages/yes.png")), new ImageIcon(EndGame.class.getResource(
				"/stages/yes_1.png")), "yes");
		no = new ImageButton(new ImageIcon(EndGame.class.getResource(
				"/stages/no.png")), new ImageIcon(EndGame.class.getResource(
				"/stages/no_1.png")), "no");

		yes.addActionListener(this);
		no.addActionListener(this);
		
		no.setSize(dim);
		yes.setSize(dim);

		yes.setLocation(x, y);
		no.setLocation(x + 130, y);

		endPanel.add(yes);
		endPanel.add(no);
		// The panel is nested in the label rather than the content pane, so the buttons are drawn
		// over the GIF.
		lose.add(endPanel);
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getActionCommand();
		if (o.equals("yes")) {
			music.stopMusic();
			music= new Music("/music/select.mp3", true);
			music.getThread().start();
			dispose();
			// View's timer thread loops only while ControlPlay.isEnd() is false, so clearing the
			// flag first keeps a new View's loop from exiting on its first check.
			ControlPlay.clearEnd();
			new StageSelection(music);
		} else {
			music.stopMusic();
			System.exit(0);
		}
	}

	public Music getMusic() {
		return music;
	}

	public void setMusic(Music music) {
		this.music = music;
	}
}
