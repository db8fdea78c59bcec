package lorranor.model.basic;

/**
 * Rappresenta la posizione in pixel di un oggetto sulla scacchiera. È
 * modificabile: chi la condivide vede gli spostamenti.
 */
public class Position {
	/**
	 * Pixel coordinates. Tests set them to the cell index times 40, so column 2 of row 10 is (80,
	 * 400).
	 */
	private int x;
	private int y;

	/**
	 * Costruttore che crea la posizione alle coordinate specificate
	 * 
	 * @param x
	 *            ascissa
	 * @param y
	 *            ordinata
	 */
	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
