package lorranor.main;

import java.io.FileNotFoundException;

import javazoom.jl.decoder.JavaLayerException;

import lorranor.view.menu.SplashScreen;

/**
 * Entry point. The checked exceptions in the signature can never escape, because every exception
 * from the splash screen is caught and printed.
 */
public final class Main {
	public static void main(String[] args) throws FileNotFoundException, JavaLayerException {
		try {
			new SplashScreen().refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
