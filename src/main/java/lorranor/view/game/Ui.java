package lorranor.view.game;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lorranor.controller.ControlPlay;
import lorranor.model.basic.AbstractBlock;
import lorranor.model.basic.PCursor;
import lorranor.model.basic.Piece;
import lorranor.model.player.Board;

/**
 * \brief User interface for Player
 * 
 * This class provides the user interface through which all the interaction with
 * the game is performed. It shows the various elements of the game that must be
 * evident to the human player (the current status of the board, the paused/over
 * message, etc....)
 * 
 */
public class Ui extends JPanel {
	/**
	 * Border to separate cells
	 */
	public static final int BORDER = 2;
	/**
	 * User interface dimension: 6 pieces wide, 12 pieces high
	 */
	public static final Dimension DIMENSION = new Dimension(
			(int) (Piece.DIMENSION.getWidth() * Board.COLUMNS),
			(int) (Piece.DIMENSION.getHeight() * Board.ROWS));
	public static final int TOPLIMIT = 0;
	public static final int WALLADJUST_MIN_VALUE = 0;
	public static final int ROWUP_SLEEP = 20;
	private Board board;
	private boolean flash;
	private int wallAdjust;

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor: create a new UI with its own board
	 */
	public Ui() {
		super();
		board = new Board();
		this.setOpaque(false);
	}

	/**
	 * Get the board associated to this instance of user interface
	 * 
	 * @return the board
	 */
	public Board getBoard() {
		return board;
	}
	
	/**
	 * Paint game scenario
	 */
	@Override
	protected void paintComponent(Graphics g1) {
		System.out.println("[paintComponent]: try down");
		// Painting holds the board semaphore so wallUp and rowUp cannot change wallAdjust or the
		// rows while a frame is drawn. Every path must reach up() at the end or the game threads
		// block.
		getBoard().getSemaphore().down();
		System.out.println("[paintComponent]: down");
		super.paintComponent(g1);
		Graphics2D g = (Graphics2D) g1;
		/*
		 * draw pieces from bottom to up,so the first piece drawned and then
		 * others
		 */
		for (int r = Board.MAX_ROW; r >= Board.MIN_ROW; r--) {
			for (int c = Board.MIN_COLUMN; c <= Board.MAX_COLUMN; c++) {
				AbstractBlock b = board.getGameMatrix()[r][c];
				if (b instanceof AbstractBlock) {
					// to make the flashing
					if (!b.isDestroying() || !flash) {
						g.setColor(((Piece) b).getColor());
						g.setStroke(new BasicStroke(BORDER));
						int y = b.getPosition().getY() - wallAdjust;						
						// A block scrolled above the top edge ends the game; this check runs as a
						// side effect of painting.
						if (y < TOPLIMIT)
							ControlPlay.setEnd(true);
						g.fillRect(b.getPosition().getX(), y, (int) b.getSize()
								.getWidth(), (int) b.getSize().getHeight());
						// quadrato attorno al blocco
						g.setColor(Color.BLACK);
						g.setStroke(new BasicStroke(BORDER));
						g.drawRect(b.getPosition().getX(), y,
								(int) b.getSize().getWidth(), (int) b.getSize()
										.getHeight());
					}
				}
			}
		}

		// paint the queued rows, darker
		for (Piece[] row : board.getRowQueue()) {
			for (AbstractBlock b : row) {
				if (b instanceof Piece) {

					g.setColor(((Piece) b).getColor().darker().darker());
					g.setStroke(new BasicStroke(BORDER));
					int y = b.getPosition().getY() - wallAdjust;
					g.fillRect(b.getPosition().getX(), y, (int) b.getSize()
							.getWidth(), (int) b.getSize().getHeight());
					// quadrato attorno al blocco
					g.setColor(Color.BLACK);
					g.setStroke(new BasicStroke(BORDER));
					g.drawRect(b.getPosition().getX(), y,
							(int) b.getSize().getWidth(), (int) b.getSize()
									.getHeight());
				}
			}
		}

		PaintCursor(g1);
		flash = !flash;
		System.out.println("[paintComponent]: up");
		getBoard().getSemaphore().up();

	}

	/**
	 * paint cursor
	 * 
	 * @param g1
	 */
	private void PaintCursor(Graphics g1) {
		PCursor cur = board.getCursor();
		Dimension dim = cur.getSize();
		g1.setColor(Color.WHITE);
		((Graphics2D) g1).setStroke(new BasicStroke(BORDER * 2));
		// the cursor moves up together with the wall
		int y = cur.getPosition().getY() - wallAdjust;
		// The cursor is clamped to the top edge instead of being drawn off screen.
		if (y < TOPLIMIT)// if wall is at the top
			y = 0;
		g1.drawRect(cur.getPosition().getX(), y, (int) dim.getWidth(),
				(int) dim.getHeight());
	}

	/**
	 * adjust wall
	 */
	public synchronized void wallUp() {

		System.out.println("[wallUp]: try down");
		getBoard().getSemaphore().down();
		System.out.println("[wallUp]: down");
		// Raises the wall by one pixel; once a full piece height is reached, the offset resets to
		// 0 and the rows shift up one place in the board.
		wallAdjust++;
		if (wallAdjust == Piece.DIMENSION.getHeight()) {
			wallAdjust = WALLADJUST_MIN_VALUE;
			board.addPiecesRow();
		}
		repaint();
		System.out.println("[wallUp]: up");
		getBoard().getSemaphore().up();

	}

	/**
	 * Scroll the wall up until a whole new row has been added, one step every
	 * 20 ms; does nothing on the event dispatch thread
	 */
	public synchronized void rowUp() {
		// On the event dispatch thread this loop would freeze painting for the whole scroll, so it
		// only runs on other threads.
		if (!SwingUtilities.isEventDispatchThread()) {
			System.out.println("[rowUp]: try down");
			getBoard().getSemaphore().down();
			System.out.println("[rowUp]: down");
			// The first increment makes the offset nonzero so the loop starts. It ends once a full
			// row has been added and the offset is back to 0. For example, with a piece height of
			// 30 and a starting offset of 0, this takes about 30 steps of 20 ms each.
			wallAdjust++;
			while (wallAdjust != WALLADJUST_MIN_VALUE) {
				if (wallAdjust == Piece.DIMENSION.getHeight()) {
					wallAdjust = WALLADJUST_MIN_VALUE;
					board.addPiecesRow();
				} else
					wallAdjust++;
				repaint();
				// The semaphore is released during the sleep so paintComponent can draw the step
				// just queued by repaint.
				getBoard().getSemaphore().up();
				try {
					Thread.sleep(ROWUP_SLEEP);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The semaphore is taken again before the loop condition reads wallAdjust.
				getBoard().getSemaphore().down();	
			}
			System.out.println("[rowUp]: up");
			getBoard().getSemaphore().up();
		}		
	}

	@Override
	public Dimension getPreferredSize() {
		return DIMENSION;
	}
}
