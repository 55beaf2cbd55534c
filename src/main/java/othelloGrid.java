/*
 * Holds one Othello square: its board position, a color code (0 empty, 1 and 2 as indexed in
 * colorName), the accessible flag gameOthello sets, and the JLabel that draws it. Each color
 * change goes through show, which loads the icon /image/Othello_<color>.png from the classpath or
 * clears it when empty.
 */
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class othelloGrid {
	
	public JLabel label;
	
	private int x, y, color;
	public int accessible = 0;
	
	public static final String colorName[] = {"", "黑色", "白色"};
	
	/**
	 * Starting layout indexed [x][y]; reset copies this square's entry, giving the four centre
	 * pieces.
	 */
	private static int positionColor[][] = {
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 2, 1, 0, 0, 0},
			{0, 0, 0, 1, 2, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0}
	};
	
	public othelloGrid() {
		this(0, 0, 0, 0);
	}
	
	public othelloGrid(int x, int y) {
		this(x, y, 0, 0);
	}
	
	public othelloGrid(int x, int y, int color, int chess) {
		this.x = x;
		this.y = y;
		label = new JLabel();
		label.setName(x + "," + y);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		label.setOpaque(true);
		
		reset();
	}

	public void reset() {
		color = positionColor[x][y];
		show();
		accessible = 0;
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

	public int getColor() {
		return color;
	}
	
	public void setColor(int color) {
		this.color = color;
		show();
	}
	
	public String getColorName() {
		return colorName[color];
	}
	
	public void show() {
		if (getColor() != 0) {
			label.setText("");
			ImageIcon icon = new ImageIcon(getClass().getResource("/image/Othello_" + color + ".png"));
			label.setIcon(icon);
		} else {
			// Text is cleared in both branches so the coordinate hover text from gameOthello
			// disappears.
			label.setText("");
			label.setIcon(null);
		}
	}
}
