/*
 * Builds the game window: a background label holds the player's panel and a ViewPanel of text
 * labels, and a separate thread drives the timer shown in the first label. The constructor creates
 * the Player for the chosen difficulty and the GameTimer, starts the given music, sets up the
 * frame and adds what initView() returns. When ControlPlay reports the end, that thread swaps in
 * the losing track, closes this window and opens EndGame at the same place and size.
 */
package lorranor.view.game;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import lorranor.controller.ControlPlay;
import lorranor.controller.GameKeyListener;
import lorranor.model.player.Player;
import lorranor.view.utility.GameTimer;
import lorranor.view.utility.Music;

/**
 * 
 * Questa classe assembla le classi per poter permettere di giocare una partita
 */
public class View extends JFrame {

	private static final long serialVersionUID = 4712619718571860569L;
	private GameTimer time;
	private Music music;
	private GameKeyListener gk;

	private JLabel backGround = new JLabel();

	private ViewPanel viewPanel;
	private Icon icon;
	private int x2;
	private int y2;
	private ResourceBundle bundle = ResourceBundle.getBundle("View");
	/**
	 * A missing widthView key or a non-numeric value makes this initializer, and so the
	 * constructor, throw.
	 */
	private int width = Integer.parseInt(bundle.getString("widthView"));
	protected Point point;

	private Player player1;
	private static final int playerX = 197;
	private static final int playerY = 45;

	public View(ImageIcon icon, Point p, int x2, int y2, Music m, int difficult)
			throws Exception {

		super();

		player1 = new Player(difficult);
		time = new GameTimer();
		this.music = m;
		music.getThread().start();

		this.icon = icon;
		this.x2 = x2; // viewPanel position
		this.y2 = y2;
		this.point = p;

		this.setSize(width, 553);
		this.setTitle("Tetris Attack");
		this.setAlwaysOnTop(true);
		this.setLocation(p);
		// The listener below asks for confirmation instead; OK_OPTION equals YES_OPTION, so Yes
		// exits the JVM and No leaves the window open.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {

				int ret = JOptionPane.showConfirmDialog(getView(),
						"Are you sure?", "Exit", JOptionPane.YES_NO_OPTION);
				if (ret == JOptionPane.OK_OPTION) {
					System.exit(0);

				}
			}
		});

		this.setGk(new GameKeyListener(this));
		this.getContentPane().setLayout(null);

		this.getContentPane().add(initView());

		this.setVisible(true);
	}

	/**
	 * In this method two JPanel are assembled
	 * 
	 * @return a Component of this two JPanel
	 * @throws Exception
	 */
	private Component initView() throws Exception {

		viewPanel = new ViewPanel(x2, y2);
		player1.getPanel().setSize(player1.getPanel().getPreferredSize());
		player1.getPanel().setLocation(playerX, playerY);
		backGround.setIcon(icon);
		backGround.setSize(viewPanel.getWidth(), viewPanel.getHeight());
		// Added first, the player panel gets the top z-order and paints over the ViewPanel where
		// they overlap.
		backGround.add(player1.getPanel());
		backGround.add(viewPanel);

		new Thread(new Runnable() {

			public void run() {

				// Polls the shared end flag about every 10 ms, advancing the timer one step per
				// pass; an interrupted sleep is ignored and the loop goes on.
				while (!ControlPlay.isEnd()) {

					time.inc();
					viewPanel.getLabel(0).setText(time.getS());
					try {

						Thread.sleep(10);
					} catch (Exception exc) {

					}
				}
				if (ControlPlay.isEnd()) {
					music.stopMusic();
					music = new Music("/music/lose.mp3", true);
					dispose();
					new EndGame(music, point, getWidth(), getHeight());
				}

			}
		}).start();

		return backGround;
	}

	public View getView() {
		return this;
	}

	public ViewPanel getPanel() {
		return viewPanel;
	}

	public Player getPlayer() {
		return player1;
	}

	public GameKeyListener getGk() {
		return gk;
	}

	public void setGk(GameKeyListener gk) {
		this.gk = gk;
	}
}
