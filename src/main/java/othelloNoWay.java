/*
 * Shows a modal, always-on-top dialog saying that a side has nowhere to play, with a single skip
 * button that closes it. Callers use the static alert, which reuses one lazily created instance,
 * sets the label for side 1 or 2, centres the dialog and shows it. Because the dialog is modal,
 * setVisible does not return until the button disposes the dialog. The window listener asks for
 * focus back whenever the dialog loses it.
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

public class othelloNoWay extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JPanel cp;
	private JLabel label = new JLabel();
	String str;
	private static othelloNoWay uniqueInstance = null;
	public othelloNoWay() {
		setTitle("無處可下");
		setAlwaysOnTop(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WListener());
		setBounds(100, 100, 350, 160);
		setLocationRelativeTo(null);
		// setUndecorated only works before the dialog becomes displayable, and the decoration
		// style then lets the look and feel draw a warning-style frame instead of the native one.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.WARNING_DIALOG);
		setModal(true);
		cp = new JPanel();
		cp.setBorder(new EmptyBorder(5, 5, 5, 5));
		cp.setLayout(new BorderLayout(0, 0));
		setContentPane(cp);
		label.setText("無處可下");
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("微軟正黑體", Font.PLAIN, 36));
		cp.add(label, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel();
		cp.add(buttonPanel, BorderLayout.SOUTH);
		
		JButton btnYes = new JButton("跳過");
		btnYes.setFont(new Font("微軟正黑體", Font.PLAIN, 24));
		btnYes.addActionListener(this);
		buttonPanel.add(btnYes);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The button sets no action command, so its event carries the button text, which is the
		// same literal.
		if(e.getActionCommand() == "跳過") {
			dispose();
		}
	}
	
	/**
	 * Values of who other than 1 and 2 leave the label as it was last set, which is the title text
	 * on first use.
	 */
	public static void alert(int who) {
		if(who == 1) {
			instance().label.setText("黑棋無處可下");
		}else if(who == 2) {
			instance().label.setText("白棋無處可下");
		}
		instance().setLocationRelativeTo(null);
		instance().setVisible(true);
	}
	
	/**
	 * Created on first call and reused afterwards, so label changes from one alert remain until
	 * the next.
	 */
	public static othelloNoWay instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new othelloNoWay();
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
