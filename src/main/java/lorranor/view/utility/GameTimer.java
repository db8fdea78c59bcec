/*
 * Formats the milliseconds elapsed since construction as an h:mm:ss.d string; inc() recomputes it
 * and getS() reads it, and getS() returns null until inc() first runs.
 */
package lorranor.view.utility;

public class GameTimer{	

	private long startTime;
	private long diffTime;
	
	private int decSeconds;
	private int seconds;
	private int minutes;
	private int hours;
	
	private String s;
	
	public GameTimer(){
		startTime = System.currentTimeMillis();
	}

	public synchronized void inc() {
		diffTime = (System.currentTimeMillis() - startTime);
		// Example: 3725450 ms gives 4 tenths, 5 s, 2 min, 1 h, so "1:02:05.4"; hours are not
		// wrapped.
		decSeconds = (int)((diffTime % 1000) / 100);
		seconds = (int) ((diffTime / 1000) % 60);
		minutes = (int) ((diffTime / (1000 * 60)) % 60);
		hours = (int) ((diffTime / (1000 * 60 * 60)));

		s = String.format("%d:%02d:%02d.%d", hours, minutes, seconds, decSeconds);
	}
	
	public synchronized String getS() {
		return s;
	}
}
