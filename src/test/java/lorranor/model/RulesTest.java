/*
 * Checks model rules without a running game: stone wear, neighbour lookups, falling, the colour
 * count, the starting matrix, the difficulty range, the timer text and the one-byte high score.
 * Most tests build a bare Board and lay pieces with Games.fill, which puts the given rows at the
 * bottom of the matrix.
 */
package lorranor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.NoSuchElementException;

import org.junit.Test;

import lorranor.Games;
import lorranor.model.basic.Piece;
import lorranor.model.basic.PieceType;
import lorranor.model.basic.Position;
import lorranor.model.basic.Stone;
import lorranor.model.player.Board;
import lorranor.model.player.Player;
import lorranor.model.player.Score;
import lorranor.view.utility.GameTimer;

public class RulesTest {

	@Test
	public void eachHitTakesOneUnitOfAStoneAndTheLastDestroysIt() {
		// A stone of height 3 loses one unit per destroy down to 1; the hit at 1 keeps the height
		// and starts destroying instead.
		Stone stone = new Stone(new Dimension(40, 3));
		stone.destroy();
		assertEquals(2, stone.getSize().height);
		stone.destroy();
		assertEquals(1, stone.getSize().height);
		assertFalse(stone.isDestroying());
		stone.destroy();
		assertEquals(1, stone.getSize().height);
		assertTrue(stone.isDestroying());
	}

	/**
	 * Passes only on IllegalArgumentException; any other exception propagates and fails the test.
	 */
	private static void assertRefused(Runnable call) {
		try {
			call.run();
			fail("accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void neighboursStopAtTheEdgesAndNullIsRefused() {
		Board board = new Board();
		Games.fill(board, "GRCYAM", "RCYAMG");
		Piece[][] m = board.getGameMatrix();
		// A piece in row 0 has nothing above it, so pickOn gives null; row 9 is empty, so pickOn
		// of (10,2) is null too.
		m[0][4] = new Piece(PieceType.GREEN, new Position(4 * 40, 0));
		assertNull(board.pickLeft(m[11][0]));
		assertSame(m[11][0], board.pickLeft(m[11][1]));
		assertNull(board.pickRight(m[11][5]));
		assertSame(m[11][5], board.pickRight(m[11][4]));
		assertNull(board.pickDown(m[11][2]));
		assertSame(m[11][2], board.pickDown(m[10][2]));
		assertNull(board.pickOn(m[0][4]));
		assertNull(board.pickOn(m[10][2]));
		assertSame(m[10][2], board.pickOn(m[11][2]));
		assertRefused(() -> board.pickLeft(null));
		assertRefused(() -> board.pickRight(null));
		assertRefused(() -> board.pickOn(null));
		assertRefused(() -> board.pickDown(null));
	}

	@Test
	public void aFallingPieceMovesCellByCellAndStopsOnAStillPieceOrAtTheBottom() {
		Board board = new Board();
		Games.fill(board, "G.....", "......", "R.....");
		Piece[][] m = board.getGameMatrix();
		Piece green = m[9][0], red = m[11][0];
		green.setFalling(true);
		// Green starts at y 360 in row 9; eight steps of 5 pixels move it 40, into row 10, and the
		// next step finds the still red piece below and stops it.
		for (int i = 0; i < 8; i++)
			board.fall(5, green);
		assertSame(green, m[10][0]);
		assertNull(m[9][0]);
		assertEquals(400, green.getPosition().getY());
		board.fall(5, green);
		assertFalse(green.isFalling());
		assertEquals(400, green.getPosition().getY());

		red.setFalling(true);
		// Red is on the bottom row, so one step ends its fall without moving it.
		board.fall(5, red);
		assertFalse(red.isFalling());
		assertEquals(440, red.getPosition().getY());
		// Row 11 is the bottom row, and fallColumn is expected to refuse it.
		assertRefused(() -> board.fallColumn(0, 11));
	}

	@Test
	public void onlyOneColourIsLeftToAdd() {
		Board board = new Board();
		// One addColor succeeds; the second throws NoSuchElementException and leaves the count at
		// 1.
		board.addColor();
		assertEquals(1, board.getNumberColors());
		try {
			board.addColor();
			fail("a colour past the last PieceType");
		} catch (NoSuchElementException expected) {
		}
		assertEquals(1, board.getNumberColors());
	}

	@Test
	public void aNewBoardHasAnEmptyColumnAndNoEqualNeighboursAtTheCheckedCells() {
		for (int i = 0; i < 50; i++) {
			Board board = new Board();
			board.createGameMatrix();
			Piece[][] m = board.getGameMatrix();
			for (int y = 0; y < Board.ROWS; y++)
				assertNull(m[y][Board.EMPTYCOLUMN]);
			// Each TOCONTROL entry is a row and column pair; a null neighbour also satisfies
			// assertNotEquals.
			for (int[] cell : Board.TOCONTROL) {
				Piece p = m[cell[0]][cell[1]];
				assertNotEquals(p, board.pickLeft(p));
				assertNotEquals(p, board.pickRight(p));
				assertNotEquals(p, board.pickOn(p));
				assertNotEquals(p, board.pickDown(p));
			}
		}
	}

	@Test
	public void difficultyOutOfRangeIsRefused() {
		Player player = new Player(Player.EASY);
		assertRefused(() -> player.setDifficulty(Player.EASY - 1));
		assertRefused(() -> player.setDifficulty(Player.VERYHARD + 1));
		player.setDifficulty(Player.HARD);
		assertEquals(Player.HARD, player.getDifficulty());
	}

	@Test
	public void theTimerShowsHoursMinutesSecondsAndTenths() {
		GameTimer timer = new GameTimer();
		// Before its first inc the timer has no text.
		assertNull(timer.getS());
		timer.inc();
		assertTrue(timer.getS(), timer.getS().matches("0:00:00\\.\\d"));
	}

	@Test
	public void theHighScoreIsOneByteInItsFile() throws Exception {
		Path file = Paths.get("HiScore.lorraNor");
		Files.deleteIfExists(file);
		Score score = new Score();
		assertEquals(0, score.getHiScore());
		score.addScore(300);
		score.saveHiScore();
		assertEquals(1, Files.size(file));
		// 300 does not fit the single byte, so it reads back as 300 % 256, that is 44.
		assertEquals(300 % 256, score.getHiScore());
	}
}
