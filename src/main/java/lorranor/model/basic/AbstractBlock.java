package lorranor.model.basic;

import java.awt.Dimension;

/**
 * Rappresenta l'astrazione di un blocco generico (pezzo o pietra).
 */
public abstract class AbstractBlock extends ObjectMoves {
	/**
	 * Protected so subclasses can replace it. Stone keeps its own size here and shrinks it when
	 * destroyed.
	 */
	protected Dimension size;
	private boolean isDestroying;
	private boolean isFalling;
	/**
	 * Pixels fallen since the last whole-cell step. Board.fall resets it to 0 once it reaches one
	 * piece height (40).
	 */
	private int falled;

	/**
	 * Restituisce la distanza in pixel percorsa in caduta dal blocco
	 * 
	 * @return distanza percorsa
	 */
	public int getFalled() {
		return falled;
	}

	/**
	 * Aggiorna la distanza in pixel percorsa in caduta dal blocco
	 * 
	 * @param distance
	 *            distanza percorsa
	 */
	public void setFalled(int distance) {
		this.falled = distance;
	}

	/**
	 * Costruttore che crea un blocco astratto con ascissa (x) e ordinata (y) a
	 * zero.
	 */
	public AbstractBlock() {
		isDestroying = false;
		isFalling = false;
		size = new Dimension(Piece.DIMENSION);
	}

	/**
	 * Costruttore che dato un'ascissa(x)e un'ordinata(y) crea un blocco
	 * astratto
	 * 
	 * @param x
	 *            ascissa
	 * @param y
	 *            ordinata
	 */
	public AbstractBlock(int x, int y) {
		super(x, y);
		isDestroying = false;
		isFalling = false;
		size = new Dimension(Piece.DIMENSION);
	}

	/**
	 * Metodo di distruzione dell'AbstractBlock
	 */
	public abstract void destroy();

	/**
	 * Restituisce la dimensione del blocco
	 * 
	 * @return dimensione
	 */
	public Dimension getSize() {
		return size;
	}

	/**
	 * Aggiorna le dimensioni del blocco
	 * 
	 * @param d
	 *            dimensione
	 */
	protected void setSize(Dimension d) {
		this.size = d;
	}

	/**
	 * Restituisce true se il blocco sta per essere distrutto
	 * 
	 * @return esplosione
	 */
	public boolean isDestroying() {
		return isDestroying;
	}

	/**
	 * Aggiorna lo stato d'esplosione del blocco
	 * 
	 * @param isDestroyng
	 *            true se sta per scoppiare
	 */
	public void setDestroying(boolean isDestroyng) {
		this.isDestroying = isDestroyng;
	}

	/**
	 * Restituisce se il blocco sta cadendo
	 * 
	 * @return true se sta cadendo
	 */
	public boolean isFalling() {
		return isFalling;
	}

	/**
	 * Aggiorna la caduta del blocco
	 * 
	 * @param isFalling
	 *            true se sta cadendo
	 */
	public void setFalling(boolean isFalling) {
		this.isFalling = isFalling;
	}

	/**
	 * Sposta il blocco in basso di un certo numero di pixel
	 * 
	 * @param y
	 *            pixel da spostare
	 */
	@Override
	public void moveDown(int y) {
		pos.setY(pos.getY() + y);
		falled += y;
	}

	@Override
	public String toString() {
		return new StringBuilder("Blocco: [isExploding: ").append(isDestroying()).append("; isFalling: ")
				.append(isFalling()).append("]").toString();
	}

}
