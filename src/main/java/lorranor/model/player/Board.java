package lorranor.model.player;

import java.awt.Point;
import java.util.NoSuchElementException;

import lorranor.controller.CheckCombo;
import lorranor.controller.ControlPlay;
import lorranor.model.basic.AbstractBlock;
import lorranor.model.basic.PCursor;
import lorranor.model.basic.Piece;
import lorranor.model.basic.PieceType;
import lorranor.model.basic.Position;

/**
 * Rappresenta la scacchiera del player
 */
public class Board {
	/**
	 * Board geometry in cells. Rows grow downward, so MAX_ROW is the bottom row.
	 */
	public static final int ROWS = 12;
	public static final int MAX_ROW = ROWS - 1;
	public static final int COLUMNS = 6;
	public static final int MAX_COLUMN = COLUMNS -1;
	public static final int MIN_COLUMN = 0;
	public static final int MIN_ROW = 0;
	/**
	 * The point is built as (3 heights, 6 widths), which is (120, 240) px. Both sides are 40, so
	 * the order makes no difference.
	 */
	public static final Point CENTER = new Point((int) (3 * Piece.DIMENSION.getHeight()), (int) (6 * Piece.DIMENSION
			.getWidth()));
	/**
	 * Counts rows created so far. createRow uses it as the next y index, so it is also the pixel
	 * row of new pieces.
	 */
	private int totalRows;
	/**
	 * Cells {row, column} rechecked after generation so they have no same-coloured neighbour at
	 * the start.
	 */
	public static final int[][] TOCONTROL;
	public static final int EMPTYCOLUMN = 3;
	public static final int MUTEX = 1;
	private int addedColor;
	private Semaphore sem;
	private PCursor cursor;

	private Piece[][] piecesMatrix;
	private Piece[][] rowQueue;

	public Piece[][] getGameMatrix() {
		return this.piecesMatrix;
	}

	public Piece[][] getRowQueue() {
		return this.rowQueue;
	}

	public PCursor getCursor() {
		return cursor;
	}

	/**
	 * Crea la matrice di gioco controllando che non esistano all'inizio
	 * combinazioni di pezzi adiacenti
	 */
	public void createGameMatrix() {
		while (totalRows < ROWS)
			piecesMatrix[totalRows] = createRow(totalRows);
		while (totalRows < (ROWS + rowQueue.length))
			rowQueue[totalRows - ROWS] = createRow(totalRows);

		/** Svuota la colonna EMPTYCOLUMN in tutte le righe della matrice */
		for (int y = 0; y <= MAX_ROW; y++) {
			// Column 3 starts empty in every row.
			this.getGameMatrix()[y][EMPTYCOLUMN] = null;
		}

		/** Array di coppie riga,colonna dei pezzi della matrice da controllare */
		for (int[] couple : TOCONTROL) {
			// Rerolls the colour until no orthogonal neighbour matches. A cell that is null here
			// would throw a NullPointerException.
			boolean controlled = false;
			Piece p = getGameMatrix()[couple[0]][couple[1]];
			while (!controlled)
				if (!p.equals(pickDown(p)) && !p.equals(pickLeft(p)) && !p.equals(pickOn(p)) && !p.equals(pickRight(p)))
					controlled = true;
				else
					p = new Piece(PieceType.values()[(int) (Math.random() * (Piece.NUMSTDCOLORS + addedColor))],
							p.getPosition());
			getGameMatrix()[couple[0]][couple[1]] = p;
		}
	}

	/**
	 * Metodo che crea la riga di pezzi casuali
	 * 
	 * @param y
	 *            indice riga della matrice
	 * @return riga di pezzi
	 */
	public Piece[] createRow(int y) {
		Piece[] row = new Piece[COLUMNS];
		for (int i = 0; i < COLUMNS; i++)
			row[i] = new Piece(PieceType.values()[(int) (Math.random() * (Piece.NUMSTDCOLORS + addedColor))],
					new Position((int) (i * Piece.DIMENSION.getWidth()), (int) (y * Piece.DIMENSION.getHeight())));
		totalRows++;
		return row;
	}

	/**
	 * Aggiunge la riga alla scacchiera spostando ogni pezzo in alto di un
	 * Pezzo, accoda una nuova riga casuale e avvia il controllo delle
	 * combinazioni sui pezzi della riga aggiunta
	 */
	public void addPiecesRow() {
		for (Piece[] row : this.getGameMatrix())
			for (AbstractBlock p : row)
				if (p instanceof Piece)
					p.moveUp((int) Piece.DIMENSION.getHeight());
		for (Piece[] row : this.getRowQueue())
			for (AbstractBlock p : row)
				if (p instanceof Piece)
					p.moveUp((int) Piece.DIMENSION.getHeight());
		// Row 0 is overwritten, so any piece still there is lost.
		for (int y = 0; y < this.getGameMatrix().length - 1; y++)
			this.getGameMatrix()[y] = this.getGameMatrix()[y + 1];

		this.getGameMatrix()[this.getGameMatrix().length - 1] = this.getRowQueue()[0];

		for (int y = 0; y < this.getRowQueue().length - 1; y++)
			this.getRowQueue()[y] = this.getRowQueue()[y + 1];

		// The new queue row sits just below the last queue row, at y index 13 with a queue of 2.
		this.getRowQueue()[this.getRowQueue().length - 1] = createRow(ROWS - 1 + this.getRowQueue().length);
		for (int x = 0; x <= MAX_COLUMN; x++) {
			// Swapping is blocked before each check starts. It is expected to be re-enabled when
			// the checks end.
			this.getSemaphore().setSwap(false);
			new CheckCombo(this, this.getGameMatrix()[this.getGameMatrix().length - 1][x]).start();
		}
		this.getCursor().moveUp();
	}

	/**
	 * Esamina il pezzo a sinistra di quello corrente
	 * 
	 * @param p
	 *            pezzo corrente
	 * @return pezzo alla sua sinistra
	 */
	public Piece pickLeft(Piece p) {
		if (p != null) {
			int x = (int) (p.getPosition().getX() / Piece.DIMENSION.getWidth());
			int y = (int) (p.getPosition().getY() / Piece.DIMENSION.getHeight());

			if (x > MIN_COLUMN && this.getGameMatrix()[y][x - 1] instanceof Piece)
				return this.getGameMatrix()[y][x - 1];
			else
				return null;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Esamina il pezzo a destra di quello corrente
	 * 
	 * @param p
	 *            pezzo corrente
	 * @return pezzo alla sua destra
	 */
	public Piece pickRight(Piece p) {
		if (p != null) {
			int x = (int) (p.getPosition().getX() / Piece.DIMENSION.getWidth());
			int y = (int) (p.getPosition().getY() / Piece.DIMENSION.getHeight());
			if (x < MAX_COLUMN && this.getGameMatrix()[y][x + 1] instanceof Piece)
				return this.getGameMatrix()[y][x + 1];
			else
				return null;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Esamina il pezzo sotto di quello corrente
	 * 
	 * @param p
	 *            pezzo corrente
	 * @return pezzo sotto la sua posizione
	 */
	public Piece pickDown(AbstractBlock p) {
		if (p != null) {
			int x = (int) (p.getPosition().getX() / Piece.DIMENSION.getWidth());
			int y = (int) (p.getPosition().getY() / Piece.DIMENSION.getHeight());

			if (y < MAX_ROW && this.getGameMatrix()[y + 1][x] instanceof Piece)
				return this.getGameMatrix()[y + 1][x];
			else
				return null;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Esamina il pezzo sopra di quello corrente
	 * 
	 * @param p
	 *            pezzo corrente
	 * @return pezzo sopra la sua posizione
	 */
	public Piece pickOn(Piece p) {
		if (p != null) {
			int x = (int) (p.getPosition().getX() / Piece.DIMENSION.getWidth());
			int y = (int) (p.getPosition().getY() / Piece.DIMENSION.getHeight());

			if (y > MIN_ROW && this.getGameMatrix()[y - 1][x] instanceof Piece)
				return this.getGameMatrix()[y - 1][x];
			else
				return null;
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Scambia il pezzo puntato dal cursore con il pezzo a destra dello stesso,
	 * se il semaforo consente lo scambio. A seguito dello scambio, i pezzi
	 * rimasti senza appoggio vengono fatti cadere e si avvia il controllo
	 * delle combinazioni.
	 */
	public synchronized void swap() {
		this.getSemaphore().down();
		if (this.getSemaphore().canSwap()) {
			int x = (int) (this.getCursor().getPosition().getX() / Piece.DIMENSION.getWidth());
			int y = (int) (this.getCursor().getPosition().getY() / Piece.DIMENSION.getHeight());
			CheckCombo check = null;

			// Left cell empty: the right piece slides left, the column it leaves collapses, and
			// the moved piece falls if it has no support.
			if (this.getGameMatrix()[y][x] == null) {
				if (this.getGameMatrix()[y][x + 1] instanceof Piece && !this.getGameMatrix()[y][x + 1].isFalling()
						&& !this.getGameMatrix()[y][x + 1].isDestroying()) {
					// A piece falling into the cell from above blocks the move.
					if (this.getGameMatrix()[y - 1][x] == null || !this.getGameMatrix()[y - 1][x].isFalling()) {
						this.getGameMatrix()[y][x + 1].moveLeft();
						this.swapInMatrix(x, y);
						this.fallColumn(x + 1, y);
						if (pickDown(this.getGameMatrix()[y][x]) == null
								|| pickDown(this.getGameMatrix()[y][x]).isFalling()) {
							this.getGameMatrix()[y][x].setFalling(true);
							ControlPlay.FallerLazy.getFaller().add(this.getGameMatrix()[y][x]);
						}

						check = new CheckCombo(this, this.getGameMatrix()[y][x]);
						this.getSemaphore().setSwap(false);
						check.start();
					}
				}
			} else {
				// Both cells filled: a plain exchange, after which both pieces are checked for
				// combos.
				if (this.getGameMatrix()[y][x] instanceof Piece && !this.getGameMatrix()[y][x].isFalling()
						&& !this.getGameMatrix()[y][x].isDestroying()) {
					if (this.getGameMatrix()[y][x + 1] instanceof Piece) {
						if (!this.getGameMatrix()[y][x + 1].isFalling() && !this.getGameMatrix()[y][x + 1].isDestroying()) {
							this.getGameMatrix()[y][x + 1].moveLeft();
							this.getGameMatrix()[y][x].moveRight();
							this.swapInMatrix(x, y);
							check = new CheckCombo(this, this.getGameMatrix()[y][x], this.getGameMatrix()[y][x + 1]);
							this.getSemaphore().setSwap(false);
							check.start();
						}
					} else if (this.getGameMatrix()[y][x + 1] == null
							&& (this.getGameMatrix()[y - 1][x + 1] == null || !this.getGameMatrix()[y - 1][x + 1].isFalling())) {
						this.getGameMatrix()[y][x].moveRight();
						this.swapInMatrix(x, y);
						this.fallColumn(x, y);
						if (pickDown(this.getGameMatrix()[y][x + 1]) == null
								|| pickDown(this.getGameMatrix()[y][x + 1]).isFalling()) {
							this.getGameMatrix()[y][x + 1].setFalling(true);
							ControlPlay.FallerLazy.getFaller().add(this.getGameMatrix()[y][x + 1]);
						}
						check = new CheckCombo(this, this.getGameMatrix()[y][x + 1]);
						this.getSemaphore().setSwap(false);
						check.start();
					}
				}
			}
		}
		// Always releases the permit, even when no swap happened.
		sem.up();
	}

	/**
	 * Scambia nella matrice il pezzo indicato con quello alla sua destra
	 * 
	 * @param x
	 *            colonna del pezzo
	 * @param y
	 *            riga del pezzo
	 */
	public void swapInMatrix(int x, int y) {
		Piece p = this.getGameMatrix()[y][x];
		this.getGameMatrix()[y][x] = this.getGameMatrix()[y][x + 1];
		this.getGameMatrix()[y][x + 1] = p;
	}

	/**
	 * Sposta in basso il pezzo in caduta. Se sotto c'è un pezzo fermo o si
	 * trova al bordo della matrice, termina la caduta e avvia il controllo
	 * delle combinazioni; altrimenti, dopo aver percorso l'altezza di un
	 * pezzo, ne aggiorna la posizione nella MATRICE di gioco.
	 * 
	 * @param distanza
	 *            numero di pixel da percorrere in discesa
	 * @param p
	 *            pezzo in caduta
	 */
	public void fall(int distanza, Piece p) {
		int x = (int) (p.getPosition().getX() / Piece.DIMENSION.getWidth());
		int y = (int) (p.getPosition().getY() / Piece.DIMENSION.getHeight());

		// Rows 0 and 11 also stop the fall, so a piece never falls out of the bottom row or from
		// row 0.
		if ((pickDown(p) != null && !pickDown(p).isFalling()) || y >= MAX_ROW || y <= MIN_ROW) {
			p.setFalling(false);
			this.getSemaphore().setSwap(false);
			new CheckCombo(this, p).start();
		} else {
			p.moveDown(distanza);
			if(p.getFalled() == Piece.DIMENSION.getHeight()){
				// Adding distanza moves the position into the next row. Using the plain y would
				// point at the old cell.
				y = (int)(( p.getPosition().getY() + distanza) /
						Piece.DIMENSION.getHeight());
				this.getGameMatrix()[y][x] = p;
				this.getGameMatrix()[y-1][x] = null;
				p.setFalled(0);
			}
		}
	}

	/**
	 * Mette in caduta i pezzi che si trovano sopra la cella vuota indicata.
	 * 
	 * @param x
	 *            ascissa
	 * @param y
	 *            ordinata
	 */
	public void fallColumn(int x, int y) {
		if (this.getGameMatrix()[y][x] == null)
			while (y > MIN_ROW && y <= MAX_ROW
					&& this.getGameMatrix()[y - 1][x] instanceof Piece
					&& !this.getGameMatrix()[y - 1][x].isDestroying()) {
				this.getGameMatrix()[y - 1][x].setFalling(true);
				ControlPlay.FallerLazy.getFaller().add(this.getGameMatrix()[y - 1][x]);
				y--;
			}
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Metodo principale per la gestione della distruzione di un pezzo a
	 * seguito di una combinazione. Distrugge il blocco, lo rimuove dalla
	 * matrice e fa cadere i pezzi che si trovano sopra di esso
	 * 
	 * @param block
	 *            blocco da distruggere
	 */
	public void destroy(AbstractBlock block) {
		block.destroy();
		int y = (int) (block.getPosition().getY() / Piece.DIMENSION.getHeight());
		int x = (int) (block.getPosition().getX() / Piece.DIMENSION.getWidth());
		this.getGameMatrix()[y][x] = null;

		if (y > MIN_ROW && this.getGameMatrix()[y - 1][x] != null
				&& !this.getGameMatrix()[y - 1][x].isDestroying())
			this.fallColumn(x, y);
	}

	public int getNumberColors() {
		return addedColor;
	}

	/**
	 * Each call unlocks one more PieceType for random generation, until every type is in use.
	 */
	public void addColor() {
		if (PieceType.values().length < Piece.NUMSTDCOLORS + addedColor + 1)
			throw new NoSuchElementException();
		else {
			addedColor++;
		}
	}

	public Board() {
		this.piecesMatrix = new Piece[ROWS][COLUMNS];
		this.rowQueue = new Piece[2][COLUMNS];
		this.cursor = new PCursor((int) (Board.CENTER.getX() - Piece.DIMENSION.getWidth()), (int) Board.CENTER.getY());
		// Matches the first row created by createGameMatrix, so rows 0 to 6 start empty.
		this.totalRows = 7;
		this.sem = new Semaphore(1);
		this.addedColor = 0;
	}

	public Semaphore getSemaphore() {
		return sem;
	}

	static {
		int[][] couples = {{ Board.MAX_ROW, 0 }, { Board.MAX_ROW - 1, 1 }, { Board.MAX_ROW - 2, 2 }, 
				{Board.MAX_ROW - 2, 4}, {Board.MAX_ROW - 2, 5}, {Board.MAX_ROW - 3, 0}, {Board.MAX_ROW - 4, 1}};
		TOCONTROL = couples;
	}

	/**
	 * A counting semaphore whose permits start at `initial`. down blocks while the value is 0. An
	 * interrupt is logged and the wait goes on.
	 */
	public class Semaphore {
		private int value;
		private boolean canSwap;
		
		public Semaphore(int initial){
			this.canSwap = true;
			this.value = initial;
		}
		public synchronized void up( ) {
			value++;
			notify( );
		}
		
		public synchronized void down( ) {
			while( value == 0) {
				try { wait( );
				} catch (InterruptedException e) { e.printStackTrace(); }}
			value--;
		}
		
		public synchronized int getValue(){
			return value;
		}
		public synchronized boolean canSwap(){
			return canSwap;
		}
		public synchronized void setSwap(boolean bool){
			this.canSwap = bool;
		}
	}
}
