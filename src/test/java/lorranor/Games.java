package lorranor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import lorranor.controller.ControlPlay;
import lorranor.main.Main;
import lorranor.model.basic.Piece;
import lorranor.model.basic.PieceType;
import lorranor.model.basic.Position;
import lorranor.model.player.Board;
import lorranor.view.game.View;
import lorranor.view.utility.Music;

/** Test helpers: start a game as the menus do, find windows and components, arrange a board. */
public final class Games {
	private Games() {
	}

	/** A game on stage 1, made as StageSelection makes it, with music that does not loop. */
	public static ControlPlay start(int difficulty) throws Exception {
		// A one-slot array lets the lambda on the event thread hand the game back. invokeAndWait
		// returns only after the slot is set.
		ControlPlay[] control = new ControlPlay[1];
		SwingUtilities.invokeAndWait(() -> control[0] = new ControlPlay(
				new ImageIcon(Main.class.getResource("/stages/1.png")), new Point(0, 0), 0, 0,
				new Music("/music/1.mp3", false), difficulty));
		return control[0];
	}

	/** The newest visible window of the given type, or null. */
	public static <T extends Window> T window(Class<T> type) {
		// Scans from the end of the array so later entries win, and skips hidden windows.
		Window[] windows = Window.getWindows();
		for (int i = windows.length - 1; i >= 0; i--)
			if (type.isInstance(windows[i]) && windows[i].isVisible())
				return type.cast(windows[i]);
		return null;
	}

	public static View view() {
		return window(View.class);
	}

	public static Board board() {
		// Throws NullPointerException when no game window is visible.
		return view().getPlayer().getPanel().getBoard();
	}

	/** The first component of the given type under the container that the test accepts, or null. */
	public static <T> T find(Container c, Class<T> type, Predicate<T> test) {
		// Depth-first: a child is tested before its own children, and both come before the next
		// sibling.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The button under the window with this action command. */
	public static AbstractButton button(Window w, String command) {
		return find(w, AbstractButton.class, b -> command.equals(b.getActionCommand()));
	}

	/** Clicks on the event thread, as a person does; returns at once, so a modal dialog may open. */
	public static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// The condition is tested before the clock, so a condition that is already true passes
		// even with a timeout of 0. Otherwise it polls every 20 ms.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
		}
		return true;
	}

	/**
	 * Empties the board and lays the rows given, the last one at the bottom. A letter is a colour
	 * (G green, R red, C cyan, Y yellow, A gray, M magenta), a dot an empty cell.
	 */
	public static void fill(Board board, String... rows) {
		Piece[][] matrix = board.getGameMatrix();
		for (Piece[] row : matrix)
			Arrays.fill(row, null);
		for (int r = 0; r < rows.length; r++) {
			// The rows are aligned to the bottom. With two rows given on a 12-row board, they land
			// on rows 10 and 11.
			int y = Board.ROWS - rows.length + r;
			for (int x = 0; x < Board.COLUMNS; x++) {
				// The index picks the PieceType by ordinal, so the letters must follow the enum's
				// order. A dot or any other character gives -1 and leaves the cell null. Each row
				// needs at least COLUMNS characters.
				int type = "GRCYAM".indexOf(rows[r].charAt(x));
				if (type >= 0)
					matrix[y][x] = new Piece(PieceType.values()[type], new Position(x * 40, y * 40));
			}
		}
	}
}
