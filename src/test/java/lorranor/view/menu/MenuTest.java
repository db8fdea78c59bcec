/*
 * Opens the game menu with its intro music and checks two of its pages: the how-to-play demo
 * reached through the Statistics button, and the scrolling credits. Both tests find buttons by
 * action command and labels by size or bounds, and poll because the pages change over several
 * seconds.
 */
package lorranor.view.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import lorranor.Games;
import lorranor.view.utility.Music;

public class MenuTest {
	private GameMenu menu;

	@Before
	public void openMenu() throws Exception {
		Music music = new Music("/music/intro.mp3", false);
		music.getThread().start();
		GameMenu[] made = new GameMenu[1];
		// The menu is built on the event thread and handed back through a one-slot array.
		SwingUtilities.invokeAndWait(() -> made[0] = new GameMenu(music, null));
		menu = made[0];
	}

	@Test
	public void howToPlayDemoMovesCursorAndPiecesThenBackShowsTheMenu() throws Exception {
		Games.click(Games.button(menu, "Statistics"));
		assertTrue(Games.await(() -> Games.window(HowToPlay.class) != null, 5000));
		HowToPlay page = Games.window(HowToPlay.class);
		assertFalse(menu.isVisible());
		// The demo's cursor is the only 80 by 40 label sought; the red piece starts at x 300, y
		// 250.
		JLabel cursor = Games.find(page, JLabel.class, l -> l.getWidth() == 80 && l.getHeight() == 40);
		JLabel red = Games.find(page, JLabel.class, l -> l.getBounds().equals(new java.awt.Rectangle(300, 250, 40, 40)));

		Games.click(Games.button(page, "START"));
		// The arrow points left, then the cursor moves one piece to the left.
		assertTrue(Games.await(() -> cursor.getX() == 260, 5000));
		// C raises the pieces and the cursor one piece, then space swaps the two pieces.
		assertTrue(Games.await(() -> red.getY() == 210, 20000));
		// Raising moves red up 40, from 250 to 210; the swap then moves it 40 right, from 300 to
		// 340.
		assertTrue(Games.await(() -> red.getX() == 340, 5000));

		Games.click(Games.button(page, "BACK"));
		assertTrue(Games.await(() -> menu.isVisible() && !page.isVisible(), 5000));
	}

	@Test
	public void creditsScrollUpThenTheMenuComesBack() throws Exception {
		Games.click(Games.button(menu, "Credits"));
		assertTrue(Games.await(() -> Games.window(Credits.class) != null, 5000));
		Credits credits = Games.window(Credits.class);
		JLabel first = Games.find(credits, JLabel.class, l -> true);
		int top = first.getY();
		// Moving more than 5 pixels up shows the credits scroll; the page is given 40 seconds to
		// close itself and bring the menu back.
		assertTrue(Games.await(() -> first.getY() < top - 5, 5000));
		assertFalse(menu.isVisible());
		assertTrue(Games.await(() -> !credits.isDisplayable() && menu.isVisible(), 40000));
	}
}
