/*
 * Holds one player's difficulty, game panel and score. Score changes are passed on to the Score
 * object, and the difficulty chosen at construction decides how many piece colours the panel's
 * board uses.
 */
package lorranor.model.player;

import lorranor.view.game.Ui;

public class Player {
	private int difficulty;
	public static final  int EASY = 1;
	public static final int NORMAL =  2;
	public static final int HARD = 3;
	public static final int VERYHARD = 4;
	private Ui panel;
	private Score score;
	
	/**
	 * Costruttore del player
	 * @param difficulty livello di difficoltà della partita
	 */
	public Player(int difficulty) {
		this.difficulty= difficulty;
		panel = new Ui();
		score = new Score();
		// HARD and VERYHARD (3 and 4) call addColor once, so new pieces draw from NUMSTDCOLORS + 1
		// colour types instead of NUMSTDCOLORS.
		if(difficulty>NORMAL){
			panel.getBoard().addColor();
		}
	}
		
	public void addScore(int n){
		score.addScore(n);
	}
	
	public Score getScore(){
		return score;
	}
	public int getPlayerScore(){
		return score.getScore();
	}
	
	public Ui getPanel() {
		return panel;
	}
	
	public int getDifficulty() {
		return difficulty;
	}
	public void setDifficulty(int difficulty) {
		// Only NORMAL (2) and HARD (3) are accepted here.
		if(difficulty<NORMAL  || difficulty>HARD)
			throw new IllegalArgumentException();
		else
			this.difficulty = difficulty;
	}
}
