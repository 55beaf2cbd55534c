/*
 * Shows a fixed info window: a large red bold-italic title in the north slot and a centered
 * multi-line credits label filling the center of a BorderLayout panel. instance() creates the
 * window lazily once and then returns that same object.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class about extends frameTemplate{
	private static final long serialVersionUID = 1L;
	private JPanel cp;
	/**
	 * Kept after dispose, so instance() keeps returning the same frame.
	 */
	private static about uniqueInstance=null;
	
	public about(){
		// Basic Settings
		setTitle("關於");
		setBounds(100, 100, 360, 270);
		setLocationRelativeTo(null);
		// Replaces frameTemplate's DO_NOTHING_ON_CLOSE, so the close button disposes this window.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		cp = new JPanel();
		cp.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(cp);
		cp.setLayout(new BorderLayout(0, 0));
		
		JLabel labelTitle = new JLabel("無敵棋弈王");
		labelTitle.setForeground(Color.RED);
		labelTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelTitle.setFont(new Font("微軟正黑體", Font.BOLD | Font.ITALIC, 44));
		cp.add(labelTitle, BorderLayout.NORTH);
		
		// The html wrapper makes the label honor the br line breaks and the centering.
		String htmlText = "<html><center>" +
				"---製作群---<br />" +
				"d0000001 成員甲<br />" +
				"d0000002 成員乙<br />" +
				"d0000003 成員丙" +
				"</center></html>";
		JLabel labelMembers = new JLabel(htmlText);
		labelMembers.setFont(new Font("微軟正黑體", Font.PLAIN, 30));
		labelMembers.setHorizontalAlignment(SwingConstants.CENTER);
		cp.add(labelMembers, BorderLayout.CENTER);
	}
	
	public static about instance() {
		if(uniqueInstance == null) uniqueInstance = new about();
		return uniqueInstance;
	}
	
	public void actionPerformed(ActionEvent e) {
		
	}
}
