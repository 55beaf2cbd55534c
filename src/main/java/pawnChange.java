/*
 * Asks the player to pick a promotion piece in a modal, always-on-top dialog and returns the pick
 * as an int code: rook 5, knight 4, bishop 3, queen 2. Change shows the single shared instance and
 * blocks until a button disposes the dialog, then reads choose. Closing the window does nothing,
 * so the only way out is one of the four buttons.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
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

public class pawnChange extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	private static pawnChange uniqueInstance = null;
	private JPanel cp;
	private JLabel label = new JLabel();
	String str;
	/**
	 * Starts at 0 and afterwards keeps the last code picked, because the same instance is reused
	 * for every promotion.
	 */
	private int choose;
	JButton btnRook;
	JButton btnKnight;
	JButton btnBishop;
	JButton btnQueen;
	public pawnChange() {
		setTitle("升變");
		setAlwaysOnTop(true);
		setResizable(false);
		// Ignoring the close request means Change cannot return without one of the buttons having
		// set choose.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WListener());
		setBounds(100, 100, 400, 220);
		setLocationRelativeTo(null);
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.WARNING_DIALOG);
		setModal(true);
		cp = new JPanel();
		cp.setBorder(new EmptyBorder(5, 5, 5, 5));
		cp.setLayout(new BorderLayout(0, 0));
		setContentPane(cp);
		label.setText("升變");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("微軟正黑體", Font.PLAIN, 36));
		cp.add(label, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel();
		// Lays out the four buttons in two rows of two.
		buttonPanel.setLayout(new GridLayout(2, 2, 0, 0));
		cp.add(buttonPanel, BorderLayout.SOUTH);
		
		btnRook = new JButton("城堡");
		btnRook.setFont(new Font("微軟正黑體", Font.PLAIN, 30));
		btnRook.addActionListener(this);
		buttonPanel.add(btnRook);
		
		btnKnight = new JButton("騎士");
		btnKnight.setFont(new Font("微軟正黑體", Font.PLAIN, 30));
		btnKnight.addActionListener(this);
		buttonPanel.add(btnKnight);
		
		btnBishop = new JButton("主教");
		btnBishop.setFont(new Font("微軟正黑體", Font.PLAIN, 30));
		btnBishop.addActionListener(this);
		buttonPanel.add(btnBishop);
		
		btnQueen = new JButton("皇后");
		btnQueen.setFont(new Font("微軟正黑體", Font.PLAIN, 30));
		btnQueen.addActionListener(this);
		buttonPanel.add(btnQueen);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// No action command is set, so each event carries the button's own text, which is compared
		// with each button in turn.
		if(e.getActionCommand() == btnRook.getText()) {
			choose = 5;
		}else if(e.getActionCommand() == btnKnight.getText()) {
			choose = 4;
		}else if(e.getActionCommand() == btnBishop.getText()) {
			choose = 3;
		}else if(e.getActionCommand() == btnQueen.getText()) {
			choose = 2;
		}
		// Disposing ends the modal wait inside Change.
		dispose();
	}
	/**
	 * For example, clicking the knight button sets choose to 4 and disposes the dialog, so
	 * setVisible returns and Change returns 4.
	 */
	public static int Change() {
		instance().setLocationRelativeTo(null);
		instance().setVisible(true);
		return instance().choose;
	}

	public static pawnChange instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new pawnChange();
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
