/*
 * Starts the program through Main.main on its own thread, so the test thread stays free to poll,
 * and checks that the splash screen appears, then gives way to a menu whose four buttons, found by
 * action command, are ImageButtons.
 */
package lorranor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import lorranor.Games;
import lorranor.view.menu.SplashScreen;
import lorranor.view.menu.GameMenu;
import lorranor.view.utility.ImageButton;

public class MainTest {

	@Test
	public void splashScreenOpensTheMenuWithItsFourButtons() throws Exception {
		new Thread(() -> {
			try {
				Main.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
		Games.await(() -> Games.window(SplashScreen.class) != null, 5000);
		assertNotNull(Games.window(SplashScreen.class));
		// The menu is given up to 20 seconds; by then the splash must be gone.
		Games.await(() -> Games.window(GameMenu.class) != null, 20000);
		GameMenu menu = Games.window(GameMenu.class);
		assertNotNull(menu);
		assertNull(Games.window(SplashScreen.class));
		for (String title : new String[] { "New Game", "Game Options", "Statistics", "Credits" })
			assertEquals(ImageButton.class, Games.button(menu, title).getClass());
	}
}
