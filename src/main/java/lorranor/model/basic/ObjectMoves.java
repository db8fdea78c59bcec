package lorranor.model.basic;

/**
 * Rappresenta l'astrazione di un oggetto che può muoversi all'intero della
 * scacchiera.
 */
public class ObjectMoves {
	protected Position pos;

	/**
	 * Costruttore che crea un oggetto posizionato nell'origine
	 */
	public ObjectMoves() {
		this(0, 0);
	}

	/**
	 * Costruttore che crea un oggetto alle coordinate specificate
	 * 
	 * @param x
	 *            ascissa
	 * @param y
	 *            ordinata
	 */
	public ObjectMoves(int x, int y) {
		this.pos = new Position(x, y);
	}

	/**
	 * Restituisce la posizione dell'oggetto
	 * 
	 * @return posizione
	 */
	public Position getPosition() {
		return pos;
	}

	/**
	 * Sposta l'oggetto a sinistra della larghezza di un pezzo
	 */
	public void moveLeft() {
		pos.setX((int) (pos.getX() - Piece.DIMENSION.getWidth()));
	}

	/**
	 * Sposta l'oggetto a destra della larghezza di un pezzo
	 */

	public void moveRight() {
		pos.setX((int) (pos.getX() + Piece.DIMENSION.getWidth()));
	}

	/**
	 * Muove l'oggetto in alto di un certo numero di pixel
	 * 
	 * @param y
	 *            pixel spostati
	 */
	public void moveUp(int y) {
		pos.setY(pos.getY() - y);
	}

	/**
	 * Muove l'oggetto in basso di un certo numero di pixel
	 * 
	 * @param y
	 *            pixel spostati
	 */

	public void moveDown(int y) {
		pos.setY(pos.getY() + y);
	}

}
