/*
 * Models one board square: row x, column y, a color code and a piece code (0 means empty), a moved
 * flag, and a JLabel showing the piece image. The color and piece setters, copyInfo, move and
 * reset all call show(), which keeps the label in step with the codes.
 */
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class chessGrid{
	public JLabel label;
	private int x,y;
	private int color, chess;
	private boolean moved = false;
	public int accessible = 0;	// Just for showing the possible moves
	
	/**
	 * Codes index these arrays, and 0 maps to the empty string.
	 */
	public static final String[] colorName = {"","白色","黑色"};
	public static final String[] chessName = {"","國王","皇后","主教","騎士","城堡","士兵"};
	
	// Initial Position of Chess
	//	  0  1  2  3  4  5  6  7
	// 0 堡 騎 教 后 國 教 騎 堡
	// 1 士 士 士 士 士 士 士 士
	// 2 　 　 　 　 　 　 　 　
	// 3 　 　 　 　 　 　 　 　
	// 4 　 　 　 　 　 　 　 　
	// 5 　 　 　 　 　 　 　 　
	// 6 士 士 士 士 士 士 士 士
	// 7 堡 騎 教 后 國 教 騎 堡
	//

	private static int[][] positionColor = {
		{2,2,2,2,2,2,2,2}, {2,2,2,2,2,2,2,2},
	    new int[8], new int[8], new int[8], new int[8],
	    {1,1,1,1,1,1,1,1}, {1,1,1,1,1,1,1,1}};

	/**
	 * Indexed [x][y], with x being the diagram's row; e.g. (7,4) gives 1, chessName's 國王.
	 */
	private static int[][] positionChess = {
			{5,4,3,2,1,3,4,5}, {6,6,6,6,6,6,6,6},
	new int[8], new int[8], new int[8], new int[8],
	{6,6,6,6,6,6,6,6}, {5,4,3,2,1,3,4,5}};
	
	public chessGrid(){
		this(0, 0, 0, 0);
	}
	
	public chessGrid(int x, int y){
		this(x, y, 0, 0);
	}
	
	public chessGrid(int x, int y, int color, int chess){
		this.x = x;
		this.y = y;
		
		label = new JLabel();
		label.setName(x+","+y);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		
		label.setOpaque(true);
		reset();
	}
	
	/**
	 * The tables are read at the current x and y, so calling setX or setY first changes which
	 * starting piece comes back.
	 */
	public void reset(){
		this.color = positionColor[x][y];
		this.chess = positionChess[x][y];
		show();
		this.accessible = 0;
		this.moved = false;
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

	public int getChess() {
		return chess;
	}

	public void setChess(int chess) {
		this.chess = chess;
		show();
	}
	
	public boolean isMoved() {
		return moved;
	}

	public void setMoved(boolean moved) {
		this.moved = moved;
	}
	
	public void copyInfo(chessGrid g){
		this.chess = g.getChess();
		this.color = g.getColor();
		show();
	}
	
	/**
	 * Hands this square's piece to g, marks g as moved, then empties this square; g's previous
	 * contents are overwritten.
	 */
	public void move(chessGrid g){
		g.copyInfo(this);
		g.setMoved(true);
		this.chess = 0;
		this.color = 0;
		label.setText("");
		show();
	}
	
	public String getColorName(){
		return colorName[color];
	}
	
	public String getChessName(){
		return chessName[chess];
	}
	
	public void show(){
		if(this.getChess()==0||this.getColor()==0){
			label.setText("");
			label.setIcon(null);
		}
		else{
			label.setText("");
			// For example a white king, color 1 and chess 1, loads /image/Chess_1_1.png from the
			// classpath.
			ImageIcon icon = new ImageIcon(getClass().getResource("/image/Chess_"+color+"_"+chess+".png"));
			label.setIcon(icon);
		}
		
	}

}
