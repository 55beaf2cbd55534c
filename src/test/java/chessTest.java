/*
 * Drives the shared chess window through mouse releases on its square labels and through its
 * buttons, then checks squares, marks, turn, round, log text and win counts. open() reopens the
 * window from the menu and presses the reset button before each test, because instance() hands
 * every test the same board. The board helpers write or read all 64 squares, so whole positions
 * can be compared as strings.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;

/**
 * Chess as the menu opens it: play, the pieces' moves, promotion, end, undo, reset, save and restore.
 */
public class chessTest {
	gameChess game;
	
	@Before
	public void open() throws Exception {
		testHelp.edt(() -> menu.frameMenu.btnChess.doClick());
		game = gameChess.instance();
		testHelp.edt(() -> game.btnReset.doClick());
	}
	
	/**
	 * The release lands at half the label's width and height, and the board's listener counts it
	 * only when x and y are above 0, so a label with no size yet would ignore the click.
	 */
	void click(int i, int j) throws Exception {
		testHelp.click(game.grid[i][j].label);
	}
	
	void move(int i1, int j1, int i2, int j2) throws Exception {
		click(i1, j1);
		click(i2, j2);
	}
	
	/** Empties the board, then puts each piece given as row, column, colour, piece. */
	void board(int... pieces) throws Exception {
		testHelp.edt(() -> {
			for (int i = 0; i < 64; ++i) {
				game.grid[i / 8][i % 8].setChess(0);
				game.grid[i / 8][i % 8].setColor(0);
			}
			for (int i = 0; i < pieces.length; i += 4) {
				game.grid[pieces[i]][pieces[i + 1]].setColor(pieces[i + 2]);
				game.grid[pieces[i]][pieces[i + 1]].setChess(pieces[i + 3]);
				// Every placed piece counts as moved, so a pawn gets no two-square step; the
				// squares cleared above keep their old moved flag.
				game.grid[pieces[i]][pieces[i + 1]].setMoved(true);
			}
		});
	}
	
	/** Every square as piece, colour and moved flag. */
	String board() {
		String str = "";
		for (int i = 0; i < 64; ++i) {
			chessGrid g = game.grid[i / 8][i % 8];
			str += g.getChess() + "" + g.getColor() + (g.isMoved() ? 1 : 0) + " ";
		}
		return str;
	}
	
	/** The marked squares, as "row,column;" in board order. */
	String marked() {
		String str = "";
		for (int i = 0; i < 64; ++i) {
			if (game.grid[i / 8][i % 8].accessible == 1) {
				str += i / 8 + "," + i % 8 + ";";
			}
		}
		return str;
	}
	
	@Test
	public void playSelectsMarksMovesAndCaptures() throws Exception {
		String start = board();
		click(3, 0);
		assertEquals("(3,0) 沒有棋子", game.labelStatus.getText());
		click(1, 3);
		assertEquals("(1,3) 是對手的棋子", game.labelStatus.getText());
		click(6, 4);
		assertTrue(game.labelStatus.getText().contains("(6,4)<br />棋子顏色：1(白色)<br />棋子種類：6(士兵)"));
		// White pawns head towards row 0, and an unmoved one also gets the two-square step, so
		// (6,4) marks (5,4) and (4,4), listed in row order.
		assertEquals("4,4;5,4;", marked());
		click(3, 4);
		assertEquals("不能走到 (3,4)", game.labelStatus.getText());
		assertEquals(start, board());
		
		click(4, 4);
		assertEquals(0, game.grid[6][4].getChess());
		assertEquals(6, game.grid[4][4].getChess());
		assertEquals(2, game.who);
		assertEquals(2, game.countRound);
		assertEquals("[1][白色]士兵 (6,4) 走到 (4,4)", game.textArea.getText());
		
		move(1, 3, 3, 3);
		move(4, 4, 3, 3);
		assertEquals(1, game.grid[3][3].getColor());
		assertEquals(2, game.log[2].type);
		assertTrue(game.textArea.getText().startsWith("[3][白色]士兵 (4,4) 吃掉 (3,3) 士兵\n"));
	}
	
	@Test
	public void piecesMarkOnlyTheirOwnMoves() throws Exception {
		click(7, 1);
		assertEquals("5,0;5,2;", marked());
		click(7, 2);
		assertEquals("", marked());
		
		board(4, 4, 1, 2, 4, 6, 1, 6, 1, 4, 2, 6, 7, 7, 1, 1, 6, 0, 1, 6, 5, 0, 2, 5, 5, 1, 2, 5);
		click(4, 4);
		// Counting each line from (4,4): 3 up to the black pawn at (1,4), 3 down, 4 left, 1 right
		// before its own pawn at (4,6), and 4, 3, 3 and 2 on the diagonals, which gives 23; the
		// zero direction stops at once on its own square.
		assertEquals(23, marked().split(";").length);
		assertTrue(marked().contains("1,4;") && !marked().contains("0,4;") && !marked().contains("4,6;"));
		click(7, 7);
		assertEquals("6,6;6,7;7,6;", marked());
		click(6, 0);
		// The square ahead holds a black piece, so only the diagonal capture at (5,1) is marked.
		assertEquals("5,1;", marked());
		testHelp.edt(() -> game.grid[6][0].setMoved(false));
		testHelp.edt(() -> game.grid[5][0].setColor(0));
		click(6, 0);
		assertEquals("4,0;5,0;5,1;", marked());
	}
	
	@Test
	public void pawnOnTheLastRowIsPromotedAndUndoneAsAPawn() throws Exception {
		board(1, 0, 1, 6);
		click(1, 0);
		testHelp.answer("皇后", null);
		click(0, 0);
		assertEquals("升變", testHelp.pressed);
		assertEquals(2, game.grid[0][0].getChess());
		assertEquals(1, game.grid[0][0].getColor());
		
		// The log keeps the piece as it stood before promotion, so undo brings back a pawn rather
		// than the piece it became.
		testHelp.edt(() -> game.btnUndo.doClick());
		assertEquals(6, game.grid[1][0].getChess());
		assertEquals(0, game.grid[0][0].getChess());
	}
	
	@Test
	public void takingTheKingEndsTheGame() throws Exception {
		int white = stats.stats1pWin[0];
		board(3, 0, 1, 5, 3, 5, 2, 1);
		move(3, 0, 3, 5);
		assertEquals(0, game.who);
		assertEquals(1, game.win);
		assertEquals("白色勝利", game.labelStatus.getText());
		assertEquals(white + 1, stats.stats1pWin[0]);
		String end = board();
		// With who at 0, this click returns at once and the undo below does nothing.
		click(3, 5);
		testHelp.edt(() -> game.btnUndo.doClick());
		assertEquals("白色勝利", game.labelStatus.getText());
		assertEquals(end, board());
		
		int black = stats.stats2pWin[0];
		testHelp.edt(() -> game.reset());
		board(7, 4, 1, 1, 0, 4, 2, 5);
		// Black can move only while who is 2, so the turn is set by hand; its piece slides down
		// column 4 across the empty squares onto (7,4).
		testHelp.edt(() -> game.who = 2);
		move(0, 4, 7, 4);
		assertEquals("黑色勝利", game.labelStatus.getText());
		assertEquals(black + 1, stats.stats2pWin[0]);
	}
	
	@Test
	public void undoTakesBackTheNewestMove() throws Exception {
		String start = board();
		move(6, 4, 4, 4);
		move(1, 3, 3, 3);
		String before = board();
		move(4, 4, 3, 3);
		testHelp.edt(() -> game.btnUndo.doClick());
		assertEquals(before, board());
		assertEquals(1, game.who);
		assertEquals(3, game.countRound);
		assertTrue(game.textArea.getText().startsWith("[2][黑色]"));
		
		// Four undos for three moves: the last one finds the log empty and changes nothing.
		testHelp.edt(() -> game.btnUndo.doClick());
		testHelp.edt(() -> game.btnUndo.doClick());
		testHelp.edt(() -> game.btnUndo.doClick());
		assertEquals(start, board());
		assertEquals(1, game.countRound);
		assertEquals("", game.textArea.getText());
	}
	
	@Test
	public void resetGivesTheStartingPosition() throws Exception {
		String start = board();
		move(6, 4, 4, 4);
		testHelp.edt(() -> game.btnReset.doClick());
		assertEquals(start, board());
		assertEquals("", game.textArea.getText());
		assertEquals(1, game.countRound);
		assertEquals(1, game.who);
		assertEquals(0, game.countLog);
	}
	
	@Test
	public void saveAndLoadRestoreTheGame() throws Exception {
		String start = board();
		move(6, 4, 4, 4);
		move(1, 3, 3, 3);
		testHelp.edt(() -> game.saveGame());
		String saved = board();
		String log = game.textArea.getText();
		gameChess[] copy = new gameChess[1];
		testHelp.edt(() -> copy[0] = new gameChess());
		game = copy[0];
		assertEquals(saved, board());
		// The last logged mover was black, so the turn goes to 3 - 2 = 1, and the round is that
		// move's round 2 plus one.
		assertEquals(1, game.who);
		assertEquals(3, game.countRound);
		assertEquals(log, game.textArea.getText());
		testHelp.edt(() -> game.undo());
		assertEquals(6, game.grid[1][3].getChess());
		assertEquals(2, game.who);
		
		game = gameChess.instance();
		board(3, 0, 1, 5, 3, 5, 2, 1);
		move(3, 0, 3, 5);
		testHelp.edt(() -> game.saveGame());
		int white = stats.stats1pWin[0];
		testHelp.edt(() -> copy[0] = new gameChess());
		assertEquals(0, copy[0].who);
		assertEquals("白色勝利", copy[0].labelStatus.getText());
		// Loading a finished game restores the win message but leaves the counts as they were.
		assertEquals(white, stats.stats1pWin[0]);
		
		// A save cut short after three rows opens as a new game.
		Files.writeString(Path.of(game.fileName), "5,1,0,".repeat(8).concat("\r\n").repeat(3));
		// The fourth readLine returns null, the tokenizer throws on it, and loadGame falls back to
		// reset().
		testHelp.edt(() -> copy[0] = new gameChess());
		game = copy[0];
		assertEquals(start, board());
		assertEquals(1, game.who);
	}
}
