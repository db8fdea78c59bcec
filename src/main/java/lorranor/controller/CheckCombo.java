/*
 * Finds and clears runs of three or more matching pieces, as a one-shot thread started for one
 * piece or for the two pieces just swapped. run takes the board semaphore and lets the check
 * methods walk from each start piece through matching neighbours, routing every visited piece into
 * one of six sets chosen by the left and oneBlock flags. checkListSize or checkListSize4p then
 * scores each set that reaches three through ControlPlay and passes it to destroy, which marks the
 * pieces, pauses with the semaphore released and then removes them from the board.
 */
package lorranor.controller;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import lorranor.model.basic.Piece;
import lorranor.model.player.Board;

public class CheckCombo extends Thread{

	/**
	 * X3 is the minimum run length; X2, X3 and X4 also multiply the score when two, three or four
	 * sets qualify, and singleCombo is the score for a lone run of exactly three.
	 */
	public final int  X4 = 4, X2 = 2, X3 = 3, singleCombo = 2;
	private boolean left = false, oneBlock = false;
	private Board gameMatrix;
	/**
	 * One-piece mode fills toRemoveUpDown and toRemoveLeftRight; two-piece mode puts the first
	 * piece's runs in removeLeft and removeLeftUp and the second's in removeRight and
	 * removeRightUp.
	 */
	private Set<Piece> toRemoveUpDown = new HashSet< Piece>(), toRemoveLeftRight = new HashSet< Piece>(), 
	removeLeftUp = new HashSet< Piece>(), removeRightUp = new HashSet< Piece>(), 
	removeRight = new HashSet< Piece>(), removeLeft = new HashSet< Piece>();

	private Piece[] twoBlockCursor = new Piece[2];
	private Piece block;

	//CheckCombo around a single block
	public CheckCombo(Board gameM, Piece block){
		this.gameMatrix = gameM;
		this.block = block;
		oneBlock = true;

	}
	//CheckCombo two blocks after new Swap
	public CheckCombo(Board gameM, Piece block1, Piece block2) {
		this.gameMatrix = gameM;
		this.twoBlockCursor[0]= block1;
		this.twoBlockCursor[1]= block2;

	}


	@Override
	public void run() {
		System.out.println("[CheckCombo]: try down");
		// Held for the whole scan; destroy lets it go only during its pause and takes it back, so
		// the up() at the end balances this down().
		gameMatrix.getSemaphore().down();
		gameMatrix.getSemaphore().setSwap(true);
		System.out.println("[CheckCombo]: down");
		//two swapped blocks
		if(!oneBlock){
			//equal blocks cannot form a new combo by swapping
			if(!twoBlockCursor[0].equals(twoBlockCursor[1])){
				// left must be set before each call since it picks the set; the first piece is
				// walked leftwards and the second rightwards, away from the swapped pair.
				left = true;
				checkLeft(twoBlockCursor[0]);	//removeLeft.add(piece)
				left = false;
				checkRight(twoBlockCursor[1]);	//removeRight.add(piece)
				left = true;
				checkUp(twoBlockCursor[0]);		//removeLeftUp.add(piece)
				checkDown(twoBlockCursor[0]);
				left = false;
				checkUp(twoBlockCursor[1]);		//removeRightUp.add(piece)
				checkDown(twoBlockCursor[1]);
				try {
					// Argument order gives checkListSize4p its meaning: c1 and c2 are the first
					// piece's horizontal and vertical sets, c3 and c4 the second's.
					checkListSize4p(removeLeft, removeLeftUp, removeRight, removeRightUp);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		//single block: check all four directions
		else{
			checkUp(block);				//toRemoveUpDown.add(piece)
			checkDown(block);
			checkLeft(block);			//toRemoveLeftRight.add(piece)
			checkRight(block);
			checkListSize(toRemoveUpDown, toRemoveLeftRight);
		}
		gameMatrix.getSemaphore().up();
	}

	//insert set2 into set1
	public Set<Piece> join(Set<Piece> c, Set<Piece> c2){
		for(Piece elem : c2){
			c.add(elem);
		}
		return c;
	}

	//combo check
	public void checkListSize4p( Set<Piece> c1, Set<Piece> c2, Set<Piece> c3, Set<Piece> c4) throws IOException{
		if (c1.size()>=X3 && c2.size()>= X3 && c3.size()>= X3 && c4.size()>= X3){
			// numCombo stays raised until destroy returns, which keeps ControlPlay's wall loop
			// from raising the wall meanwhile.
			ControlPlay.addCombo();
			ControlPlay.addScore((c1.size() + c2.size() + c3.size() + c4.size())*X4);
			c1 = join(c1,c2);
			c1 = join(c1,c3);
			c1 = join(c1,c4);
			destroy(c1);
			ControlPlay.minusCombo();
		}
		else if (c1.size() >= X3 && c2.size() >= X3 && c3.size() >= X3 && c4.size() < X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c1.size() + c2.size() + c3.size())*X3);
			c1 = join(c1,c2);
			c1 = join(c1,c3);
			destroy(c1);
			ControlPlay.minusCombo();
		}
		else if (c1.size() >= X3 && c2.size() >= X3 && c3.size() < X3 && c4.size() >= X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c1.size() + c2.size() + c4.size())*X3);
			c1 = join(c1,c2);
			c1 = join(c1,c4);
			destroy(c1);
			ControlPlay.minusCombo();

		}
		else if (c1.size() >= X3 && c2.size() >= X3 && c3.size() < X3 && c4.size() < X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c1.size() + c2.size())*X2);
			c1 = join(c1,c2);
			destroy(c1);
			ControlPlay.minusCombo();

		}
		else if (c1.size() >= X3 && c2.size() < X3 && c3.size() >= X3 && c4.size() >= X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c1.size() + c3.size() + c4.size())*X3);
			c1 = join(c1,c3);
			c1 = join(c1,c4);
			destroy(c1);
			ControlPlay.minusCombo();
		}
		else if (c1.size() >= X3 && c2.size() < X3 && c3.size() >= X3 && c4.size() < X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c1.size() + c3.size())*X2);
			c1 = join(c1,c3);
			destroy(c1);
			ControlPlay.minusCombo();

		}
		else if (c1.size() >= X3 && c2.size() < X3 && c3.size() < X3 && c4.size() >= X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c1.size() + c4.size())*X2);
			c1 = join(c1,c4);
			destroy(c1);
			ControlPlay.minusCombo();

		}
		else if (c1.size() >= X3 && c2.size() < X3 && c3.size() < X3 && c4.size() < X3){
			ControlPlay.addCombo();
			if(c1.size()==X3)
				ControlPlay.addScore(singleCombo);
			else
				ControlPlay.addScore(c1.size());
			destroy(c1);
			ControlPlay.minusCombo();

		}
		else if (c1.size() < X3 && c2.size() >= X3 && c3.size() >= X3 && c4.size() >= X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c2.size() + c3.size()+ c4.size())*X3);
			c2 = join(c2,c3);
			c2 = join(c2,c4);					
			destroy(c2);
			ControlPlay.minusCombo();

		}
		else if (c1.size() < X3 && c2.size() >= X3 && c3.size() >= X3 && c4.size() < X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c2.size() + c3.size())*X2);
			c2 = join(c2,c3);					
			destroy(c2);
			ControlPlay.minusCombo();

		}
		else if (c1.size() < X3 && c2.size() >= X3 && c3.size() < X3 && c4.size() >= X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c2.size() + c4.size())*X2);
			c2 = join(c2,c4);					
			destroy(c2);
			ControlPlay.minusCombo();
		}
		else if (c1.size() < X3 && c2.size() >= X3 && c3.size() < X3 && c4.size() < X3){
			ControlPlay.addCombo();
			if(c2.size()==X3)
				ControlPlay.addScore(singleCombo);
			else
				ControlPlay.addScore(c2.size());
			destroy(c2);
			ControlPlay.minusCombo();
		}
		else if (c1.size()<X3 && c2.size()< X3 && c3.size()>= X3 && c4.size()>= X3){
			ControlPlay.addCombo();
			ControlPlay.addScore((c3.size()+ c4.size())*X2);
			c3 = join(c3,c4);
			destroy(c3);
			ControlPlay.minusCombo();
		}
		else if (c1.size()< X3 && c2.size()< X3 && c3.size()>= X3 && c4.size()< X3){
			ControlPlay.addCombo();
			if(c3.size()==X3)
				ControlPlay.addScore(singleCombo);
			else
				ControlPlay.addScore(c3.size());
			destroy(c3);
			ControlPlay.minusCombo();

		}
		else if (c1.size()< X3 && c2.size()< X3 && c3.size()< X3 && c4.size()>= X3){
			ControlPlay.addCombo();
			if(c4.size()==X3)
				ControlPlay.addScore(singleCombo);
			else
				ControlPlay.addScore(c4.size());
			destroy(c4);
			ControlPlay.minusCombo();
		}
	}	

	//combo check just 2
	public void checkListSize( Set<Piece> c1, Set<Piece>c2){
		if (c1.size()>=X3 && c2.size()>= X3){
			ControlPlay.addCombo();
			c1 = join(c1,c2);
			ControlPlay.addScore(c1.size()*X2);
			destroy(c1);
			ControlPlay.minusCombo();
		}
		else if (c1.size() < X3 && c2.size() >= X3){
			ControlPlay.addCombo();
			ControlPlay.addScore(singleCombo);
			destroy(c2);
			ControlPlay.minusCombo();
		}
		else if (c1.size() >= X3 && c2.size() < X3){
			ControlPlay.addCombo();
			ControlPlay.addScore(singleCombo);
			destroy(c1);
			ControlPlay.minusCombo();

		}
	}


	/**
	 * Marking first makes the check methods skip these pieces and stop at them during the pause.
	 * The caller must hold the board semaphore: it is released for the 2000 ms sleep so other
	 * threads can use the board, then re-acquired before the pieces are removed and c is emptied.
	 */
	public void destroy(Set<Piece> c){
		for(Piece piece : c){
			piece.setDestroying(true);
		}
		System.out.println("[Board.destroy]: up");
		gameMatrix.getSemaphore().up();
		try {  
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		gameMatrix.getSemaphore().down(); 
		for(Piece piece : c){
			gameMatrix.destroy(piece);
		}
		c.clear();
	}
	/*
	 * The check methods collect the run of equal pieces in one direction
	 * into the set selected by the left/oneBlock flags
	 */	

	public void checkLeft(Piece p){
		// Null, falling or destroying pieces add nothing. Otherwise p is added and the walk
		// recurses only into a left neighbour that exists, is not destroying and equals p; walking
		// left from the last A of A A A B adds the three As and stops at the edge.
		if(p!= null && !p.isFalling() && !p.isDestroying() ){
			// left is tested before oneBlock; with neither set, the piece goes to removeRight.
			if(left){
				if(gameMatrix.pickLeft(p)==null || gameMatrix.pickLeft(p).isDestroying())
					removeLeft.add(p);
				else if(gameMatrix.pickLeft(p).equals(p)){
					removeLeft.add(p);
					checkLeft(gameMatrix.pickLeft(p));
				}
				else{
					removeLeft.add(p);
				}

			}
			else if(oneBlock){
				if(gameMatrix.pickLeft(p)==null || gameMatrix.pickLeft(p).isDestroying())
					toRemoveLeftRight.add(p);
				else if(gameMatrix.pickLeft(p).equals(p)){
					toRemoveLeftRight.add(p);
					checkLeft(gameMatrix.pickLeft(p));
				}
				else
					toRemoveLeftRight.add(p);
			}
			else{
				if(gameMatrix.pickLeft(p)==null || gameMatrix.pickLeft(p).isDestroying())
					removeRight.add(p);
				else if(gameMatrix.pickLeft(p).equals(p)){
					removeRight.add(p);
					checkLeft(gameMatrix.pickLeft(p));
				}
				else{
					removeRight.add(p);
				}
			}	
		}
	}


	public void checkRight(Piece p){
		// Mirrors checkLeft on the right neighbour; run only calls it with left false, so in
		// two-piece mode it fills removeRight.
		if(p!= null && !p.isFalling() && !p.isDestroying()){

			if(left){
				if(gameMatrix.pickRight(p)==null || gameMatrix.pickRight(p).isDestroying())
					removeLeft.add(p);
				else if(gameMatrix.pickRight(p).equals(p)){
					removeLeft.add(p);
					checkRight(gameMatrix.pickRight(p));
				}
				else{
					removeLeft.add(p);
				}

			}
			else if(oneBlock){
				if(gameMatrix.pickRight(p)==null || gameMatrix.pickRight(p).isDestroying())
					toRemoveLeftRight.add(p);
				else if(gameMatrix.pickRight(p).equals(p)){
					toRemoveLeftRight.add(p);
					checkRight(gameMatrix.pickRight(p));
				}
				else
					toRemoveLeftRight.add(p);
			}
			else{
				if(gameMatrix.pickRight(p)==null || gameMatrix.pickRight(p).isDestroying())
					removeRight.add(p);
				else if(gameMatrix.pickRight(p).equals(p)){
					removeRight.add(p);
					checkRight(gameMatrix.pickRight(p));
				}
				else{
					removeRight.add(p);
				}

			}

		}
	}

	public void checkUp(Piece p){
		// Walks upward like checkLeft; left selects removeLeftUp, otherwise oneBlock selects
		// toRemoveUpDown, and with neither it fills removeRightUp.
		if(p!= null &&  !p.isFalling() && !p.isDestroying() ){

			if(left){
				if(gameMatrix.pickOn(p)==null || gameMatrix.pickOn(p).isDestroying())
					removeLeftUp.add(p);
				else if(gameMatrix.pickOn(p).equals(p)){
					removeLeftUp.add(p);
					checkUp(gameMatrix.pickOn(p));
				}
				else{
					removeLeftUp.add(p);
				}

			}
			else if(oneBlock){
				if(gameMatrix.pickOn(p)==null || gameMatrix.pickOn(p).isDestroying())
					toRemoveUpDown.add(p);
				else if(gameMatrix.pickOn(p).equals(p)){
					toRemoveUpDown.add(p);
					checkUp(gameMatrix.pickOn(p));
				}
				else
					toRemoveUpDown.add(p);
			}
			else{
				if(gameMatrix.pickOn(p)==null || gameMatrix.pickOn(p).isDestroying())
					removeRightUp.add(p);
				else if(gameMatrix.pickOn(p).equals(p)){
					removeRightUp.add(p);
					checkUp(gameMatrix.pickOn(p));
				}
				else{
					removeRightUp.add(p);
				}

			}


		}
	}


	public void checkDown(Piece p){
		// Fills the same vertical set as checkUp, so the start piece is added by both walks and
		// the set spans the column run through it.
		if(p!= null && !p.isFalling() && !p.isDestroying()){

			if(left){
				if(gameMatrix.pickDown(p)==null || gameMatrix.pickDown(p).isDestroying())
					removeLeftUp.add(p);
				else if(gameMatrix.pickDown(p).equals(p)){
					removeLeftUp.add(p);
					checkDown(gameMatrix.pickDown(p));
				}
				else{
					removeLeftUp.add(p);
				}

			}
			else if(oneBlock){
				if(gameMatrix.pickDown(p)==null || gameMatrix.pickDown(p).isDestroying())
					toRemoveUpDown.add(p);
				else if(gameMatrix.pickDown(p).equals(p)){
					toRemoveUpDown.add(p);
					checkDown(gameMatrix.pickDown(p));
				}
				else
					toRemoveUpDown.add(p);
			}
			else{
				if(gameMatrix.pickDown(p)==null || gameMatrix.pickDown(p).isDestroying())
					removeRightUp.add(p);
				else if(gameMatrix.pickDown(p).equals(p)){
					removeRightUp.add(p);
					checkDown(gameMatrix.pickDown(p));
				}
				else{
					removeRightUp.add(p);
				}

			}



		}
	}



}
