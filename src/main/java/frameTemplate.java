/*
 * Base window for the game: fixed size, an inert close button unless a subclass changes it, a
 * Swing-drawn title bar, and dataFolder set to the AppData environment variable plus /.chessKing.
 */
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

public abstract class frameTemplate extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	String dataFolder="";
	
	public frameTemplate(){
		dataFolder = System.getenv("AppData");
		dataFolder+= "/.chessKing";
		
		this.setResizable(false);
		
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		this.setUndecorated(true);
		this.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
	}
}
