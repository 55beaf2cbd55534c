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
import javax.swing.border.EmptyBorder;

/**
 * A modal exit confirmation, shared as a single lazily created instance.
 */
public class exitCheck extends JDialog implements ActionListener{
	private static final long serialVersionUID = 1L;
	private JPanel cp;
	private JLabel label=new JLabel();
	String str;
	private static exitCheck uniqueInstance = null;
	JButton btnYes, btnNo;
	
	public exitCheck() {
		// Basic Settings
		setTitle("離開？");
		// Together with the focus request on deactivation, this keeps the prompt in front of other
		// windows.
		setAlwaysOnTop(true);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WListener());
		setBounds(100, 100, 350, 160);
		setLocationRelativeTo(null);
		// This must be set before the dialog first becomes displayable, or Swing throws
		// IllegalComponentStateException. The WARNING_DIALOG style makes the look-and-feel draw
		// the title bar.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.WARNING_DIALOG);
		// Because the dialog is modal, setVisible(true) in Check() blocks the caller until the
		// dialog is disposed.
		setModal(true);
		
		cp = new JPanel();
		cp.setBorder(new EmptyBorder(5, 5, 5, 5));
		cp.setLayout(new BorderLayout(0, 0));
		setContentPane(cp);
		
		label.setText("真的要離開了嗎？");
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setFont(new Font("微軟正黑體", Font.PLAIN, 36));
		cp.add(label, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel();
		cp.add(buttonPanel, BorderLayout.SOUTH);
		
		btnYes = new JButton("真的");
		btnYes.addActionListener(this);
		buttonPanel.add(btnYes);
		
		btnNo = new JButton("假的");
		btnNo.addActionListener(this);
		buttonPanel.add(btnNo);
	}
	
	public void actionPerformed(ActionEvent e) {
		// "真的" ends the whole JVM. "假的" only disposes the dialog, so the same instance appears
		// again on the next Check().
		if(e.getActionCommand()==btnYes.getText()){
			System.exit(0);
		}
		else if(e.getActionCommand()==btnNo.getText()){
			dispose();
		}
	}
	
	/**
	 * The dialog is re-centred before each showing because the instance keeps its last position.
	 */
	public static void Check(){
		exitCheck.instance().setLocationRelativeTo(null);
		exitCheck.instance().setVisible(true);
	}
	
	public static exitCheck instance() {
		if(uniqueInstance == null) uniqueInstance = new exitCheck();
		return uniqueInstance;
	}
	
	class WListener implements WindowListener {
		@Override
		// called when the window is first made visible.
		public void windowOpened(WindowEvent e) {}

		@Override
		// called when the user/OS thinks the window should close.
		public void windowClosing(WindowEvent e) {}

		@Override
		// a system menu close command or call of dispose().
		public void windowClosed(WindowEvent e) {}

		@Override
		// called when the window becomes the active window.
		public void windowActivated(WindowEvent e) {}
		
		@Override
		// called whenever another window becomes active.
		public void windowDeactivated(WindowEvent e) {
			// Pulls focus back to the dialog whenever another window becomes active.
			exitCheck.instance().requestFocus();
		}

		@Override
		// called when the window moves from an iconified state (minimized) to a normal state.
		public void windowDeiconified(WindowEvent e) {}

		@Override
		// called when the window is minimized.
		public void windowIconified(WindowEvent e) {}
	}
}
