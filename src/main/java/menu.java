/*
 * Builds the start menu: a title and five buttons whose clicks reach actionPerformed, opening the
 * singleton window of either game, the stats or the about box. Leaving by the exit button or by
 * closing the window saves both games and the stats before exitCheck.Check runs. frameMenu is a
 * static field built with new menu(), and the constructor makes the window visible, so class
 * initialization is what shows the menu; main itself has an empty body.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class menu extends frameTemplate {
	
	private static final long serialVersionUID = 1L;
	private JPanel cp;
	
	JButton btnChess;
	JButton btnOthello;
	JButton btnStats;
	JButton btnAbout;
	JButton btnExit;
	
	/**
	 * Built during class initialization; showMenu makes it visible again after a game hides it.
	 */
	public static menu frameMenu = new menu();
	
	public static void main(String[] args) {
	}
	
	public menu() {
		setTitle("無敵棋弈王");
		setBounds(100, 100, 450, 300);
		setLocationRelativeTo(null);
		addWindowListener(new WListener());
		
		cp = new JPanel();
		cp.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(cp);
		cp.setLayout(new GridLayout(3, 1, 0, 0));
		
		JLabel labelTitle = new JLabel("無敵棋弈王");
		labelTitle.setForeground(Color.RED);
		labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelTitle.setFont(new Font("微軟正黑體", Font.BOLD | Font.ITALIC, 44));
		cp.add(labelTitle);
		
		JPanel bp1 = new JPanel();
		bp1.setLayout(new GridLayout(1, 2, 0, 0));
		btnChess = new JButton("西洋棋");
		btnChess.setFont(new Font("微軟正黑體", Font.PLAIN, 30));
		btnChess.addActionListener(this);
		bp1.add(btnChess);
		btnOthello = new JButton("黑白棋");
		btnOthello.setFont(new Font("微軟正黑體", Font.PLAIN, 30));
		btnOthello.addActionListener(this);
		bp1.add(btnOthello);
		cp.add(bp1);
		
		JPanel bp2 = new JPanel();
		bp2.setLayout(new GridLayout(1, 3, 0, 0));
		btnStats = new JButton("統計");
		btnStats.setFont(new Font("微軟正黑體", Font.PLAIN, 24));
		btnStats.addActionListener(this);
		bp2.add(btnStats);
		btnAbout = new JButton("關於");
		btnAbout.setFont(new Font("微軟正黑體", Font.PLAIN, 24));
		btnAbout.addActionListener(this);
		bp2.add(btnAbout);
		btnExit = new JButton("離開");
		btnExit.setFont(new Font("微軟正黑體", Font.PLAIN, 24));
		btnExit.addActionListener(this);
		bp2.add(btnExit);
		cp.add(bp2);
		
		// Saved stats are loaded as the menu is built; both exit paths write them back.
		stats.instance().loadStats();
		
		setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand() == (btnChess.getText())) {
			gameChess.instance().setVisible(true);
			frameMenu.setVisible(false);
		} else if (e.getActionCommand() == (btnOthello.getText())) {
			gameOthello.instance().setVisible(true);
			frameMenu.setVisible(false);
		} else if (e.getActionCommand() == (btnStats.getText())) {
			stats.instance().showStats();
			stats.instance().setVisible(true);
		} else if (e.getActionCommand() == (btnAbout.getText())) {
			about.instance().setVisible(true);
		} else if (e.getActionCommand() == (btnExit.getText())) {
			// Calling instance() here creates a game window that was never opened, loading its
			// save before writing it back.
			gameChess.instance().saveGame();
			gameOthello.instance().saveGame();
			stats.instance().saveStats();
			exitCheck.Check();
		}
	}
	
	public static void showMenu() {
		frameMenu.setVisible(true);
	}
	
	/**
	 * Closing the window takes the same save-and-exit path as the exit button.
	 */
	class WListener implements WindowListener {

		@Override
		public void windowActivated(WindowEvent e) {
		}

		@Override
		public void windowClosed(WindowEvent e) {
		}

		@Override
		public void windowClosing(WindowEvent e) {
			gameChess.instance().saveGame();
			gameOthello.instance().saveGame();
			stats.instance().saveStats();
			exitCheck.Check();
		}

		@Override
		public void windowDeactivated(WindowEvent e) {
		}

		@Override
		public void windowDeiconified(WindowEvent e) {
		}

		@Override
		public void windowIconified(WindowEvent e) {
		}

		@Override
		public void windowOpened(WindowEvent e) {
		}
	}
}
