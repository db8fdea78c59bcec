package lorranor.model.basic;

import java.awt.Dimension;

/**
 * Rappresenta il blocco pietra che cade dall'alto della scacchiera e ha il
 * potere di distruggere i pezzi.
 */
public class Stone extends AbstractBlock {

	/**
	 * Invoca la superclasse, imposta la dimensione della pietra e la pone
	 * nello stato di caduta.
	 * 
	 * @param d
	 *            dimensione
	 */
	public Stone(Dimension d) {
		super();
		size = d;
		setFalling(true);
	}

	/**
	 * Each hit removes one unit of height. Only a stone already 1 high becomes destroying, so a
	 * stone of height 3 needs 3 calls.
	 */
	/**
	 * Diminuisce la lunghezza del blocco pietra. Se la lunghezza è 1 o minore
	 * invoca il metodo della superclasse che segnala lo stato di devastazione.
	 */
	@Override
	public void destroy() {
		if (size.height > 1)
			size = new Dimension(size.width, size.height - 1);

		else
			setDestroying(true);
	}

	@Override
	public void setSize(Dimension d) {
		size = d;
	}
}
