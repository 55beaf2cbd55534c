import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Drives the program's own windows for the tests on the event thread, as a user would.
 */
public class testHelp {
	/** The title of the last dialog that answer() pressed a button on. */
	static volatile String pressed;
	
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
	
	/** Releases the mouse in the middle of a square's label, which the board counts as a click. */
	public static void click(JLabel label) throws Exception {
		edt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_RELEASED, 0, 0,
				label.getWidth() / 2, label.getHeight() / 2, 1, false)));
	}
	
	/** Once a modal dialog shows a button with this text, runs whileOpen and presses the button. */
	public static void answer(String text, Runnable whileOpen) {
		pressed = null;
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				JButton button = w instanceof JDialog && w.isShowing() ? find(w, text) : null;
				if (button != null) {
					timer.stop();
					if (whileOpen != null) {
						whileOpen.run();
					}
					pressed = ((JDialog) w).getTitle();
					button.doClick();
					return;
				}
			}
		});
		timer.start();
	}
	
	static JButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			JButton button = child instanceof Container ? find((Container) child, text) : null;
			if (button != null) {
				return button;
			}
		}
		return null;
	}
}
