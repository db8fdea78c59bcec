package lorranor.model.basic;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Rappresenta il cursore per la gestione dei pezzi del giocatore.
 */
public class PCursor extends ObjectMoves {
	private Dimension size;

	/**
	 * Costruttore che colloca il cursore in prima posizione
	 */
	public PCursor() {
		this(0, 0);
	}

	/**
	 * Costruttore che dati l'ascissa(x) e l'ordinata(y) colloca il cursore alla
	 * posizione specificata
	 * 
	 * @param x
	 *            ascissa
	 * @param y
	 *            ordinata
	 */
	public PCursor(int x, int y) {
		pos = new Position(x, y);
		size = new Dimension((int) (2 * Piece.DIMENSION.getWidth()), (int) Piece.DIMENSION.getHeight());

	}

	
	public PCursor(Point p) {
		pos = new Position((int) p.getX(), (int) p.getY());
		size = new Dimension((int) (2 * Piece.DIMENSION.getWidth()), (int) Piece.DIMENSION.getHeight());
	}

	/**
	 * Restituisce le dimensioni del cursore
	 * 
	 * @return dimensione
	 */
	public Dimension getSize() {
		return size;
	}

	/**
	 * Sposta il cursore in alto di un pezzo, se non è già nella prima riga
	 * utile
	 */
	public void moveUp() {
		if ((pos.getY()) > Piece.DIMENSION.getHeight()) {
			moveUp((int) Piece.DIMENSION.getHeight());
		}
	}

	/**
	 * Sposta il cursore in basso di un pezzo
	 */
	public void moveDown() {

		moveDown((int) Piece.DIMENSION.getHeight());
	}

}
