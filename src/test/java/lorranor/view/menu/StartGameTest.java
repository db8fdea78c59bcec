/*
 * Drives both ways of starting a game from the menu: New Game gives a MEDIUM game with no colour
 * added, while Game Options, the Forest stage and the dialog's Very Hard button give a game whose
 * label reads HARD with one colour added.
 */
package lorranor.view.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import lorranor.Games;
import lorranor.view.game.View;
import lorranor.view.utility.Music;

public class StartGameTest {

	/**
	 * Label 3 of the game panel holds the difficulty name.
	 */
	private static String difficultyLabel(View view) {
		return view.getPanel().getLabel(3).getText();
	}

	@Test
	public void newGameAndGameOptionsStartGames() throws Exception {
		Music music = new Music("/music/intro.mp3", false);
		music.getThread().start();
		// Each menu stops the music playing, which it can do once that music has started.
		Thread.sleep(1500);
		GameMenu[] menu = new GameMenu[1];
		SwingUtilities.invokeAndWait(() -> menu[0] = new GameMenu(music, null));

		Games.click(Games.button(menu[0], "New Game"));
		assertTrue(Games.await(() -> Games.view() != null && difficultyLabel(Games.view()).equals("MEDIUM"), 5000));
		View first = Games.view();
		assertEquals(0, first.getPlayer().getPanel().getBoard().getNumberColors());

		Thread.sleep(1500);
		Games.click(Games.button(menu[0], "Game Options"));
		assertTrue(Games.await(() -> Games.window(StageSelection.class) != null, 5000));
		Thread.sleep(1500);
		Games.click(Games.button(Games.window(StageSelection.class), "Forest"));
		assertTrue(Games.await(() -> Games.window(JDialog.class) != null, 5000));
		Games.click(Games.find(Games.window(JDialog.class), JButton.class,
				b -> "Very Hard".equals(b.getText())));
		// Games.view returns the newest visible View, so comparing with the first one waits for
		// the second game's window.
		assertTrue(Games.await(() -> Games.view() != first && difficultyLabel(Games.view()).equals("HARD"), 5000));
		View second = Games.view();
		assertEquals(1, second.getPlayer().getPanel().getBoard().getNumberColors());
	}
}
