package lorranor.view.menu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lorranor.controller.ControlPlay;
import lorranor.main.Main;
import lorranor.model.player.Player;
import lorranor.view.utility.ImageButton;
import lorranor.view.utility.Music;

/**
 * Main menu; each button's action command is its title and actionPerformed dispatches on that
 * string.
 */
public class GameMenu extends AbstractView implements ActionListener {

	private static final long serialVersionUID = 2445167182914714159L;
	private static String[] btnTitle = new String[] 
			{"New Game","Game Options","Statistics","Credits"};
	private ImageIcon[] icons;
	private ImageIcon[] click;
	private int index = 0;
	private int iconIndex = 0;
	private int indexBtn = 0;
	private ImageButton[] imageBtn;
	private static Music menuMusic;
	private JPanel panel;
	private JLabel menuA;
	private JLabel menuB;
	private JLabel menuC;
	private JLabel menuD;
	private ImageIcon imgDefault;
	private JPanel gifPanel;
	private final static int newY = 44;
	/**
	 * Static fields never assigned, so they stay 0 for every placement using them.
	 */
	private static int x,y;
	protected ControlPlay control;
	/**
	 * Constructor to start the Frame and pass a music
	 * from the front end to be herited in the other panel.
	 * 
	 * @param music the front end music that changes in every panel
	 * @param bundle a reference to the properties file, not used here
	 */
	public GameMenu(Music music, ResourceBundle bundle){
		// Passes x and y while they are still 0; the music is stored only after initView has run
		// in the super constructor.
		super("Select one options",x,y);
		menuMusic = music;
	}
	/**
	 * Method for refreshing or the icon/button click&normal
	 * 
	 */
	private void btnSelection(){
		// Normal and pressed icons share indexes with btnTitle, so all three arrays must stay in
		// the same order.
		icons = new ImageIcon[]{
			new ImageIcon(Main.class.getResource("/menu/newgame_1.png")),
			new ImageIcon(Main.class.getResource("/menu/option_1.png")),
			new ImageIcon(Main.class.getResource("/menu/howtoplay_1.png")),
			new ImageIcon(Main.class.getResource("/menu/credits_1.png"))};
		click = new ImageIcon[]{
			new ImageIcon(Main.class.getResource("/menu/newgame_2.png")),
			new ImageIcon(Main.class.getResource("/menu/option_2.png")),
			new ImageIcon(Main.class.getResource("/menu/howtoplay_2.png")),
			new ImageIcon(Main.class.getResource("/menu/credits_2.png"))};
	}
	/**
	 * Method to load every element on this panel as button,listener,press event
	 * for changing pictures of the button.
	 * Every button has associate a String, and based on that is asked in the ActionPerformed
	 * 
	 */
	protected Component initView() {
		btnSelection();
		panel = new JPanel();
		panel.setLayout(null);
		panel.setOpaque(false);
		panel.setBounds(x, y, this.getWidth(), this.getHeight());
		imageBtn = new ImageButton[4];
		gifPanel = new JPanel();
		gifPanel.setBounds(x, y, this.getWidth(), this.getHeight());
		gifPanel.setOpaque(false);
		panel.add(gifPanel);
		for(int i = 0;i<imageBtn.length;i++){
			// The three counters advance together and equal i; they are fields, so a second call
			// would index past the arrays.
			imageBtn[i] = new ImageButton(icons[iconIndex],click[indexBtn]);
			imageBtn[i].setActionCommand(btnTitle[index]);
			imageBtn[i].addActionListener(this);
			panel.add(imageBtn[i]);
			index++; iconIndex++; indexBtn++;
			// Shifts the static Y of ImageButton by 44 after each button, so buttons are stacked
			// down the panel.
			ImageButton.setBtnY(newY);
		}
		gifAdding();
		return panel;
	}
	/**
	 * A method for center all gif with relative arrow
	 * into the panel on a BorderLayout
	 * 
	 */
	private void gifAdding(){
		menuA = new JLabel(new ImageIcon(Main.class.getResource("/menu/a.gif")));
		menuB = new JLabel(new ImageIcon(Main.class.getResource("/menu/b.gif")));
		menuB.setLocation(200, 100);
		menuC = new JLabel(new ImageIcon(Main.class.getResource("/menu/c.gif")));
		menuD = new JLabel(new ImageIcon(Main.class.getResource("/menu/d.gif")));
		// Replaces the default flow layout so the four gifs sit at the borders of the panel.
		gifPanel.setLayout(new BorderLayout(0, 0));
		gifPanel.add(menuA,BorderLayout.WEST);
		gifPanel.add(menuB);
		gifPanel.add(menuC,BorderLayout.SOUTH);
		gifPanel.add(menuD,BorderLayout.EAST);
	}
	/**
	 * Implementation of the method with an if/else
	 * for taking a choice for every button/String
	 * 
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getActionCommand();
		// Starts a game straight away at difficulty 2 with stage 1 and its music, run later on the
		// event thread.
		if (source.equals(btnTitle[0])) {
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					menuMusic.stopMusic();
					try {
						// If creating the music fails the old, already stopped instance is passed
						// on to the game.
						menuMusic = new Music("/music/1.mp3",true);
					} catch (Exception e1) {e1.printStackTrace();}
					try {
						imgDefault = new ImageIcon(Main.class.getResource("/stages/1.png"));
						control = new ControlPlay(imgDefault, getLocation(), x, y, menuMusic, Player.NORMAL);
						control.start();
					} catch (Exception e) {e.printStackTrace();}
				}
			});
			setVisible(false);
		} else if (source.equals(btnTitle[1])) {
			setVisible(false);
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					try {
						menuMusic.stopMusic();
						menuMusic = new Music("/music/select.mp3",true);
						menuMusic.getThread().start();
						new StageSelection(menuMusic);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}else if(source.equals(btnTitle[2])){
			setVisible(false);
			new HowToPlay(menuMusic, this);
			// Puts the normal icon back so the button does not stay pressed on return.
			imageBtn[2].setIcon(icons[2]);
		}else if(source.equals(btnTitle[3])){
			imageBtn[3].setIcon(click[click.length-1]);
			setVisible(false);
			// The credits window takes this frame's size and location so it appears in the same
			// place.
			new Credits(menuMusic, this,this.getWidth(),this.getHeight(),this.getLocation(),x,y,bundle);
			imageBtn[3].setIcon(icons[click.length-1]);
		}
	}
}
