/*
 * Plays the shared othello window through the same kind of helpers as the chess tests, and checks
 * colours, marks, turn, round, log text, win messages and counts. Here colour 1 is black and moves
 * first, as the log lines show. board(String...) rebuilds a position from digit rows and
 * recomputes the marks, so a test can play from any position.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;

/**
 * Othello as the menu opens it: play, skip, end, undo, reset, save and restore.
 */
public class othelloTest {
	gameOthello game;
	
	@Before
	public void open() throws Exception {
		testHelp.edt(() -> menu.frameMenu.btnOthello.doClick());
		game = gameOthello.instance();
		testHelp.edt(() -> game.btnReset.doClick());
	}
	
	void click(int i, int j) throws Exception {
		testHelp.click(game.grid[i][j].label);
	}
	
	/** Sets the board from eight rows of digits and marks the legal squares again. */
	void board(String... rows) throws Exception {
		testHelp.edt(() -> {
			for (int i = 0; i < 8; ++i) {
				for (int j = 0; j < 8; ++j) {
					game.grid[i][j].setColor(rows[i].charAt(j) - '0');
				}
			}
			game.resetColor();
			game.showAccessible();
		});
	}
	
	String board() {
		String str = "";
		for (int i = 0; i < 8; ++i) {
			for (int j = 0; j < 8; ++j) {
				str += game.grid[i][j].getColor();
			}
		}
		return str;
	}
	
	@Test
	public void playMarksFlipsLogsAndPassesTheTurn() throws Exception {
		assertEquals(4, game.countAccessible);
		// Each legal square has accessible set to 1, so the four starting squares sum to 4.
		assertEquals(4, game.grid[2][3].accessible + game.grid[3][2].accessible + game.grid[4][5].accessible + game.grid[5][4].accessible);
		String start = board();
		click(0, 0);
		assertEquals("不能下在 (0,0)", game.labelStatus.getText());
		click(3, 3);
		assertEquals("(3,3) 已經有棋子了", game.labelStatus.getText());
		assertEquals(start, board());
		assertEquals(1, game.who);
		
		click(2, 3);
		assertEquals(1, game.grid[2][3].getColor());
		assertEquals(1, game.grid[3][3].getColor());
		assertEquals(2, game.who);
		assertEquals(2, game.countRound);
		assertEquals("[1][黑色]下在 (2,3) 並翻轉了 1 顆棋子", game.textArea.getText());
	}
	
	@Test
	public void skipIsLoggedShownAndUndoneWithTheMoveBefore() throws Exception {
		// After black's move white has no legal square, so the skip dialog opens; answer() is
		// armed first because that dialog blocks the click.
		board("12000000", "00000000", "00000000", "00000000", "00000000", "00000000", "00000000", "12000000");
		String before = board();
		testHelp.answer("跳過", null);
		click(0, 2);
		assertEquals("無處可下", testHelp.pressed);
		assertEquals(1, game.who);
		// The skip takes a round of its own, so one move plus the skip brings the round from 1 to
		// 3.
		assertEquals(3, game.countRound);
		assertEquals("[2][白色]無處可下，跳過\n[1][黑色]下在 (0,2) 並翻轉了 1 顆棋子", game.textArea.getText());
		
		// A single undo takes back both the skip and the move before it.
		testHelp.edt(() -> game.btnUndo.doClick());
		assertEquals(before, board());
		assertEquals(1, game.who);
		assertEquals(1, game.countRound);
		assertEquals(0, game.countLog);
		assertEquals("", game.textArea.getText());
	}
	
	@Test
	public void fullBoardEndsTheGameAndCountsIt() throws Exception {
		int black = stats.stats1pWin[1];
		// Black's move at (0,0) flips the one white disc and fills the board with black, which
		// ends the game.
		board("02111111", "11111111", "11111111", "11111111", "11111111", "11111111", "11111111", "11111111");
		click(0, 0);
		assertEquals(0, game.who);
		assertEquals("黑色勝利", game.labelStatus.getText());
		assertEquals(black + 1, stats.stats1pWin[1]);
		
		int even = stats.statsEven[1];
		testHelp.edt(() -> game.reset());
		// After the move the top four rows are black and the bottom four white, 32 each, so the
		// game ends even.
		board("02111111", "11111111", "11111111", "11111111", "22222222", "22222222", "22222222", "22222222");
		click(0, 0);
		assertEquals("平分秋色", game.labelStatus.getText());
		assertEquals(even + 1, stats.statsEven[1]);
		// A click and an undo after the end change nothing, and (0,0) stays black.
		click(0, 0);
		testHelp.edt(() -> game.undo());
		assertEquals(1, game.grid[0][0].getColor());
		
		// Once white has none, black has no move either: the game ends and stays ended when loaded.
		testHelp.edt(() -> game.reset());
		board("00000000", "00000000", "00000000", "00012000", "00000000", "00000000", "00000000", "00000000");
		testHelp.answer("跳過", null);
		click(3, 5);
		assertEquals(0, game.who);
		assertEquals("黑色勝利", game.labelStatus.getText());
		assertEquals(black + 2, stats.stats1pWin[1]);
		testHelp.edt(() -> game.saveGame());
		gameOthello[] copy = new gameOthello[1];
		testHelp.edt(() -> copy[0] = new gameOthello());
		assertEquals(0, copy[0].who);
		assertEquals(1, copy[0].win);
		// Loading a finished game keeps it ended and does not count the win again.
		assertEquals(black + 2, stats.stats1pWin[1]);
	}
	
	@Test
	public void resetGivesTheStartingPosition() throws Exception {
		String start = board();
		click(2, 3);
		testHelp.edt(() -> game.btnReset.doClick());
		assertEquals(start, board());
		assertEquals("", game.textArea.getText());
		assertEquals(1, game.countRound);
		assertEquals(1, game.who);
		assertEquals(4, game.countAccessible);
	}
	
	@Test
	public void saveAndLoadRestoreTheGame() throws Exception {
		String start = board();
		click(2, 3);
		click(2, 2);
		testHelp.edt(() -> game.saveGame());
		gameOthello[] copy = new gameOthello[1];
		testHelp.edt(() -> copy[0] = new gameOthello());
		// saved is read while game still points at the window that saved, then compared with the
		// new window next.
		String saved = board();
		game = copy[0];
		assertEquals(saved, board());
		assertEquals(1, game.who);
		assertEquals(3, game.countRound);
		assertEquals("[2][白色]下在 (2,2) 並翻轉了 1 顆棋子\n[1][黑色]下在 (2,3) 並翻轉了 1 顆棋子", game.textArea.getText());
		testHelp.edt(() -> game.undo());
		assertEquals(0, game.grid[2][2].getColor());
		assertEquals(2, game.who);
		
		// A save cut short after three rows opens as a new game.
		Files.writeString(Path.of(game.fileName), "1,1,1,1,1,1,1,1\r\n".repeat(3));
		testHelp.edt(() -> copy[0] = new gameOthello());
		game = copy[0];
		assertEquals(start, board());
		assertEquals(1, game.who);
	}
}
