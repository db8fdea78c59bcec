/*
 * Lays out four pink bold labels at fixed spots on a transparent, null-layout 600 x 526 panel
 * placed at the given coordinates; View writes the running time into label 0.
 */
package lorranor.view.game;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * This class draws a panel with the game labels, the first one shows the timer
 */
public class ViewPanel extends JPanel {

	private static final long serialVersionUID = 5320663542278637267L;
	private Dimension dim;
	private Dimension panelDim;
	/**
	 * Entry r of y, x and labelTitle belongs to label r, since the three indices advance together
	 * with r: label 0 sits at (100, 45) and starts blank, label 3 at (475, 235) reads EASY.
	 */
	private int[] y = { 45, 65, 140, 235 }; // labels location in panel
	private int[] x = { 100, 500, 500, 475 }; // labels location in panel
	private JLabel[] text;
	private String[] labelTitle = { " ", "0", "0", "EASY" };
	private int index;
	private int xIndex;
	private int yIndex;

	public ViewPanel(int x2, int y2) {

		text = new JLabel[4];

		dim = new Dimension(100, 90);
		panelDim = new Dimension(600, 526);

		this.setBounds(x2, y2, panelDim.width, panelDim.height);
		this.setLayout(null);
		this.setOpaque(false);

		for (int r = 0; r < text.length; r++) {
			text[r] = new JLabel(labelTitle[index]);
			text[r].setForeground(Color.pink);
			text[r].setFont(new Font("Serif", Font.BOLD, 20));
			text[r].setBounds(x[xIndex], y[yIndex], dim.width, dim.height);
			
			this.add(text[r]);
			index++;
			xIndex++;
			yIndex++;
		}
	}

	/**
	 * pos must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public JLabel getLabel(int pos) {

		return text[pos];
	}
}
