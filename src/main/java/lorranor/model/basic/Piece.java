package lorranor.model.basic;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Rappresenta un pezzo della scacchiera di gioco e le sue possibilità di
 * movimento
 */
public class Piece extends AbstractBlock {
	/**
	 * The cell size that every pixel-to-cell conversion on the board relies on.
	 */
	public static final Dimension DIMENSION = new Dimension(40, 40);
	/**
	 * Only the first 5 PieceType values are used by default. Board adds further ones through
	 * addedColor.
	 */
	public static final int NUMSTDCOLORS = 5;
	private final PieceType type;

	/**
	 * Costruttore che data la posizione nella matrice di gioco, istanzia il
	 * pezzo nella posizione data con uno dei colori standard scelto a caso
	 * 
	 * @param pos
	 *            posizione
	 */
	public Piece(Position pos) {
		this(PieceType.values()[(int) (Math.random() * NUMSTDCOLORS)], pos);
	}

	/**
	 * Costruttore che imposta colore dalla enum, posizione e dimensioni di un
	 * generico blocco che rappresenta il pezzo
	 * 
	 * @param type
	 *            stile pezzo
	 * @param pos
	 *            posizione pezzo
	 */
	public Piece(PieceType type, Position pos) {
		this.type = type;
		// Keeps the caller's Position object, so later moves of this piece change that same
		// object.
		this.pos = pos;
		size = DIMENSION;
	}

	/**
	 * Restituisce il colore del pezzo
	 * 
	 * @return color
	 */
	public Color getColor() {
		return type.getColor();
	}

	/**
	 * Invoca il metodo della classe astratta per l'impostazione dello stato di
	 * distruzione a true
	 */
	@Override
	public void destroy() {
		setDestroying(true);
	}

	@Override
	public String toString() {
		return new StringBuilder("Colore: ").append(this.type).append(" ").append(super.toString()).toString();
	}

	/**
	 * Pieces are equal when their colour matches, whatever their position. The combo checks rely
	 * on this. hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Piece)
			return this.getColor().equals(((Piece) obj).getColor());
		else
			return false;
	}
}
