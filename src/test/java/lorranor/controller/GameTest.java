/*
 * Drives whole games through the keyboard listener and the board to check cursor moves, swaps,
 * falls, row rises, combos, scoring and the saved high score. Each test starts a game with
 * Games.start, reaches its board through the newest View, and often lays cells with Games.fill
 * before acting. Key events go straight to the view's key listener from the test thread while the
 * game goes on by itself, so results are awaited by polling rather than read at once. Swaps first
 * wait for the board's semaphore to allow them.
 */
package lorranor.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import lorranor.Games;
import lorranor.model.basic.PCursor;
import lorranor.model.basic.Piece;
import lorranor.model.basic.PieceType;
import lorranor.model.basic.Position;
import lorranor.model.player.Board;
import lorranor.view.game.View;

public class GameTest {

	/**
	 * Builds an event with the view as source and no time or modifiers, and hands it straight to
	 * the listener method that matches its id, bypassing the AWT event queue; any id other than
	 * pressed or released goes to keyTyped.
	 */
	private static void key(int id, int code, char c) {
		View view = Games.view();
		KeyEvent e = new KeyEvent(view, id, 0, 0, code, c);
		if (id == KeyEvent.KEY_PRESSED)
			view.getGk().keyPressed(e);
		else if (id == KeyEvent.KEY_RELEASED)
			view.getGk().keyReleased(e);
		else
			view.getGk().keyTyped(e);
	}

	private static void press(int code, int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			key(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
			// Keys come as a person presses them: each one's sound has started before the next.
			Thread.sleep(100);
		}
	}

	/**
	 * Places the cursor by changing its position object in place, in pixels, then types a space;
	 * waiting for canSwap first keeps the key from arriving while the board does not allow a swap.
	 */
	private static void swapAt(Board board, int x, int y) throws InterruptedException {
		assertTrue(Games.await(() -> board.getSemaphore().canSwap(), 5000));
		board.getCursor().getPosition().setX(x);
		board.getCursor().getPosition().setY(y);
		key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ' ');
	}

	@Test
	public void arrowKeysMoveTheCursorOnePieceAndStopAtTheEdges() throws Exception {
		Games.start(2);
		// The game's music opens the sound line first, as it does before a person's first key.
		Thread.sleep(1500);
		PCursor cursor = Games.board().getCursor();
		// The cursor starts at x 80; one left gives 40, and of the next two presses only the first
		// moves it, to 0, the left edge.
		assertEquals(80, cursor.getPosition().getX());
		press(KeyEvent.VK_LEFT, 1);
		assertEquals(40, cursor.getPosition().getX());
		press(KeyEvent.VK_LEFT, 2);
		assertEquals(0, cursor.getPosition().getX());
		// From 0, four right presses reach 160 and the fifth does nothing, so 160 is the rightmost
		// cursor x.
		press(KeyEvent.VK_RIGHT, 5);
		assertEquals(160, cursor.getPosition().getX());
		// One down from 240 gives 280; five more would give 480, but the cursor stops at 440, and
		// eleven ups stop it at 40, not 0.
		press(KeyEvent.VK_DOWN, 1);
		assertEquals(280, cursor.getPosition().getY());
		press(KeyEvent.VK_DOWN, 5);
		assertEquals(440, cursor.getPosition().getY());
		press(KeyEvent.VK_UP, 11);
		assertEquals(40, cursor.getPosition().getY());
	}

	@Test
	public void spaceSwapsThePiecesAndAPieceOverAnEmptyCellFalls() throws Exception {
		Games.start(2);
		Board board = Games.board();
		// The two rows land in rows 10 and 11; swapping at x 0, y 400 exchanges cells (10,0) and
		// (10,1), the two cells under the cursor.
		Games.fill(board, "GR....", "CY....");
		Piece[][] m = board.getGameMatrix();
		Piece green = m[10][0], red = m[10][1];

		swapAt(board, 0, 400);
		assertTrue(Games.await(() -> m[10][0] == red && m[10][1] == green, 5000));
		assertEquals(40, green.getPosition().getX());

		// Swapping green at (10,1) with the empty (10,2) leaves it above the empty (11,2), so it
		// must fall there and end at y 440.
		swapAt(board, 40, 400);
		assertTrue(Games.await(() -> m[11][2] == green && !green.isFalling(), 5000));
		assertNull(m[10][1]);
		assertNull(m[10][2]);
		assertEquals(440, green.getPosition().getY());
	}

	@Test
	public void cRaisesTheBoardOneRowAndQueuesANewOne() throws Exception {
		Games.start(2);
		Board board = Games.board();
		// The first queued row is expected to become the bottom row, the second to move to the
		// front, and a new row to be made behind it.
		Piece[] queued = board.getRowQueue()[0], next = board.getRowQueue()[1];
		int cursorY = board.getCursor().getPosition().getY();

		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_C, 'c');
		assertTrue(Games.await(() -> board.getGameMatrix()[Board.MAX_ROW] == queued, 5000));
		assertSame(next, board.getRowQueue()[0]);
		Piece[] made = board.getRowQueue()[1];
		assertTrue(made != next && made[0] != null);
		// The raised row now sits at y 440 and the newly made row two rows further down, at 520,
		// while the cursor moves up one cell of 40.
		assertEquals(440, queued[0].getPosition().getY());
		assertEquals(520, made[5].getPosition().getY());
		assertEquals(cursorY - 40, board.getCursor().getPosition().getY());
	}

	@Test
	public void aRunOfThreeFlashesVanishesScoresAndThePiecesAboveFall() throws Exception {
		Games.start(2);
		Board board = Games.board();
		// Swapping at x 80, y 440 exchanges R and G in the bottom row, giving GGGRAM: three greens
		// in columns 0 to 2.
		Games.fill(board, "YC....", "GGRGAM");
		Piece[][] m = board.getGameMatrix();
		Piece yellow = m[10][0], green = m[11][0];

		swapAt(board, 80, 440);
		assertTrue(Games.await(green::isDestroying, 5000));
		// One run of three scores 2, shown on label 2, while the greens are still in the matrix as
		// they flash.
		assertEquals("2", Games.view().getPanel().getLabel(2).getText());
		assertSame(green, m[11][0]);
		// Once the greens vanish, yellow and cyan drop from row 10 into columns 0 and 1, column 2
		// stays empty and the swapped red stays in column 3.
		assertTrue(Games.await(() -> m[11][0] == yellow && !yellow.isFalling(), 5000));
		assertNull(m[11][2]);
		assertEquals(PieceType.CYAN.getColor(), m[11][1].getColor());
		assertEquals(PieceType.RED.getColor(), m[11][3].getColor());
	}

	@Test
	public void equalSwappedPiecesMakeNoCombo() throws Exception {
		ControlPlay control = Games.start(2);
		Board board = Games.board();
		Games.fill(board, "GGGG..");
		Piece[] row = board.getGameMatrix()[Board.MAX_ROW];
		// Runs the check on the test thread for two equal greens; the test expects no piece
		// marked, no score and the semaphore left at 1.
		new CheckCombo(board, row[0], row[1]).run();
		for (int x = 0; x < 4; x++)
			assertFalse(row[x].isDestroying());
		assertEquals(0, control.getScore());
		assertEquals(1, board.getSemaphore().getValue());
	}

	@Test
	public void aScoreAboveTheSavedOneIsSavedAndShownByTheNextGame() throws Exception {
		// Seeded with 3, which the new game shows on label 1; adding 2 (total 2) leaves the file
		// alone, adding 3 more (total 5) rewrites it and the label.
		Path file = Paths.get("HiScore.lorraNor");
		Files.write(file, new byte[] { 3 });
		Games.start(2);
		assertEquals("3", Games.view().getPanel().getLabel(1).getText());
		ControlPlay.addScore(2);
		assertArrayEquals(new byte[] { 3 }, Files.readAllBytes(file));
		ControlPlay.addScore(3);
		assertArrayEquals(new byte[] { 5 }, Files.readAllBytes(file));
		assertEquals("5", Games.view().getPanel().getLabel(1).getText());

		Games.start(1);
		assertEquals("5", Games.view().getPanel().getLabel(1).getText());
	}

	/**
	 * Lets the lambdas below call checks that throw IOException, which a Runnable could not.
	 */
	private interface Combo {
		void check() throws IOException;
	}

	/**
	 * Each call makes new green pieces along the bottom row, one per column from 0, so sets from
	 * separate calls hold different objects.
	 */
	private static Set<Piece> run(int length) {
		Set<Piece> run = new HashSet<Piece>();
		for (int x = 0; x < length; x++)
			run.add(new Piece(PieceType.GREEN, new Position(x * 40, Board.MAX_ROW * 40)));
		return run;
	}

	/**
	 * Returns the score gained by one check, with the board's semaphore taken down before it and
	 * put back up after.
	 */
	private static int score(ControlPlay control, Board board, Combo combo) throws IOException {
		int before = control.getScore();
		board.getSemaphore().down();
		combo.check();
		board.getSemaphore().up();
		return control.getScore() - before;
	}

	@Test
	public void comboScoresGrowWithTheNumberOfRuns() throws Exception {
		ControlPlay control = Games.start(2);
		Board board = Games.board();
		Games.fill(board);
		CheckCombo c = new CheckCombo(board, null);
		// Runs shorter than three count for nothing: the single run of 3 scores 2.
		assertEquals(2, score(control, board, () -> c.checkListSize4p(run(3), run(1), run(2), run(1))));
		// Two runs or more: the sizes together, times the number of runs.
		assertEquals(12, score(control, board, () -> c.checkListSize4p(run(1), run(3), run(3), run(1))));
		// Three runs of 3 give 9 times 3, that is 27; four give 12 times 4, that is 48.
		assertEquals(27, score(control, board, () -> c.checkListSize4p(run(3), run(2), run(3), run(3))));
		assertEquals(48, score(control, board, () -> c.checkListSize4p(run(3), run(3), run(3), run(3))));
		// A single block's row and column runs.
		assertEquals(2, score(control, board, () -> c.checkListSize(run(2), run(4))));
		Set<Piece> row = run(3), column = run(2);
		// Adding one row piece makes the column 3 long and shares that piece: the test expects 10,
		// five distinct pieces across two runs.
		column.add(row.iterator().next());
		assertEquals(10, score(control, board, () -> c.checkListSize(row, column)));
		// Two runs of 2 reach no combo and score nothing.
		assertEquals(0, score(control, board, () -> c.checkListSize(run(2), run(2))));
	}
}
