/*
 * Turns key input on the game view into cursor moves, swaps and row raises. Arrow keys move the
 * board cursor one step unless it already sits on that edge, then repaint and play a click; typing
 * space plays the swap sound and runs the board swap on a new thread, and releasing C runs rowUp
 * on a new thread, so neither runs on the event thread that delivers keys.
 */
package lorranor.controller;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import lorranor.model.basic.Piece;
import lorranor.model.player.Board;
import lorranor.view.game.Ui;
import lorranor.view.game.View;
import lorranor.view.utility.Music;

/**
 * Key listener for the game screen.
 * */
public class GameKeyListener implements KeyListener{


	private Music music;
	private Ui canvas;


	public GameKeyListener(View view){

		this.canvas = view.getPlayer().getPanel();
		// Registers itself on the view, so constructing the listener is enough to start receiving
		// keys.
		view.addKeyListener(this);

		music = new Music("/music/cursor.mp3", false);

	}


	@Override
	public void keyPressed(KeyEvent k){

		switch( k.getKeyCode() ){

		case KeyEvent.VK_DOWN: 

			playCursorSound();
			// Board.MAX_ROW and 4 are the last row and column the cursor may reach, measured in
			// piece sizes in pixels, so the cursor stays inside the board.
			if(canvas.getBoard().getCursor().getPosition().getY() != (int) (Board.MAX_ROW * Piece.DIMENSION.getHeight()))
			{
				canvas.getBoard().getCursor().moveDown();
				canvas.repaint();
				System.out.println("tasto premuto");
			}

			break;

		case KeyEvent.VK_UP:

			playCursorSound();
			if(canvas.getBoard().getCursor().getPosition().getY() != 0 ){
				canvas.getBoard().getCursor().moveUp();
				canvas.repaint();
				System.out.println("tasto premuto");
			}

			break;

		case KeyEvent.VK_RIGHT:

			playCursorSound();
			if(canvas.getBoard().getCursor().getPosition().getX() != (int) (4 * Piece.DIMENSION.getWidth())){
				canvas.getBoard().getCursor().moveRight();
				canvas.repaint();
				System.out.println("tasto premuto");
			}

			break;

		case KeyEvent.VK_LEFT:

			playCursorSound();
			if(canvas.getBoard().getCursor().getPosition().getX() != 0 ){
				canvas.getBoard().getCursor().moveLeft();
				canvas.repaint();
				System.out.println("tasto premuto");
			}

			break;
		}

	}

	/**
	 * Each press builds a new Music and starts its thread; a click still playing is stopped first,
	 * so rapid presses restart the sound rather than overlap it.
	 */
	private void playCursorSound() {

		if (music.getThread().isAlive()){
			music.stopMusic();
			music = new Music("/music/cursor.mp3", false);
			music.getThread().start();
		} else {
			music = new Music("/music/cursor.mp3", false);
			music.getThread().start();
		}
	}

	@Override
	public void keyReleased(KeyEvent k){

		if(k.getKeyCode() == KeyEvent.VK_C){
			new Thread(new Runnable() {

				@Override
				public void run() {

					canvas.rowUp();
					canvas.repaint(); 
				}
			}).start();
		}
	}

	@Override
	public void keyTyped(KeyEvent k){

		if( k.getKeyChar() == ' ' ){

			music = new Music("/music/swap.mp3", false);
			music.getThread().start();

			new Thread(new Runnable() {

				@Override
				public void run() {
					canvas.getBoard().swap();
					canvas.repaint();	
				}
			}).start();

		}

	}
}
