package lorranor.view.utility;

import java.io.InputStream;

import javazoom.jl.player.Player;

/**
 * Music for the Java Swing Game.
 */
public class Music implements Runnable {
    
    /**
     * The MP3 file.
     */
    private InputStream file;
    
    /**
     * The MP3 Player.
     */
    private Player play;
    
    /**
     * If the mp3 is played in a loop.
     */
    private volatile boolean loop;       
   
    /**
     * The thread.
     */
    private Thread music;
    
    /**
     * Where the mp3 is.
     */
    private String path;
    
    /**
     * Constructor.
     */
    public Music(final String path, final boolean loop) {
        this.path = path;
        this.loop = loop;
        // The thread is created but not started here; callers start it through getThread().
        music = new Thread(this);
    }
    
    /**
     * Plays the music, repeating while looping is enabled.
     */
    @Override
    public final void run() {
        try { 
            do {
                // The stream is reopened on every pass because the previous Player has consumed
                // it, and the path is reread, so a setMusic call takes effect on the next loop.
                file = getClass().getResourceAsStream(path); 
                Player player = new Player(file);
                synchronized (this) {
                    play = player;
                    // A stopMusic that came while the player was being made closes it here.
                    if (music.isInterrupted())
                        play.close();
                }
                play.play();
            } while (loop);            
        } catch (Exception ex) { }     
    }
    
    /**
     * This method stop the music.
     */
    public synchronized void stopMusic(){
    	loop = false;
    	// Closing the player ends the current play() call; together with loop being false, run()
    	// then leaves its loop. A player not made yet is closed by run() once it is made.
    	if (play != null)
    		play.close();
    	music.interrupt();
    }
    
    /**
     * This method returns the thread.
     */
    public Thread getThread() {
    	return music;
    }
    
    /**
     * This method set the new music.
     */
    public void setMusic(final String p) {
    	this.path = p;
    }   
    
    /**
     * This method return the music.
     */
    public Music getMusic() {
    	return this;
    }
 
}
