package lorranor.view.utility;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * This is a particular button for the Java Swing Game.
 */
public class ImageButton extends JButton{
	
	 /**
	 *  serialVersionUID
	 */
	private static final long serialVersionUID = 1623820118166870476L;
	
	/**
	 * The button's X.
	 */
	private static final int btnX = 200;
	
	/**
	 * The button's Y.
	 */
	private static int btnY = 180;
	
	/**
	 * The button's dimensions.
	 */
	private final int btnWidth = 96, btnHeight = 12;
 
    /**
     * Constructor for this particular button.
     */
    public ImageButton(final ImageIcon defaultImg, final ImageIcon pressedImg, final String op){
        // This constructor does not call setBounds, so the button's position and size are left to
        // the container's layout.
        super(defaultImg);
        
        super.setPressedIcon(pressedImg);
        
        // Removing the border and content fill leaves only the icons visible, so the images alone
        // act as the button.
        super.setBorder(null); 
        super.setContentAreaFilled(false);
        super.setBorderPainted(false);
                
        super.setActionCommand(op);   
    }
    
    /**
     * Constructor for this particular button.
     */
    public ImageButton(final ImageIcon defaultImg, final ImageIcon pressedImg){
        super(defaultImg);
        super.setPressedIcon(pressedImg);
        super.setBounds(btnX, btnY, btnWidth, btnHeight);       
        super.setBorder(null); 
        super.setContentAreaFilled(false);
        super.setBorderPainted(false);
    }
    
    /**
     * Method to set button Y.
     */
    public static int setBtnY(final int y){
    	// Adds y to the shared Y rather than replacing it, and the new value only affects buttons
    	// built afterwards by the two-icon constructor.
    	return btnY += y;
    }
}
