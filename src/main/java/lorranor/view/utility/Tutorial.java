package lorranor.view.utility;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import lorranor.view.menu.HowToPlay;

/**
 * Class which compute all the Labels of a Tutorial of the Game.
 */
public class Tutorial {
  
    /**
     * The X positions of the arrow for the Tutorial.
     */
    private int X = 35, X2 = 200, X3 = 130, X4 = 360;
    
    /**
     * The Y positions of the arrow for the Tutorial.
     */
    private int Y = 197, Y2 = 125, Y3 = 245, Y4 = 315, Y5 = 185;
    
    /**
     * The array of arrows.
     */
    private ImageIcon arrow[] = {
    		new ImageIcon(HowToPlay.class.getResource("/menu/FrecciaL.gif")), 
    		new ImageIcon(HowToPlay.class.getResource("/menu/FrecciaR.gif")), 
    		new ImageIcon(HowToPlay.class.getResource("/menu/FrecciaU.gif")), 
    		new ImageIcon(HowToPlay.class.getResource("/menu/FrecciaD.gif"))};
    
    /**
     * The arrow Label.
     */
    private JLabel arrowTutorial;
    
    /**
     * The testing Cursor.
     */
    private JLabel cursorProva;
    
    /**
     * The testing Piece.
     */
    private JLabel pieceProva1;
    
    /**
     * The testing Piece.
     */
    private JLabel pieceProva2;
    
    /**
     * Constructor of the class.
     */
    public Tutorial(final JLabel arrowTutorial, final JLabel cursorProva, final JLabel pieceProva1, final JLabel pieceProva2) {
    	
    	this.arrowTutorial = arrowTutorial;
    	this.cursorProva = cursorProva;
    	this.pieceProva1 = pieceProva1;
    	this.pieceProva2 = pieceProva2;
    	
    	// Every step below sleeps on the calling thread, so this constructor blocks for about 15
    	// seconds; on the Swing event thread the labels would not repaint in between.
    	this.arrowTutorial.setVisible(true);

		// Each setOne sleeps 1.5 s itself, so every arrow step takes about 3 s in total with the
		// sleep that follows it.
		setOne(X, Y, arrow[0], "left"); 
		
		try {
			Thread.sleep(1500);
    	}catch (InterruptedException e) {
			
		}
        
        setOne(X2, Y, arrow[1], "right");
        
        try {
        	Thread.sleep(1500);
    	}catch (InterruptedException e) {
    	}
        
        setOne(X3, Y2, arrow[2], "up");
        
        try {
        	Thread.sleep(1500);
    	}catch (InterruptedException e) {
	
		}
        
        setOne(X3, Y3, arrow[3], "down");
        
        try {
        	Thread.sleep(1500);
    	}catch (InterruptedException e) {
	
		}
        
        // Any versus other than "space" takes the raise branch, so "c" moves both pieces and the
        // cursor up.
        setTwo(arrow[3], cursorProva, pieceProva1, pieceProva2, "c");
    
        
		try {
        	Thread.sleep(1500);
    	}catch (InterruptedException e) {
	
		}
		
		setTwo(arrow[2], cursorProva, pieceProva1, pieceProva2, "space");
    }

    /**
     * Set positions of the arrow with corresponding versus.
     */
    public void setOne(final int x, final int y, final ImageIcon arrow2, final String versus){ 
    
    	arrowTutorial.setIcon(arrow2);
	    arrowTutorial.setLocation(x, y);
	    
    	try {
			Thread.sleep(1500);
    	}catch (InterruptedException e) {
    	}
    	
	    // Any unrecognised versus falls through to moving down, so the final else is the "down"
	    // case.
	    if(versus.equals("left")){
    		cursorProva.setLocation(cursorProva.getX() - 40, cursorProva.getY());
    	}else if(versus.equals("right")){
    		cursorProva.setLocation(cursorProva.getX() + 40, cursorProva.getY());
    	}else  if(versus.equals("up")){
    		cursorProva.setLocation(cursorProva.getX(), cursorProva.getY() - 40);
    	}else{
    		cursorProva.setLocation(cursorProva.getX(), cursorProva.getY() + 40);
    	}
    }
    
    /**
     * Set Piece positions or Cursor position.
     */
    public void setTwo(final ImageIcon arrowIcon, final JLabel cursor, final JLabel piece1, final JLabel piece2, final String versus){
    	
    	if(versus.equals("space")){
	        arrowTutorial.setIcon(arrowIcon);
	        arrowTutorial.setLocation(X3, Y4);
	     
	        try {
			Thread.sleep(1500);
	    	}catch (InterruptedException e) {
				
			}
	     
	        // The first piece's X is saved before the move, because piece1 is repositioned before
	        // piece2 reads it.
	        int pieceTempX = piece1.getX();
	     
	        try {
				Thread.sleep(1500);
	    	}catch (InterruptedException e) {
			
			}
	     
			// Only the X values are swapped; each piece keeps its own Y.
			piece1.setLocation(piece2.getX(), piece1.getY());         
			piece2.setLocation(pieceTempX, piece2.getY());
			
    	}else{
	    	
	        arrowTutorial.setIcon(arrowIcon);
	        arrowTutorial.setLocation(X4, Y5);
	
	        try {
				Thread.sleep(1500);
	    	} catch (InterruptedException e) {
			}
	        
	    	// Pieces and cursor move up together by the same 40 pixels, so the cursor stays on the
	    	// pieces.
	    	piece1.setLocation(piece1.getX(), piece1.getY() - 40);            
		    piece2.setLocation(piece2.getX(), piece2.getY() - 40); 
			cursor.setLocation(cursor.getX(), cursor.getY() - 40);
    	}
    }
    
    /**
     * Method which return the first piece of the game to rearrange.
     */
    public JLabel getPieceProva1() {
		return pieceProva1;
	}

    /**
     * Method to set the first piece of the game.
     */
	public void setPieceProva1(final JLabel pieceProva1) {
		this.pieceProva1 = pieceProva1;
	}

	/**
     * Method which return the second piece of the game to rearrange.
     */
	public JLabel getPieceProva2() {
		return pieceProva2;
	}

	/**
     * Method to set the second piece of the game.
     */
	public void setPieceProva2(final JLabel pieceProva2) {
		this.pieceProva2 = pieceProva2;
	}
    
    
}
