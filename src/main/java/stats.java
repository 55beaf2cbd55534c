/*
 * Shows win and draw counts for chess and othello in two tabs, and loads and saves them to
 * stats.sav under dataFolder. The counts live in static arrays with index 0 for chess and index 1
 * for othello, which resetCheck also writes. showStats turns the arrays into HTML label text, so
 * it must be called again after any change for the window to show it. The clear button opens
 * resetCheck modally and then refreshes the labels. One instance is created lazily through
 * instance().
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class stats extends frameTemplate {
	private static final long serialVersionUID = 1L;
	private JPanel cp;
	private static stats uniqueInstance = null;
	JLabel labelChess = new JLabel();
	JLabel labelOthello = new JLabel();
	JButton btnClear;
	/**
	 * Built when the instance is created, from the dataFolder inherited from frameTemplate.
	 */
	String fileName = dataFolder + "/stats.sav";
	/* 統計資訊記錄，第一格存西洋棋統計，第二格存黑白棋統計 */
	public static int[] stats1pWin = new int[2];
	public static int[] stats2pWin = new int[2];
	public static int[] statsEven = new int[2];
	public stats() {
		setTitle("統計");
		setBounds(100, 100, 360, 270);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		cp = new JPanel();
		cp.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(cp);
		cp.setLayout(new BorderLayout(0, 0));
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setFont(new Font("微軟正黑體", Font.PLAIN, 16));
		cp.add(tabbedPane, BorderLayout.CENTER);
		
		// Setting the label text before the labels are added to their tabs is fine, because the
		// text stays with the label objects.
		showStats();
		
		JPanel panelChess = new JPanel();
		tabbedPane.addTab("西洋棋", null, panelChess, null);
		panelChess.setLayout(new BorderLayout(0, 0));
		labelChess.setHorizontalAlignment(SwingConstants.CENTER);
		labelChess.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		panelChess.add(labelChess, BorderLayout.CENTER);
		
		JPanel panelOthello = new JPanel();
		tabbedPane.addTab("黑白棋", null, panelOthello, null);
		panelOthello.setLayout(new BorderLayout(0, 0));
		labelOthello.setHorizontalAlignment(SwingConstants.CENTER);
		labelOthello.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		panelOthello.add(labelOthello, BorderLayout.CENTER);
	
		btnClear = new JButton("清除統計資訊");
		cp.add(btnClear, BorderLayout.SOUTH);
		btnClear.addActionListener(this);
	}
	
	public void showStats() {
		String strChess = "<html>【統計資訊 - 西洋棋】<br />";
		// The game count is not stored but summed, e.g. 3 wins, 1 win and 2 draws show 6 games.
		strChess += "遊戲次數：" + (stats1pWin[0] + stats2pWin[0] + statsEven[0]) + "<br />";
		strChess += "1P獲勝次數：" + stats1pWin[0] + "<br />";
		strChess += "2P獲勝次數：" + stats2pWin[0] + "<br />";
		strChess += "平手次數：" + statsEven[0] + "<br />";
		strChess += "</html>";
		labelChess.setText(strChess);
		
		String strOthello = "<html>【統計資訊 - 黑白棋】<br />";
		strOthello += "遊戲次數：" + (stats1pWin[1] + stats2pWin[1] + statsEven[1]) + "<br />";
		strOthello += "1P獲勝次數：" + stats1pWin[1] + "<br />";
		strOthello += "2P獲勝次數：" + stats2pWin[1] + "<br />";
		strOthello += "平手次數：" + statsEven[1] + "<br />";
		strOthello += "</html>";
		labelOthello.setText(strOthello);
	}
	
	/**
	 * Writes two lines, chess then othello, each as "1P wins,2P wins,draws" ending in CRLF, e.g.
	 * "3,1,2". A write error is only printed, and the counters then exist only in memory.
	 */
	public void saveStats() {
		// check if file exist, if not, create it
		File file = new File(fileName);
		if(!file.exists()){
            // Creates the data folder first, because createNewFile fails when the parent directory
            // is missing.
            file.getParentFile().mkdirs();
            try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
        }
		// save to file
		try{
			// FileWriter truncates the file, so each save replaces both lines in full.
			BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
			bw.write(stats1pWin[0] + "," + stats2pWin[0] + "," + statsEven[0] + "\r\n");
			bw.write(stats1pWin[1] + "," + stats2pWin[1] + "," + statsEven[1] + "\r\n");
			bw.close();
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    }
	}
	
	public void loadStats() {
		String data = "";
		File file = new File(fileName);
		// With no file the counters keep their current values, which are zeros at start.
		if (!file.exists()) {
			return;
		}
		try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
			// Line one is chess and line two is othello, the same order saveStats writes.
			for (int i = 0; i < 2; i++) {
				data = br.readLine();
				// file ended early
				if (data == null) {
					break;
				}
				StringTokenizer st = new StringTokenizer(data, ",");
				// A line without exactly three comma-separated fields is skipped, leaving that
				// game's counters unchanged.
				if (st.countTokens() == 3) {
					stats1pWin[i] = Integer.parseInt(st.nextToken());
					stats2pWin[i] = Integer.parseInt(st.nextToken());
					statsEven[i] = Integer.parseInt(st.nextToken());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created on first call, so fileName and the labels belong to that single window.
	 */
	public static stats instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new stats();
		}
		return uniqueInstance;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand() == btnClear.getText()) {
			// Check blocks until the reset dialog closes, so showStats afterwards shows any
			// cleared counters.
			resetCheck.Check();
			showStats();
		}
	}
}
