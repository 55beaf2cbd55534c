/*
 * Checks the menu frame and the windows it opens by pressing their buttons on the event thread and
 * answering their dialogs through testHelp. start() seeds stats.sav in the save folder before any
 * test touches the menu, so the first read of the counts shows the seeded values. Later tests set
 * the static counts directly and check them through the labels, the counts themselves or the save
 * file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu and the windows it opens: start, stats, clearing them, about, back to the menu, exit.
 */
public class menuTest {
	static File folder = new File(System.getenv("AppData"), ".chessKing");
	static String loaded;
	
	@BeforeClass
	public static void start() throws Exception {
		folder.mkdirs();
		// The first line seeds the chess counts and the second the othello counts, each as 1P
		// wins, 2P wins, even; the expected 3,1,2,4 is the whole first line and the first value of
		// the second.
		Files.writeString(new File(folder, "stats.sav").toPath(), "3,1,2\r\n4,5,6\r\n");
		// Loading the class builds and shows the menu, as java -jar does.
		assertTrue(menu.frameMenu.isVisible());
		loaded = stats.stats1pWin[0] + "," + stats.stats2pWin[0] + "," + stats.statsEven[0] + "," + stats.stats1pWin[1];
	}
	
	@Test
	public void startShowsTheMenuWithTheSavedStats() {
		menu m = menu.frameMenu;
		assertEquals("無敵棋弈王", m.getTitle());
		assertEquals("西洋棋 黑白棋 統計 關於 離開", m.btnChess.getText() + " " + m.btnOthello.getText() + " "
				+ m.btnStats.getText() + " " + m.btnAbout.getText() + " " + m.btnExit.getText());
		assertEquals("3,1,2,4", loaded);
	}
	
	@Test
	public void statsShowBothGamesInTwoTabs() throws Exception {
		setStats(1, 4);
		stats.statsEven[0] = 3;
		testHelp.edt(() -> menu.frameMenu.btnStats.doClick());
		assertTrue(stats.instance().isVisible());
		assertEquals(2, ((JTabbedPane) stats.instance().getContentPane().getComponent(0)).getTabCount());
		// Games played is the sum of the three counts: 1 + 1 + 3 = 5 for chess here, and 4 + 4 + 4
		// = 12 for othello.
		assertTrue(stats.instance().labelChess.getText().contains("遊戲次數：5<br />1P獲勝次數：1<br />2P獲勝次數：1<br />平手次數：3"));
		assertTrue(stats.instance().labelOthello.getText().contains("遊戲次數：12"));
	}
	
	@Test
	public void clearStatsClearsOnlyTheChosenCounts() throws Exception {
		testHelp.edt(() -> menu.frameMenu.btnStats.doClick());
		// clear() sets chess to 2 and othello to 3 before each press, so every choice starts from
		// the same counts.
		clear("取消");
		assertStats(2, 3);
		clear("西洋棋");
		assertStats(0, 3);
		clear("黑白棋");
		assertStats(2, 0);
		clear("全部");
		assertStats(0, 0);
		assertTrue(stats.instance().labelChess.getText().contains("遊戲次數：0"));
	}
	
	@Test
	public void aboutOpensItsWindow() throws Exception {
		testHelp.edt(() -> menu.frameMenu.btnAbout.doClick());
		assertTrue(about.instance().isVisible());
	}
	
	@Test
	public void leavingABoardShowsTheMenu() throws Exception {
		testHelp.edt(() -> menu.frameMenu.btnOthello.doClick());
		assertFalse(menu.frameMenu.isVisible());
		testHelp.edt(() -> gameOthello.instance().btnExit.doClick());
		assertTrue(menu.frameMenu.isVisible());
		assertFalse(gameOthello.instance().isVisible());
		
		testHelp.edt(() -> menu.frameMenu.btnChess.doClick());
		assertFalse(menu.frameMenu.isVisible());
		gameChess game = gameChess.instance();
		testHelp.edt(() -> game.dispatchEvent(new WindowEvent(game, WindowEvent.WINDOW_CLOSING)));
		assertTrue(menu.frameMenu.isVisible());
		assertFalse(game.isVisible());
	}
	
	@Test
	public void exitSavesEverythingBeforeAskingAndFalseKeepsRunning() throws Exception {
		String[] names = { "chess.sav", "othello.sav", "stats.sav" };
		boolean[] savedFirst = new boolean[1];
		Runnable saved = () -> {
			savedFirst[0] = true;
			for (String name : names) {
				savedFirst[0] &= new File(folder, name).exists();
			}
		};
		setStats(7, 8);
		// The exit button and closing the menu window must both go through the same save-then-ask
		// path.
		for (Runnable leave : new Runnable[] { () -> menu.frameMenu.btnExit.doClick(),
				() -> menu.frameMenu.dispatchEvent(new WindowEvent(menu.frameMenu, WindowEvent.WINDOW_CLOSING)) }) {
			for (String name : names) {
				new File(folder, name).delete();
			}
			// The files were deleted just above, so finding all three while the question is open
			// shows they were written before it was asked.
			testHelp.answer("假的", saved);
			testHelp.edt(leave);
			assertEquals("離開？", testHelp.pressed);
			assertTrue(savedFirst[0]);
			assertTrue(menu.frameMenu.isDisplayable());
		}
		setStats(0, 0);
		// Zeroing the counts and then loading them proves that the 7 and 8 set before the loop
		// reached stats.sav.
		stats.instance().loadStats();
		assertStats(7, 8);
	}
	
	static void setStats(int chess, int othello) {
		stats.stats1pWin[0] = stats.stats2pWin[0] = stats.statsEven[0] = chess;
		stats.stats1pWin[1] = stats.stats2pWin[1] = stats.statsEven[1] = othello;
	}
	
	static void clear(String button) throws Exception {
		setStats(2, 3);
		testHelp.answer(button, null);
		testHelp.edt(() -> stats.instance().btnClear.doClick());
		assertEquals("清除記錄？", testHelp.pressed);
	}
	
	static void assertStats(int chess, int othello) {
		assertEquals(chess + "," + chess + "," + chess + "," + othello + "," + othello + "," + othello,
				stats.stats1pWin[0] + "," + stats.stats2pWin[0] + "," + stats.statsEven[0] + ","
				+ stats.stats1pWin[1] + "," + stats.stats2pWin[1] + "," + stats.statsEven[1]);
	}
}
