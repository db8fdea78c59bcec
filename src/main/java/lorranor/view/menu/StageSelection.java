package lorranor.view.menu;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import lorranor.controller.ControlPlay;
import lorranor.main.Main;
import lorranor.model.player.Player;
import lorranor.view.utility.Music;

/**
 * Stage chooser; each button starts a game with its stage image, its music and a chosen
 * difficulty.
 */
public class StageSelection extends AbstractView implements ActionListener {

	private static final long serialVersionUID = 3693226645872456380L;
	private Music music;
	private final static String[] btnTitle = new String[] {
		"Skyes","Egg","Forest","Frog","Magma","Moon"};
	private JButton[] stages;
	private JPanel panel;
	private static ImageIcon img;
	/**
	 * Never assigned, so these stay 0.
	 */
	private static int x,y;
	private int index = 0;
	private JPanel previewPanel;
	private GridLayout gl_previewPanel;
	private ControlPlay control;
	private int diff;
	/**
	 * Constructor to start the Frame and pass a music
	 * from the front end to be used by the selected stage
	 * 
	 * @param music the front end music that changes in every panel
	 */
	public StageSelection(Music music) {
		super("Select The Stages",x,y);
		this.music = music;
	}
	/**
	 * Method to load every element on this panel as button,listener
	 * with an event for every button to play this stage.
	 * 
	 */
	@Override
	protected Component initView() {
		stages = new JButton[6];
		panel = new JPanel();
		panel.setLayout(null);
		panel.setOpaque(false);
		panel.setBounds(x, y, this.getWidth(), this.getHeight());
		previewPanel = new JPanel();
		previewPanel.setOpaque(false);
		// Leaves a 40 pixel band at the top for the title image.
		previewPanel.setBounds(x, y+40, this.getWidth(), this.getHeight()-50);
		gl_previewPanel = new GridLayout(2, 3);
		gl_previewPanel.setVgap(0);
		gl_previewPanel.setHgap(0);
		previewPanel.setLayout(gl_previewPanel);
		panel.add(previewPanel);
		for (int i = 0; i < stages.length; i++) {
			stages[i] = new JButton();
			// The stage number is i+1, so image files 1 to 6 must exist in /stages.
			stages[i].setIcon(
					preview(new ImageIcon(Main.class.getResource("/stages/"+ (i+1) + ".png"))));
			stages[i].setBorder(null);
			stages[i].setContentAreaFilled(false);
			// The button order must match btnTitle, since actionPerformed maps titles back to
			// stage numbers.
			stages[i].setActionCommand(btnTitle[index]);
			stages[i].addActionListener(this);
			previewPanel.add(stages[i]);
			index++;
		}
		return panel;
	}
	/**
	 * Every class has an ActionPerformed to response
	 * to each stage button created.
	 * With a simple if-else it selects the correct stage
	 * and connects the music for each one
	 * 
	 * 
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getActionCommand();
		if(source.equals(btnTitle[0])){
			img = new ImageIcon(Main.class.getResource("/stages/1.png")); 
			try {
				difficultChooser();
				// In the first branch the window hides before the music changes; the others hide
				// afterwards, with the same end result.
				this.setVisible(false);
				music.stopMusic();
				music = new Music("/music/1.mp3",true);
				// getDiff holds the value just set by difficultChooser.
				control = new ControlPlay(img,this.getLocation(),x,y,music,getDiff());
				control.start();
			} catch (Exception e) {e.printStackTrace();}
		}else if(source.equals(btnTitle[1])){
			img = new ImageIcon(Main.class.getResource("/stages/2.png")); 
			try {
				difficultChooser();
				music.stopMusic();
				music = new Music("/music/2.mp3",true);
				this.setVisible(false);
				control = new ControlPlay(img,this.getLocation(),x,y,music,getDiff());
				control.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(source.equals(btnTitle[2])){
			img = new ImageIcon(Main.class.getResource("/stages/3.png")); 
			try {
				difficultChooser();
				music.stopMusic();
				music = new Music("/music/3.mp3",true);
				this.setVisible(false);
				control = new ControlPlay(img,this.getLocation(),x,y,music,getDiff());
				control.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(source.equals(btnTitle[3])){
			img = new ImageIcon(Main.class.getResource("/stages/4.png")); 
			try {
				difficultChooser();
				music.stopMusic();
				music = new Music("/music/4.mp3",true);
				this.setVisible(false);
				control = new ControlPlay(img,this.getLocation(),x,y,music,getDiff());
				control.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(source.equals(btnTitle[4])){
			img = new ImageIcon(Main.class.getResource("/stages/5.png")); 
			try {
				difficultChooser();
				music.stopMusic();
				music = new Music("/music/5.mp3",true);
				this.setVisible(false);
				control = new ControlPlay(img,this.getLocation(),x,y,music,getDiff());
				control.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(source.equals(btnTitle[5])){
			img = new ImageIcon(Main.class.getResource("/stages/6.png")); 
			try {
				difficultChooser();
				music.stopMusic();
				music = new Music("/music/6.mp3",true);
				this.setVisible(false);
				control = new ControlPlay(img,this.getLocation(),x,y,music,getDiff());
				control.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Another OptionDialog with a dialog Board for taking the correct
	 * selection of the difficult of the game
	 * 
	 * Setting the difficult from on click event
	 * 
	 */
	private void difficultChooser(){
		// Four choices map to only three levels: Hard and Very Hard both give 3.
		final Object[] options = {"Easy", "Medium", "Hard", "Very Hard"};
		int n = JOptionPane.showOptionDialog(this,
			"At what difficulty you want to play?",
			"Difficult",
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,     
			options,  
			options[0]); 
		if(n == 0){
			setDiff(Player.EASY);
		}else if(n == 1){
			setDiff(Player.NORMAL);
		}else {
			setDiff(Player.HARD);
		}
	}
	/**
	 * The method returns an icon for making a preview of the
	 * stage in a 90x100 thumbnail
	 * 
	 * 
	 */
	private Icon preview(ImageIcon img){
		Image prev = img.getImage();
		// Scales every preview to 90x100 whatever the source size, so aspect ratio is not kept.
		Image newimg = prev.getScaledInstance(90, 100, Image.SCALE_SMOOTH);
		return new ImageIcon(newimg);
	}
	public int getDiff() {
		return diff;
	}
	public void setDiff(int diff) {
		this.diff = diff;
	}
}
