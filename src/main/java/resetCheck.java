/*
 * Asks which game records to clear in a modal, always-on-top dialog and zeroes the matching
 * counters in the static arrays of stats. Index 0 holds chess and index 1 holds othello. The four
 * buttons clear both games, chess only, othello only, or nothing, and each one closes the dialog.
 * Check shows the single shared instance and returns only after the dialog closes. Clearing
 * changes only the in-memory arrays, so the file written by saveStats keeps the old numbers until
 * saveStats runs again.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class resetCheck extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	private static resetCheck uniqueInstance = null;
	private JPanel cp;
	private JLabel label = new JLabel();
	String str;
	JButton btnAll;
	JButton btnChess;
	JButton btnOthello;
	JButton btnNo;
	public resetCheck() {
		setTitle("清除記錄？");
		setAlwaysOnTop(true);
		setResizable(false);
		// Closing the window disposes it without touching any counter, the same as the cancel
		// button.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WListener());
		setBounds(100, 100, 350, 160);
		setLocationRelativeTo(null);
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.WARNING_DIALOG);
		setModal(true);
		cp = new JPanel();
		cp.setBorder(new EmptyBorder(5, 5, 5, 5));
		cp.setLayout(new BorderLayout(0, 0));
		setContentPane(cp);
		label.setText("要清除什麼類型的記錄？");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		cp.add(label, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel();
		cp.add(buttonPanel, BorderLayout.SOUTH);
		
		btnAll = new JButton("全部");
		btnAll.addActionListener(this);
		buttonPanel.add(btnAll);
		
		btnChess = new JButton("西洋棋");
		btnChess.addActionListener(this);
		buttonPanel.add(btnChess);
		
		btnOthello = new JButton("黑白棋");
		btnOthello.addActionListener(this);
		buttonPanel.add(btnOthello);
		
		btnNo = new JButton("取消");
		btnNo.addActionListener(this);
		buttonPanel.add(btnNo);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// No action command is set, so each event carries the clicked button's text, which is
		// compared with each button's label in turn.
		if(e.getActionCommand() == btnAll.getText()) {
			// Win, win and draw counts are all zeroed so the game total shown by showStats also
			// drops to 0.
			stats.stats1pWin[0] = 0;
			stats.stats2pWin[0] = 0;
			stats.statsEven[0] = 0;
			stats.stats1pWin[1] = 0;
			stats.stats2pWin[1] = 0;
			stats.statsEven[1] = 0;
			dispose();
		}else if(e.getActionCommand() == btnChess.getText()) {
			stats.stats1pWin[0] = 0;
			stats.stats2pWin[0] = 0;
			stats.statsEven[0] = 0;
			dispose();
		}else if(e.getActionCommand() == btnOthello.getText()) {
			stats.stats1pWin[1] = 0;
			stats.stats2pWin[1] = 0;
			stats.statsEven[1] = 0;
			dispose();
		}else if(e.getActionCommand() == btnNo.getText()) {
			dispose();
		}
	}
	/**
	 * Modal, so a caller can refresh its display right after this returns and see any cleared
	 * counters.
	 */
	public static void Check() {
		instance().setLocationRelativeTo(null);
		instance().setVisible(true);
	}
	
	public static resetCheck instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new resetCheck();
		}
		return uniqueInstance;
	}
	
	class WListener implements WindowListener {
		public void windowActivated(WindowEvent arg0) {}
		public void windowClosed(WindowEvent arg0) {}
		public void windowClosing(WindowEvent arg0) {}
		/**
		 * Pulls focus back to the dialog whenever another window takes it.
		 */
		public void windowDeactivated(WindowEvent arg0) {
			instance().requestFocus();
		}
		public void windowDeiconified(WindowEvent arg0) {}
		public void windowIconified(WindowEvent arg0) {}
		public void windowOpened(WindowEvent arg0) {}
	}
}
