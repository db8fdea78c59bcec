/*
 * Keeps a running in-game score and saves or loads a high score as a single byte in a file named
 * by a relative path.
 */
package lorranor.model.player;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Score {
	private File f;
	private static final String fileName="HiScore.lorraNor";
	private int score;
	public Score(){
		f = new File(fileName);
		score = 0;
	}
	public int getScore(){
		return score;
	}
	public void increment(){
		score++;
	}
	public void addScore(int n){
		score += n;
	}
	public synchronized void saveHiScore() throws IOException{
		try {
			FileOutputStream out = new FileOutputStream(f);
			// write(int) keeps only the low eight bits, so a score of 300 is stored as 44; any
			// exception is caught and ignored.
			out.write(score);
			out.close();
		}

		catch (Exception e) {
			e.getMessage(); 

		}
		
	}
	public int getHiScore() throws IOException{
		int HiScore = 0;
		try{
			FileInputStream s = new FileInputStream(f);
			// read gives 0 to 255, or -1 for an empty file; a missing file leaves 0.
			HiScore = s.read();
			s.close();
		}
		catch (Exception e) {
			e.getMessage(); 
		}
		return HiScore;
	}
	
}
