/*
 * Sets up the game view and drives the rising wall, with static state shared by the game's
 * threads. The constructor builds the View, creates the board matrix and fills the hi-score and
 * difficulty labels; run then raises the wall at a difficulty-dependent pace while numCombo is
 * zero, and only repaints every 200 ms while it is not. numCombo is raised around each combo by
 * CheckCombo and around each falling spell by FallerLazy, the singleton thread that drops pieces
 * under the board semaphore; isEnd stops both loops.
 */
package lorranor.controller;

import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import lorranor.model.basic.Piece;
import lorranor.model.player.Player;
import lorranor.view.game.View;
import lorranor.view.utility.Music;

public class ControlPlay extends Thread {

		/**
		 * Compared with Player's difficulty constants, while EASY, MEDIUM and HARD here are wall
		 * intervals in milliseconds.
		 */
		private int difficult  = Player.EASY; 
		public final static int EASY = 300, MEDIUM = 200, HARD = 100;
		private static volatile boolean isEnd = false;
		private static volatile int numCombo = 0;
		/**
		 * Static so the static score and faller code reach the current game's view; each
		 * constructor replaces it.
		 */
		private static View vid;
		
		public ControlPlay(ImageIcon menuIcon, Point point, 
				  int x,int y, Music menuMusic, int difficult){
			this.difficult = difficult;
			try {
				vid =  new View(menuIcon, point, x, y, menuMusic, difficult);
				vid.getPlayer().getPanel().getBoard().createGameMatrix();
				vid.getPanel().getLabel(1).setText(""+vid.getPlayer().getScore().getHiScore());
				if(this.difficult==Player.EASY)
					vid.getPanel().getLabel(3).setText("EASY");
				else if(this.difficult==Player.NORMAL)
					vid.getPanel().getLabel(3).setText("MEDIUM");
				else
					vid.getPanel().getLabel(3).setText("HARD");		

			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	
		public static boolean isEnd() {
			return isEnd;
		}
		public static void setEnd(boolean isEnd) {
			ControlPlay.isEnd = isEnd;
		}
		public static int getNumCombo() {
			return numCombo;
		}
		public static synchronized void addCombo() {
			numCombo++;
		}
		public static synchronized void minusCombo() {
			numCombo--;
		}
		
		public int getScore(){
			return vid.getPlayer().getScore().getScore();
		}
		
		/**
		 * Synchronized so combo threads update score and labels one at a time. With hi-score 100
		 * and score 98, addScore(2) reaches 100 >= 100, so the hi-score is saved and label 1 shows
		 * 100.
		 */
		public static synchronized void addScore(int n){
			vid.getPlayer().getScore().addScore(n);
			System.out.println("n = "+n);
			System.out.println("score = "+vid.getPlayer().getScore().getScore());
			vid.getPanel().getLabel(2).setText(""+vid.getPlayer().getScore().getScore());
			try {
				if(vid.getPlayer().getScore().getScore()>=vid.getPlayer().getScore().getHiScore()){
					vid.getPlayer().getScore().saveHiScore();
					vid.getPanel().getLabel(1).setText(""+vid.getPlayer().getScore().getScore());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			while(!isEnd){
				if(numCombo==0){
					if(difficult ==Player.EASY){
						vid.getPlayer().getPanel().wallUp();
						try{
							Thread.sleep(EASY);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					else if(difficult ==Player.NORMAL){

						vid.getPlayer().getPanel().wallUp();
						try{
							Thread.sleep(MEDIUM);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					else if(difficult ==Player.HARD){

						vid.getPlayer().getPanel().wallUp();
						try{
							Thread.sleep(HARD);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				else{
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					vid.getPlayer().getPanel().repaint();
				}
			}		
		}
		/**
		 * Sets isEnd back to false, so the next match can run.
		 */
		public static void clearEnd() {
			ControlPlay.isEnd=false;
		}

		
		
		
		
				public static class FallerLazy extends Thread{

					private  static FallerLazy SINGLETON = null;
					private boolean isAdded = false;
					private List<Piece> fallingBlocks = new ArrayList<Piece>();

					private FallerLazy(){ }

					/**
					 * Creates and starts the thread on the first call only; later calls return the
					 * same faller until run clears SINGLETON.
					 */
					public static  FallerLazy getFaller(){
						if(SINGLETON == null){
							SINGLETON = new FallerLazy();
							SINGLETON.start();
						}
						return (SINGLETON);
					}

					@Override
					public void run(){
						// Each tick takes the board semaphore and advances added pieces, then
						// either releases it and sleeps 20 ms or, with nothing falling, lets
						// waitFor release it and block.
						while(!ControlPlay.isEnd()){
							ControlPlay.vid.getPlayer().getPanel().getBoard().getSemaphore().down();
							if(isAdded)
								this.fall();
							if(fallingBlocks.isEmpty())
								waitFor();
							else
								ControlPlay.vid.getPlayer().getPanel().getBoard().getSemaphore().up();
							try {
								Thread.sleep(20);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// The game ended during a falling spell: close it, and let the next game
						// start a faller of its own.
						ControlPlay.minusCombo();
						SINGLETON = null;
					}

					/**
					 * Only the first piece into an empty list opens a falling spell: it raises
					 * numCombo, which waitFor lowers once the list drains, and wakes a waiting
					 * faller.
					 */
					public synchronized void add(Piece p){
						if(fallingBlocks.isEmpty()){
							System.out.println("[Faller]:  primo elemento, notify");
							ControlPlay.addCombo();
							isAdded = true;
							this.notify();
						}
						fallingBlocks.add(p);
					}

					private synchronized void  waitFor(){	   
						isAdded =false;
						ControlPlay.minusCombo();
						ControlPlay.vid.getPlayer().getPanel().getBoard().getSemaphore().up();
						// Re-checking the list guards against wakeups that find it still empty.
						while(fallingBlocks.isEmpty()){
							try {
								this.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					/**
					 * Moves each listed piece by 5 and drops those no longer falling through the
					 * iterator, so the list can shrink mid-loop; being synchronized, it cannot
					 * overlap add.
					 */
					private synchronized void fall(){	
						System.out.println("[Faller]:  try down");
						System.out.println("[Faller]:down");
						Iterator<Piece> it =  fallingBlocks.iterator();
						while(it.hasNext()){
							System.out.println("[Faller]: fall");
							Piece p = it.next();
							ControlPlay.vid.getPlayer().getPanel().getBoard().fall(5, p);
							if(!p.isFalling())
								it.remove();
						}
						System.out.println("[Faller]:  up");
					}

				}

		
}
