package lorranor.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.SwingUtilities;

import org.junit.Test;

import lorranor.Games;
import lorranor.controller.ControlPlay;
import lorranor.model.basic.Piece;
import lorranor.model.basic.PieceType;
import lorranor.model.basic.Position;
import lorranor.model.player.Board;
import lorranor.view.menu.StageSelection;
import lorranor.view.utility.Music;

public class GameOverTest {

	/** Lays a piece in the air in the last column and lets it fall, as Board.destroy does. */
	private static Piece dropPiece(Board board) {
		Games.fill(board, "M.....");
		Piece[][] m = board.getGameMatrix();
		// Moves the laid piece from the bottom of column 0 to row 1 of column 5, at y 40, with
		// nothing under it.
		Piece p = m[Board.MAX_ROW][0];
		m[Board.MAX_ROW][0] = null;
		p.getPosition().setX(5 * 40);
		p.getPosition().setY(40);
		m[1][5] = p;
		// The semaphore is held around fallColumn, as the score helper in the game tests does
		// around a check.
		board.getSemaphore().down();
		board.fallColumn(5, 2);
		board.getSemaphore().up();
		return p;
	}

	@Test
	public void aPieceAboveTheTopEndsTheGameAndYesStartsANewOneThatWorks() throws Exception {
		Games.start(2);
		// Music stops only once it has started playing, as in a game a person plays.
		Thread.sleep(1500);
		View view = Games.view();
		Board board = Games.board();
		Piece falling = dropPiece(board);
		// A full first column, then the board rises one pixel: its top piece is above the top.
		for (int y = 0; y < Board.ROWS; y++)
			board.getGameMatrix()[y][0] = new Piece(PieceType.values()[y % 2], new Position(0, y * 40));
		// One pixel up pushes the top piece of column 0 above the board, which ends the game.
		view.getPlayer().getPanel().wallUp();
		assertTrue(Games.await(() -> Games.window(EndGame.class) != null, 5000));
		assertTrue(ControlPlay.isEnd());
		assertFalse(view.isDisplayable());
		// The piece dropped earlier is left falling when the game ends.
		assertTrue(falling.isFalling());

		Thread.sleep(500);
		// click returns at once, so the window that yes opens does not block the test.
		Games.click(Games.button(Games.window(EndGame.class), "yes"));
		assertTrue(Games.await(() -> Games.window(StageSelection.class) != null, 5000));
		assertNull(Games.window(EndGame.class));
		assertFalse(ControlPlay.isEnd());

		// The next game: nothing is counted from the old one, and its pieces fall.
		Games.start(2);
		// The new game starts with no combo counted.
		assertEquals(0, ControlPlay.getNumCombo());
		Board next = Games.board();
		Piece p = dropPiece(next);
		assertTrue(Games.await(() -> next.getGameMatrix()[Board.MAX_ROW][5] == p && !p.isFalling(), 5000));
		// The count must settle back at 0 once the piece has landed.
		assertTrue(Games.await(() -> ControlPlay.getNumCombo() == 0, 2000));
	}

	/**
	 * SecurityManager is deprecated for removal.
	 */
	@SuppressWarnings("removal")
	@Test
	public void noExits() throws Exception {
		Music music = new Music("/music/lose.mp3", false);
		EndGame[] end = new EndGame[1];
		SwingUtilities.invokeAndWait(() -> end[0] = new EndGame(music, new Point(0, 0), 600, 553));
		Thread.sleep(1500);
		// Allows everything but turns System.exit into an exception, so the test JVM keeps
		// running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// invokeAndWait wraps the exception in InvocationTargetException, and its message
			// carries the exit status.
			SwingUtilities.invokeAndWait(Games.button(end[0], "no")::doClick);
			fail("No did not exit");
		} catch (InvocationTargetException e) {
			assertEquals("exit 0", e.getCause().getMessage());
		} finally {
			// Removed in finally, whatever the outcome, so later tests run without it.
			System.setSecurityManager(null);
		}
		assertNotNull(end[0]);
	}
}
