package lorranor.view.menu;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import lorranor.main.Main;

/**
 * Base frame for menu windows; its constructor calls the abstract initView, so subclass fields are
 * still unset when it runs and only fields filled inside initView itself are usable there.
 */
public abstract class AbstractView extends JFrame {

	private static final long serialVersionUID = 1L;
	private JLabel titleLbl;
	private JLabel gif1;
	/**
	 * Loaded once per class; every size and position below is parsed from it, so a missing key or
	 * non-numeric value fails construction.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("View");
	
	private int width = Integer.parseInt(bundle.getString("width"));
	private int height = Integer.parseInt(bundle.getString("height"));
	private int locationX = Integer.parseInt(bundle.getString("locationX"));
	private int locationY = Integer.parseInt(bundle.getString("locationY"));
	private int titleWidth = Integer.parseInt(bundle.getString("titleWidth"));
	private int x = Integer.parseInt(bundle.getString("X"));
	private int y = Integer.parseInt(bundle.getString("Y"));
	/**
	 * Constructor for all basic configuration of the main View
	 * application identical to all class.
	 * With a Override, adding some code, personalise and keep
	 * usable in each extended class
	 * 
	 * @param title the title that has every window
	 * @param x the origin on the X axe of each window
	 * @param y that has on the Y axe
	 */
	public AbstractView(String title, int x, int y){
		// The x and y parameters are unused here; placement comes from the bundle fields instead.
		super();
		setTitle(title);
		setSize(width, height);
		setLocation(locationX, locationY);
		setAlwaysOnTop(true);
		// Closing is handled by the listener below, so the window only goes away when the user
		// confirms and the whole program exits.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				int ret = JOptionPane.showConfirmDialog(AbstractView.this,
						"Are you sure?", "Exit", JOptionPane.YES_NO_OPTION);
				if (ret == JOptionPane.YES_OPTION){
					System.exit(0);
				}
			}
		});
		// Absolute layout: every child must be given bounds or it stays invisible.
		getContentPane().setLayout(null);
		// Calls the subclass initView before the subclass constructor body has run.
		getContentPane().add(startView());
		setVisible(true);
	}
	private Component startView(){
		titleLbl = new JLabel(new ImageIcon(Main.class.getResource("/menu/text.gif")));
		gif1 = new JLabel(new ImageIcon(Main.class.getResource("/menu/1.gif")));
		// Uses the frame size set just before, so setSize must stay ahead of this call.
		gif1.setBounds(x,y, this.getWidth(), this.getHeight());
		gif1.setLayout(null);
		titleLbl.setBounds(x, y, this.getWidth(), titleWidth);
		gif1.add(titleLbl);
		gif1.add(initView());
		return gif1; 
	}
	protected abstract Component initView();
}
