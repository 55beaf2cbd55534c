/*
 * Runs an eight-by-eight Othello game in a Swing window: each square is an othelloGrid whose label
 * takes mouse events, and a release inside a label calls click, which places a piece, flips
 * captured runs, logs the move and passes the turn. After each change showAccessible recomputes
 * which empty squares the side to move may use, and click relies on that accessible flag and on
 * countAccessible. who holds the side to move (1 and 2 as in colorName, 0 once the game is over)
 * and is swapped with 3 - who. Logged entries let undo reverse moves and let saveGame write them
 * after the board, which loadGame replays in the constructor.
 */
import java.awt.Color;
import java.awt.GridLayout;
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

public class gameOthello extends gameBoard {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Lazily created by instance() and returned on every later call.
	 */
	private static gameOthello uniqueInstance = null;
	
	/**
	 * Indexed [x][y] with x as the row, since set adds the labels row by row to the 8x8
	 * GridLayout.
	 */
	othelloGrid grid[][] = new othelloGrid[8][8];
	
	int countBlack = 0;
	int countWhite = 0;
	/**
	 * Number of legal squares for the side to move, as last computed by showAccessible; the caller
	 * must run it after changing who or the board.
	 */
	int countAccessible = 1;
	
	int countLog = 0;
	/**
	 * Fixed capacity of 1000 entries; countLog is both the next free slot and the number of stored
	 * entries.
	 */
	othelloLog log[] = new othelloLog[1000];
	
	/**
	 * dataFolder comes from the base class; this file is read in the constructor and written by
	 * saveGame.
	 */
	String fileName = dataFolder + "/" + "othello.sav";
	
	public gameOthello() {
		setTitle("黑白棋");
		setBounds(100, 100, 800, 600);
		setLocationRelativeTo(null);
		addWindowListener(new WListener());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		panelGame.setLayout(new GridLayout(8, 8, 0, 0));
		set();
		
		who = 1;
		win = 0;
		
		// loadGame may replace the board, who and countRound, so the legal squares and turn
		// display are drawn only after it.
		loadGame();
		showAccessible();
		showWho();
	}
	
	/**
	 * Builds the 64 squares once; each label gets its own MListener, which finds its square again
	 * from the label name "x,y".
	 */
	public void set() {
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				grid[i][j] = new othelloGrid(i, j);
				grid[i][j].label.addMouseListener(new MListener());
				panelGame.add(grid[i][j].label);
			}
		}
		resetColor();
		count();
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
		count();
		who = 1;
		win = 0;
		showWho();
		
		showAccessible();
		
		// Only slots below countLog can hold entries, since undo also nulls each slot it pops.
		for (int i = 0; i < countLog; ++i) {
			log[i] = null;
		}
		countLog = 0;
	}
	
	/**
	 * Wipes the highlight borders drawn by showAccessible; callers run showAccessible afterwards
	 * to restore the current ones.
	 */
	public void resetColor() {
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				grid[i][j].label.setBorder(bbLine);
				grid[i][j].label.setBackground(new Color(0, 119, 17));
			}
		}
	}
	
	public void showStatus(int x, int y) {
		String str = "<html>";
		str += "當前選擇： (" + x + "," + y + ")" + "<br />";
		str += "棋子顏色：" + grid[x][y].getColor() + "(" + grid[x][y].getColorName() + ")<br />";
		str += "</html>";
		labelStatus.setText(str);
	}
	
	/**
	 * Calls count before printing, so it also refreshes countBlack and countWhite, which click and
	 * loadGame test right after calling it.
	 */
	public void showWho() {
		String str = "";
		str += "<html>";
		str += "第" + countRound + "回合<br />";
		switch (who) {
		case 1:
			str += "當前玩家：黑色<br />";
			break;
		case 2:
			str += "當前玩家：白色<br />";
			break;
		default:
			break;
		}
		
		count();
		str += "黑色：" + countBlack + " / ";
		str += "白色：" + countWhite;
		str += "</html>";
		
		labelWho.setText(str);
	}
	
	public void count() {
		countBlack = 0;
		countWhite = 0;
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				if (grid[i][j].getColor() == 1) {
					++countBlack;
				} else if (grid[i][j].getColor() == 2) {
					++countWhite;
				}
			}
		}
	}
	
	/**
	 * A legal square gets the piece, then each of the eight directions is scanned and flipped,
	 * with its flip count stored in flips in loop order: d runs (-1,-1), (-1,0), (-1,1), (0,-1),
	 * (0,1), (1,-1), (1,0), (1,1), matching addLog's upperLeft, up, upperRight, left, right,
	 * lowerLeft, down, lowerRight. Squares whose accessible flag is 0 only produce a message.
	 */
	public void click(int x, int y) {
		boolean changeColor = false;
		int count = 0;
		int flips[] = new int[8];
		int d = 0;
		
		// who is 0 after the game ends, which blocks further plays.
		if (who == 0) {
			return;
		}
		
		resetColor();
		
		if (grid[x][y].accessible == 0) {
			if (grid[x][y].getColor() == 0) {
				showStatus("不能下在 (" + x + "," + y + ")");
			} else {
				showStatus("(" + x + "," + y + ") " + "已經有棋子了");
			}
		}
		else if (grid[x][y].accessible == 1) {
			grid[x][y].setColor(who);
			grid[x][y].show();
			
			// walk all eight directions, flipping runs of opponent pieces closed by an own piece
			d = 0;
			for (int i = -1; i <= 1; ++i) {
				for (int j = -1; j <= 1; ++j) {
					changeColor = false;
					count = 0;
					if (i == 0 && j == 0) {
						continue;
					}
					for (int k = 1; k <= 7; ++k) {
						// Stop at the board edge; bounds are checked before any grid access at
						// distance k.
						if (x + i * k < 0 || x + i * k > 7) {
							break;
						}
						if (y + j * k < 0 || y + j * k > 7) {
							break;
						}
						// The adjacent square must hold the opponent; the scan then passes
						// opponent pieces until an empty square (no capture) or an own piece.
						// Example: who 1, white at k=1 and 2, black at k=3 gives count 2, flipping
						// k=1 and 2. If the neighbour is not the opponent, count stays 0.
						if (grid[x + i][y + j].getColor() == 3 - who) {
							if (grid[x + i * k][y + j * k].getColor() == 0) {
								break;
							} else if (grid[x + i * k][y + j * k].getColor() == who) {
								changeColor = true;
								count = k - 1;
								break;
							}
						}
					}
					if (changeColor) {
						for (int k = 1; k <= count; ++k) {
							grid[x + i * k][y + j * k].setColor(who);
							grid[x + i * k][y + j * k].show();
						}
					}
					// Directions without a capture store 0, so flips always holds eight entries.
					flips[d] = count;
					++d;
				}
			}
			addLog(who, x, y, flips[0], flips[1], flips[2], flips[3], flips[4], flips[5], flips[6], flips[7]);
			
			++countRound;
			who = 3 - who;
			showWho();
			
			showStatus("");
			
			showAccessible();
			// If the new side has no legal square while empty squares remain, a pass is logged at
			// (-1,-1) with zero flips and the turn returns to the mover.
			if (countAccessible == 0 && countBlack + countWhite < 64) {
				showStatus(othelloGrid.colorName[who] + "無處可下，跳過");
				addLog(who, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0);
				othelloNoWay.alert(who);
				++countRound;
				who = 3 - who;
				showWho();
				showAccessible();
			}
		}
		
		// Runs on every path, so highlights wiped by resetColor at the top return even after a
		// rejected click; countAccessible still 0 here means neither side can move.
		showAccessible();
		// A full board, or a board where neither player can move, ends the game and adds one to the
		// matching stats counter at index 1.
		if (countBlack + countWhite == 64 || countAccessible == 0) {
			who = 0;
			if (countBlack > countWhite) {
				win = 1;
				showStatus("黑色勝利");
				++stats.stats1pWin[1];
			} else if (countBlack < countWhite) {
				win = 2;
				showStatus("白色勝利");
				++stats.stats2pWin[1];
			} else {
				win = 0;
				showStatus("平分秋色");
				++stats.statsEven[1];
			}
			return;
		}
	}
	
	/**
	 * Squares that are not legal keep whatever border they had, so stale highlights stay unless
	 * resetColor ran first.
	 */
	public void showAccessible() {
		countAccessible = 0;
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				checkAccessible(i, j);
				if (grid[i][j].accessible == 1) {
					grid[i][j].label.setBorder(yLine);
				}
			}
		}
	}
	
	/**
	 * Same scan as click without flipping: an empty square is legal if some direction has one or
	 * more opponent pieces followed by an own piece. Occupied squares get flag 0; countAccessible
	 * must be zeroed by the caller, as showAccessible does.
	 */
	public void checkAccessible(int x, int y) {
		boolean accessible = false;
		grid[x][y].accessible = 0;
		if (grid[x][y].getColor() != 0) {
			return;
		}
		for (int i = -1; i <= 1; ++i) {
			for (int j = -1; j <= 1; ++j) {
				if (i == 0 && j == 0) {
					continue;
				}
				for (int k = 1; k <= 7; ++k) {
					if (x + i * k < 0 || x + i * k > 7) {
						break;
					}
					if (y + j * k < 0 || y + j * k > 7) {
						break;
					}
					if (grid[x + i][y + j].getColor() == 3 - who) {
						if (grid[x + i * k][y + j * k].getColor() == 0) {
							break;
						} else if (grid[x + i * k][y + j * k].getColor() == who) {
							accessible = true;
							break;
						}
					}
				}
			}
		}
		if (accessible) {
			grid[x][y].accessible = 1;
			++countAccessible;
		}
	}
	
	/**
	 * Stores the entry under the current countRound and prepends a text line, so the newest entry
	 * is on top; undo relies on that when it strips the first line. Position (-1,-1) marks a pass.
	 */
	public void addLog(int color, int x, int y, int upperLeft, int up, int upperRight, int left, int right, int lowerLeft, int down, int lowerRight) {
		int total = upperLeft + up + upperRight + left + right + lowerLeft + down + lowerRight;
		log[countLog] = new othelloLog(countRound, color, x, y, upperLeft, up, upperRight, left, right, lowerLeft, down, lowerRight);
		
		String str = "[" + countRound + "]";
		str += "[" + othelloGrid.colorName[color] + "]";
		if (x == -1 && y == -1) {
			str += "無處可下，跳過";
		} else {
			str += "下在 (" + x + "," + y + ") " + "並翻轉了 " + total + " 顆棋子";
		}
		
		// The first entry replaces the text so no stray newline is left below it.
		if (countLog == 0) {
			textArea.setText(str);
		} else {
			textArea.setText(str + "\n" + textArea.getText());
		}
		++countLog;
		textArea.setCaretPosition(0);
	}
	
	/**
	 * Rebuilds one saved entry from twelve comma-separated fields; the first field is skipped and
	 * the entry takes the running countRound, which then advances by one. Lines with another field
	 * count are ignored; a non-numeric field throws NumberFormatException up to loadGame.
	 */
	public void addLog(String str) {
		StringTokenizer st = new StringTokenizer(str, ",");
		if (st.countTokens() == 12) {
			st.nextToken();
			int color = Integer.parseInt(st.nextToken());
			int x = Integer.parseInt(st.nextToken());
			int y = Integer.parseInt(st.nextToken());
			int upperLeft = Integer.parseInt(st.nextToken());
			int up = Integer.parseInt(st.nextToken());
			int upperRight = Integer.parseInt(st.nextToken());
			int left = Integer.parseInt(st.nextToken());
			int right = Integer.parseInt(st.nextToken());
			int lowerLeft = Integer.parseInt(st.nextToken());
			int down = Integer.parseInt(st.nextToken());
			int lowerRight = Integer.parseInt(st.nextToken());
			addLog(color, x, y, upperLeft, up, upperRight, left, right, lowerLeft, down, lowerRight);
			++countRound;
		}
	}
	
	public void showChess() {
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				grid[i][j].show();
			}
		}
	}
	
	@Override
	public void undo() {
		boolean again = false;
		int flips[] = new int[8];
		
		if (countLog <= 0 || who == 0 || win != 0) {
			return;
		}
		
		othelloLog lastLog = log[countLog - 1];
		if (lastLog.x != -1 || lastLog.y != -1) {
			grid[lastLog.x][lastLog.y].setColor(0);
			grid[lastLog.x][lastLog.y].show();
			
			flips[0] = lastLog.upperLeft;
			flips[1] = lastLog.up;
			flips[2] = lastLog.upperRight;
			flips[3] = lastLog.left;
			flips[4] = lastLog.right;
			flips[5] = lastLog.lowerLeft;
			flips[6] = lastLog.down;
			flips[7] = lastLog.lowerRight;
			int d = 0;
			
			// give the flipped pieces back to the player whose turn it is now
			for (int i = -1; i <= 1; ++i) {
				for (int j = -1; j <= 1; ++j) {
					if (i == 0 && j == 0) {
						continue;
					}
					if (flips[d] > 0) {
						for (int k = 1; k <= flips[d]; ++k) {
							grid[lastLog.x + i * k][lastLog.y + j * k].setColor(who);
							grid[lastLog.x + i * k][lastLog.y + j * k].show();
						}
					}
					++d;
				}
			}
		} else {
			// a skipped turn is undone together with the move before it
			again = true;
		}
		
		// Drops the top line, which addLog made the newest entry.
		if (countLog == 1) {
			textArea.setText("");
		} else {
			String str = textArea.getText();
			str = str.substring(str.indexOf("\n") + 1);
			textArea.setText(str);
		}
		textArea.setCaretPosition(0);
		
		log[countLog - 1] = null;
		// Steps back the single round increment and side swap made for this entry, whether move or
		// pass.
		--countRound;
		--countLog;
		who = 3 - who;
		showStatus("悔棋");
		showWho();
		
		resetColor();
		showAccessible();
		
		// A pass is never left as the last entry: the call also undoes the move before it, so the
		// player who made that move gets the turn back.
		if (again) {
			undo();
		}
	}
	
	@Override
	public void saveGame() {
		File file = new File(fileName);
		
		// FileWriter below would create the file but not missing parent folders, so both are
		// created here first.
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
					bw.write(grid[i][j].getColor() + "");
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
					grid[i][j].setColor(Integer.parseInt(st.nextToken()));
				}
			}
			while ((data = br.readLine()) != null) {
				addLog(data);
			}
			if (countLog > 0) {
				// One round past the last entry, with that entry's opponent to move. Example: last
				// entry round 12 by color 2 gives round 13 with color 1 to move.
				countRound = log[countLog - 1].round + 1;
				who = 3 - log[countLog - 1].color;
				// showWho recounts pieces and showAccessible counts the next player's moves, so the
				// test below sees current totals.
				showWho();
				showAccessible();
				if (countBlack + countWhite == 64 || countAccessible == 0) {
					who = 0;
					if (countBlack > countWhite) {
						win = 1;
						showStatus("黑色勝利");
					} else if (countBlack < countWhite) {
						win = 2;
						showStatus("白色勝利");
					} else {
						win = 0;
						showStatus("平分秋色");
					}
				}
			}
		} catch (Exception e) {
			// An empty, short or unreadable save starts a new game.
			e.printStackTrace();
			// Any failure in reading or parsing falls back to a fresh board.
			reset();
		}
	}
	
	public static gameOthello instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new gameOthello();
		}
		return uniqueInstance;
	}
	
	/**
	 * Each square's label gets one; the square is found by parsing the label name "x,y" set in
	 * othelloGrid.
	 */
	class MListener implements MouseListener {

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		/**
		 * Hovering swaps the piece icon for coordinate text; mouseExited restores it through show.
		 */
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
