import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Chess board window shared through instance(). Square colors are 0 empty, 1 white, 2 black, and
 * who is 0 once a king has been taken.
 */
public class gameChess extends gameBoard {
	
	private static final long serialVersionUID = 1L;
	private static gameChess uniqueInstance = null;
	
	/**
	 * Indexed [row][column]. Each label is named "row,col" so the mouse listener can map it back
	 * to a square.
	 */
	chessGrid grid[][] = new chessGrid[8][8];
	
	/**
	 * The square of the selected piece, -1 while nothing is selected.
	 */
	int selectX = -1;
	int selectY = -1;
	
	int countLog = 0;
	/**
	 * One entry per move, filled in order. countLog is the next free slot.
	 */
	chessLog log[] = new chessLog[1000];
	
	String fileName = dataFolder + "/" + "chess.sav";
	
	public gameChess() {
		setTitle("西洋棋");
		setBounds(100, 100, 800, 600);
		setLocationRelativeTo(null);
		addWindowListener(new WListener());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		set();
		
		who = 1;
		win = 0;
		
		loadGame();
		showWho();
	}
	
	/**
	 * Squares are added in row-major order, so GridLayout puts grid[i][j] at row i, column j.
	 */
	public void set() {
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				grid[i][j] = new chessGrid(i, j);
				grid[i][j].label.addMouseListener(new MListener());
				panelGame.add(grid[i][j].label);
			}
		}
		resetColor();
	}
	
	@Override
	public void reset() {
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				grid[i][j].reset();
			}
		}
		resetColor();
		labelStatus.setText("");
		textArea.setText("");
		
		countRound = 1;
		who = 1;
		win = 0;
		selectX = -1;
		showWho();
		
		for (int i = 0; i < countLog; ++i) {
			log[i] = null;
		}
		countLog = 0;
	}
	
	/**
	 * Paints the checkered board and clears the marks of the last selection.
	 */
	public void resetColor() {
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				grid[i][j].accessible = 0;
				grid[i][j].label.setBorder(bbLine);
				if ((i + j) % 2 == 0) {
					grid[i][j].label.setBackground(new Color(240, 217, 181));
				} else {
					grid[i][j].label.setBackground(new Color(181, 136, 99));
				}
			}
		}
	}
	
	public void showStatus(int x, int y) {
		String str = "<html>";
		str += "當前選擇： (" + x + "," + y + ")" + "<br />";
		str += "棋子顏色：" + grid[x][y].getColor() + "(" + grid[x][y].getColorName() + ")<br />";
		str += "棋子種類：" + grid[x][y].getChess() + "(" + grid[x][y].getChessName() + ")<br />";
		str += "</html>";
		labelStatus.setText(str);
	}
	
	public void showWho() {
		String str = "";
		str += "<html>";
		str += "第" + countRound + "回合<br />";
		switch (who) {
		case 1:
			str += "當前玩家：白色(1P)<br />";
			break;
		case 2:
			str += "當前玩家：黑色(2P)<br />";
			break;
		default:
			break;
		}
		str += "</html>";
		
		labelWho.setText(str);
	}
	
	/**
	 * A marked square moves the selected piece there; an own piece becomes the selection; any
	 * other square only says why in the status.
	 */
	public void click(int x, int y) {
		// Clicks after the game has ended are ignored.
		if (who == 0) {
			return;
		}
		
		if (grid[x][y].accessible == 1) {
			moveChess(x, y);
		} else if (grid[x][y].getColor() == who) {
			resetColor();
			selectX = x;
			selectY = y;
			showStatus(x, y);
			grid[x][y].label.setBorder(bLine);
			showAccessible(x, y);
		} else if (grid[x][y].getColor() != 0) {
			showStatus("(" + x + "," + y + ") 是對手的棋子");
		} else if (selectX == -1) {
			showStatus("(" + x + "," + y + ") 沒有棋子");
		} else {
			showStatus("不能走到 (" + x + "," + y + ")");
		}
	}
	
	/**
	 * Moves the selected piece to (x,y), logging both squares as they were first. A pawn on its
	 * last row is promoted, and taking the king ends the game.
	 */
	public void moveChess(int x, int y) {
		chessGrid from = grid[selectX][selectY];
		chessGrid to = grid[x][y];
		boolean king = to.getChess() == 1;
		addLog(to.getChess() == 0 ? 1 : 2, selectX, selectY, from.getChess(), from.getColor(), from.isMoved() ? 1 : 0,
				x, y, to.getChess(), to.getColor(), to.isMoved() ? 1 : 0);
		from.move(to);
		if (to.getChess() == 6 && (x == 0 || x == 7)) {
			to.setChess(pawnChange.Change());
		}
		
		resetColor();
		selectX = -1;
		showStatus("");
		++countRound;
		if (king) {
			win = who;
			who = 0;
			showStatus(chessGrid.colorName[win] + "勝利");
			if (win == 1) {
				++stats.stats1pWin[0];
			} else {
				++stats.stats2pWin[0];
			}
		} else {
			who = 3 - who;
		}
		showWho();
	}
	
	/**
	 * Marks the squares that the piece on (x,y) may go to.
	 */
	public void showAccessible(int x, int y) {
		switch (grid[x][y].getChess()) {
		case 1:
			for (int i = -1; i <= 1; ++i) {
				for (int j = -1; j <= 1; ++j) {
					mark(x + i, y + j);
				}
			}
			break;
		case 2:
			for (int i = -1; i <= 1; ++i) {
				for (int j = -1; j <= 1; ++j) {
					slide(x, y, i, j);
				}
			}
			break;
		case 3:
			slide(x, y, -1, -1);
			slide(x, y, -1, 1);
			slide(x, y, 1, -1);
			slide(x, y, 1, 1);
			break;
		case 4:
			for (int i = -2; i <= 2; ++i) {
				for (int j = -2; j <= 2; ++j) {
					if (Math.abs(i * j) == 2) {
						mark(x + i, y + j);
					}
				}
			}
			break;
		case 5:
			slide(x, y, -1, 0);
			slide(x, y, 1, 0);
			slide(x, y, 0, -1);
			slide(x, y, 0, 1);
			break;
		case 6:
			// White pawns go towards row 0, black ones towards row 7.
			int d = (who == 1) ? -1 : 1;
			if (grid[x + d][y].getColor() == 0) {
				mark(x + d, y);
				if (!grid[x][y].isMoved() && grid[x + 2 * d][y].getColor() == 0) {
					mark(x + 2 * d, y);
				}
			}
			for (int j = -1; j <= 1; j += 2) {
				if (y + j >= 0 && y + j <= 7 && grid[x + d][y + j].getColor() == 3 - who) {
					mark(x + d, y + j);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Marks (x,y) when it is on the board and holds no own piece. Returns true when the square is
	 * empty, so a sliding piece may go on past it.
	 */
	public boolean mark(int x, int y) {
		if (x < 0 || x > 7 || y < 0 || y > 7 || grid[x][y].getColor() == who) {
			return false;
		}
		grid[x][y].accessible = 1;
		if (grid[x][y].getColor() == 0) {
			grid[x][y].label.setBorder(gLine);
			return true;
		}
		grid[x][y].label.setBorder(rLine);
		return false;
	}
	
	public void slide(int x, int y, int i, int j) {
		for (int k = 1; mark(x + i * k, y + j * k); ++k) {
		}
	}
	
	/**
	 * Records the current countRound, so callers raise the round only after logging. The newest
	 * line goes on top of the text area.
	 */
	public void addLog(int type, int x1, int y1, int chess1, int color1, int moved1, int x2, int y2, int chess2, int color2, int moved2) {
		log[countLog] = new chessLog(countRound, type, x1, y1, chess1, color1, moved1, x2, y2, chess2, color2, moved2);
		
		String str = "[" + countRound + "]";
		str += "[" + chessGrid.colorName[color1] + "]";
		str += chessGrid.chessName[chess1] + " (" + x1 + "," + y1 + ") ";
		if (type == 2) {
			str += "吃掉 (" + x2 + "," + y2 + ") " + chessGrid.chessName[chess2];
		} else {
			str += "走到 (" + x2 + "," + y2 + ")";
		}
		
		if (countLog == 0) {
			textArea.setText(str);
		} else {
			textArea.setText(str + "\n" + textArea.getText());
		}
		++countLog;
		textArea.setCaretPosition(0);
	}
	
	/**
	 * Expects exactly 12 comma-separated fields, and any other count is ignored. The first field
	 * is skipped and the round comes from countRound.
	 */
	public void addLog(String str) {
		StringTokenizer st = new StringTokenizer(str, ",");
		if (st.countTokens() == 12) {
			st.nextToken();
			int v[] = new int[11];
			for (int i = 0; i < 11; ++i) {
				v[i] = Integer.parseInt(st.nextToken());
			}
			addLog(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]);
			++countRound;
		}
	}
	
	/**
	 * Puts both squares of the newest log back as they were. Does nothing with an empty log or a
	 * finished game.
	 */
	@Override
	public void undo() {
		if (countLog <= 0 || who == 0 || win != 0) {
			return;
		}
		
		chessLog lastLog = log[countLog - 1];
		grid[lastLog.x1][lastLog.y1].setChess(lastLog.chess1);
		grid[lastLog.x1][lastLog.y1].setColor(lastLog.color1);
		grid[lastLog.x1][lastLog.y1].setMoved(lastLog.moved1 == 1);
		grid[lastLog.x2][lastLog.y2].setChess(lastLog.chess2);
		grid[lastLog.x2][lastLog.y2].setColor(lastLog.color2);
		grid[lastLog.x2][lastLog.y2].setMoved(lastLog.moved2 == 1);
		
		// Drops the newest log line, which is always the first line.
		if (countLog == 1) {
			textArea.setText("");
		} else {
			String str = textArea.getText();
			str = str.substring(str.indexOf("\n") + 1);
			textArea.setText(str);
		}
		textArea.setCaretPosition(0);
		
		log[countLog - 1] = null;
		--countRound;
		--countLog;
		who = 3 - who;
		selectX = -1;
		showStatus("悔棋");
		showWho();
		
		resetColor();
	}
	
	/**
	 * Writes eight rows of "piece,color,moved" for each square, then one line per log entry.
	 */
	@Override
	public void saveGame() {
		File file = new File(fileName);
		
		if (!file.exists()) {
			File dir = new File(file.getParent());
			dir.mkdirs();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
			for (int i = 0; i < 8; ++i) {
				for (int j = 0; j < 8; ++j) {
					if (j > 0) {
						bw.write(",");
					}
					bw.write(grid[i][j].getChess() + "," + grid[i][j].getColor() + "," + (grid[i][j].isMoved() ? 1 : 0));
				}
				bw.write("\r\n");
			}
			for (int i = 0; i < countLog; ++i) {
				bw.write(log[i].toString() + "\r\n");
			}
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void loadGame() {
		String data = "";
		File file = new File(fileName);
		if (!file.exists()) {
			return;
		}
		try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
			for (int i = 0; i < 8; ++i) {
				StringTokenizer st = new StringTokenizer(br.readLine(), ",");
				for (int j = 0; j < 8; ++j) {
					grid[i][j].setChess(Integer.parseInt(st.nextToken()));
					grid[i][j].setColor(Integer.parseInt(st.nextToken()));
					grid[i][j].setMoved(Integer.parseInt(st.nextToken()) == 1);
				}
			}
			while ((data = br.readLine()) != null) {
				addLog(data);
			}
			if (countLog > 0) {
				countRound = log[countLog - 1].round + 1;
				// The next player is the opponent of the last mover, unless that move took the king.
				who = 3 - log[countLog - 1].color1;
				if (log[countLog - 1].chess2 == 1) {
					win = log[countLog - 1].color1;
					who = 0;
					showStatus(chessGrid.colorName[win] + "勝利");
				}
			}
		} catch (Exception e) {
			// An empty, short or unreadable save starts a new game.
			e.printStackTrace();
			reset();
		}
	}
	
	/**
	 * Created on first use. Reopening from the menu returns the same window, so the game state
	 * survives.
	 */
	public static gameChess instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new gameChess();
		}
		return uniqueInstance;
	}
	
	class MListener implements MouseListener {

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			JLabel choose = (JLabel) e.getSource();
			String name = choose.getName();
			StringTokenizer st = new StringTokenizer(name, ",");
			int i = Integer.parseInt(st.nextToken());
			int j = Integer.parseInt(st.nextToken());
			
			String str = "";
			str += "(" + i + "," + j + ")";
			grid[i][j].label.setText(str);
			grid[i][j].label.setIcon(null);
		}

		@Override
		public void mouseExited(MouseEvent e) {
			JLabel choose = (JLabel) e.getSource();
			String name = choose.getName();
			StringTokenizer st = new StringTokenizer(name, ",");
			int i = Integer.parseInt(st.nextToken());
			int j = Integer.parseInt(st.nextToken());
			
			grid[i][j].show();
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			JLabel choose = (JLabel) e.getSource();
			String name = choose.getName();
			StringTokenizer st = new StringTokenizer(name, ",");
			int i = Integer.parseInt(st.nextToken());
			int j = Integer.parseInt(st.nextToken());
			
			// only count the click if the mouse is released inside the same label
			if (e.getX() > 0 && e.getX() <= grid[i][j].label.getWidth()) {
				if (e.getY() > 0 && e.getY() <= grid[i][j].label.getHeight()) {
					click(i, j);
				}
			}
		}
	}
}
