/*
 * Lays out the shared game window: an 8x8 board grid on the west, a side column with undo, reset
 * and back-to-menu buttons, a status label, a turn label and a read-only scrolling log, and a
 * title across the top. Subclasses supply undo, reset, saveGame and loadGame; actionPerformed
 * routes the undo and reset buttons to them, while the exit button shows the menu and disposes
 * this frame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public abstract class gameBoard extends frameTemplate{
	int who = 0;
	int win = 0;
	int countRound = 1;
	
	JPanel panelGame;
	
	JButton btnUndo, btnReset, btnExit;
	JLabel labelStatus, labelWho;
	JTextArea textArea;
	JScrollPane scrollPanel;
	
	/**
	 * Prebuilt line borders, four colors at 3 pixels and white and black at 1 pixel, available to
	 * subclasses as fields.
	 */
	Border rLine = BorderFactory.createLineBorder(Color.red,3);
	Border gLine = BorderFactory.createLineBorder(Color.green,3);
	Border bLine = BorderFactory.createLineBorder(Color.blue,3);
	Border yLine = BorderFactory.createLineBorder(Color.yellow,3);
	Border wLine = BorderFactory.createLineBorder(Color.white,1);
	Border bbLine = BorderFactory.createLineBorder(Color.black,1);
	
	private static final long serialVersionUID = 1L;
	
	public gameBoard() {
		// Game Panel
		panelGame = new JPanel();
		panelGame.setBorder(new EmptyBorder(10,10,10,10));
		// A JFrame content pane uses BorderLayout by default, which the WEST, EAST and NORTH
		// constraints here rely on.
		this.getContentPane().add(panelGame,BorderLayout.WEST);
		// GridLayout fills cells left to right, then top to bottom, in add order, so the order
		// squares are added decides where each one lands.
		panelGame.setLayout(new GridLayout(8, 8, 0, 0));
		panelGame.setPreferredSize(new Dimension(540,600));
		panelGame.setBackground(new Color(0, 0, 0));
		
		// Right Side Panel
		JPanel panelSide = new JPanel();
		this.getContentPane().add(panelSide, BorderLayout.EAST);
		// Two equal rows: controls on top, the log below.
		panelSide.setLayout(new GridLayout(2, 1, 0, 0));
		panelSide.setPreferredSize(new Dimension(240,600));
		
		JPanel panelUp = new JPanel();
		// The upper half splits into three equal rows: the button block, the status label and the
		// turn label.
		panelUp.setLayout(new GridLayout(3, 1, 0, 0));
		JPanel panelButton = new JPanel();
		panelUp.add(panelButton);
		panelButton.setLayout(new GridLayout(3, 1, 0, 0));
		
		btnUndo = new JButton("悔棋");
		btnUndo.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		btnUndo.addActionListener(this);
		panelButton.add(btnUndo);
		
		btnReset = new JButton("重新開始");
		btnReset.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		btnReset.addActionListener(this);
		panelButton.add(btnReset);
		
		btnExit = new JButton("回主畫面");
		btnExit.setFont(new Font("微軟正黑體", Font.PLAIN, 20));
		btnExit.addActionListener(this);
		panelButton.add(btnExit);
		
		labelStatus = new JLabel();
		labelStatus.setFont(new Font("微軟正黑體", Font.PLAIN, 14));
		panelUp.add(labelStatus);
		
		labelWho = new JLabel();
		labelWho.setFont(new Font("微軟正黑體", Font.PLAIN, 18));
		panelUp.add(labelWho);
		
		//Log Panel
		JPanel panelDown = new JPanel();
		panelDown.setLayout(new GridLayout(1, 1, 0, 0));
		textArea = new JTextArea();
		textArea.setEditable(false);
		scrollPanel = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		panelDown.add(scrollPanel);
		
		panelSide.add(panelUp);
		panelSide.add(panelDown);
		
		//Title Label
		JLabel labelTitle = new JLabel("無敵棋弈王");
		labelTitle.setHorizontalAlignment(JLabel.CENTER);
		labelTitle.setForeground(Color.RED);
		labelTitle.setFont(new Font("微軟正黑體", Font.BOLD | Font.ITALIC, 44));
		this.getContentPane().add(labelTitle, BorderLayout.NORTH);
	}
	
	public abstract void undo();
	
	public abstract void reset();
	
	/**
	 * Writes to the middle row of the upper side panel.
	 */
	public void showStatus(String status){
		labelStatus.setText(status);
	}
	
	public abstract void saveGame();
	
	public abstract void loadGame();
	
	/**
	 * Matches the event's action command against each button's text; a JButton with no explicit
	 * action command reports its text.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand()==btnUndo.getText()){
			undo();
		}
		else if(e.getActionCommand()==btnReset.getText()){
			reset();
		}
		else if(e.getActionCommand()==btnExit.getText()){
			menu.showMenu();
			dispose();
		}
	}
	
	class WListener implements WindowListener {
		@Override
		// called when the window is first made visible.
		public void windowOpened(WindowEvent e) {}

		@Override
		// called when the user/OS thinks the window should close.
		public void windowClosing(WindowEvent e) {
			// frameTemplate sets DO_NOTHING_ON_CLOSE, so the board frame itself stays open after
			// this returns unless something else disposes it.
			menu.showMenu();
		}

		@Override
		// a system menu close command or call of dispose().
		public void windowClosed(WindowEvent e) {}

		@Override
		// called when the window becomes the active window.
		public void windowActivated(WindowEvent e) {}
		
		@Override
		// called whenever another window becomes active.
		public void windowDeactivated(WindowEvent e) {}

		@Override
		// called when the window moves from an iconified state (minimized) to a normal state.
		public void windowDeiconified(WindowEvent e) {}

		@Override
		// called when the window is minimized.
		public void windowIconified(WindowEvent e) {}
	}
}
