package lorranor.model.basic;

import java.awt.Color;

/**
 * Rappresenta un tipo di pezzo, possono essere estesi aggiungendo
 * valori all'enumerazione in modo da definire nuovi tipi di pezzi
 */
public enum PieceType {
	/**
	 * Declaration order matters. The first NUMSTDCOLORS constants are the standard colours, and
	 * later ones are unlocked by index.
	 */
	GREEN( Color.GREEN),
	RED( Color.RED),
	CYAN(Color.CYAN),
	YELLOW( Color.YELLOW),
	GRAY(Color.GRAY),
	MAGENTA(Color.MAGENTA);
	
	private Color color;
	PieceType(Color c){
		this.color = c;
	}
	/**
	 * Restituisce il colore del pezzo
	 * 
	 * @return color
	 */
	public Color getColor() {
		return color;
	}

}
