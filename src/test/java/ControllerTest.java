import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The window's jobs, through new Controller() as Program creates it, against the webservice
 * stand-in started on Model's port and password
 */
public class ControllerTest {
	private static final String SERVO = "servo 84174";
	private static final String RFID = "rfid 77985";
	private PhidgetWebservice standIn;
	private Controller controller;

	/**
	 * Starts the stand-in and the program's window
	 */
	@Before
	public void start() throws Exception {
		standIn = new PhidgetWebservice(5001, new Model().getServer_pass());
		controller = new Controller();
	}

	/**
	 * Closes the window and stops the stand-in
	 */
	@After
	public void stop() throws Exception {
		controller.view.dispose();
		standIn.stop();
	}

	/**
	 * Connect resets the three servos to their defaults, engaged; pressed again it disconnects
	 */
	@Test
	public void connectResetsServosAndDisconnects() throws Exception {
		connect();
		assertEquals("true", status("Connected:"));
		assertEquals("Disconnect", connectButton().getText());
		assertEquals("102.0\u00B0", status("Base position:"));
		assertEquals("110.0\u00B0", status("Arm position:"));
		assertEquals("116.0\u00B0", status("Head position:"));
		String[] defaults = { "102.0", "110.0", "116.0" };
		for (int servo = 0; servo < 3; servo++) {
			assertEquals(defaults[servo], standIn.value(SERVO, "position", servo));
			assertEquals("true", standIn.value(SERVO, "engaged", servo));
		}
		click(connectButton());
		assertEquals("false", status("Connected:"));
		assertEquals("  Connect  ", connectButton().getText());

		SwingUtilities.invokeAndWait(() -> ((JTextField) find(JTextField.class, "localhost")).setText("nohost.invalid"));
		click(connectButton());
		Thread.sleep(1000);
		assertEquals("false", status("Connected:"));
	}

	/**
	 * Controls > Trigger toggles the trigger output and its status
	 */
	@Test
	public void triggerMenuTogglesFiring() throws Exception {
		connect();
		click(item("Trigger"));
		assertEquals("true", standIn.value(RFID, "output", 1));
		assertEquals("true", status("Trigger firing:"));
		click(item("Trigger"));
		assertEquals("false", standIn.value(RFID, "output", 1));
		assertEquals("false", status("Trigger firing:"));
	}

	/**
	 * Holding F fires until it is released; its repeats change nothing, nor does the menu's
	 * accelerator
	 */
	@Test
	public void holdingFFiresUntilReleased() throws Exception {
		connect();
		key(KeyEvent.KEY_PRESSED, 'f');
		assertEquals("true", standIn.value(RFID, "output", 1));
		key(KeyEvent.KEY_PRESSED, 'f');
		assertEquals("true", standIn.value(RFID, "output", 1));
		key(KeyEvent.KEY_RELEASED, 'f');
		assertEquals("false", standIn.value(RFID, "output", 1));
	}

	/**
	 * Reset while firing stops the trigger, so that the next toggle fires and says so
	 */
	@Test
	public void resetWhileFiringStopsTrigger() throws Exception {
		connect();
		click(item("Trigger"));
		click(button("Reset"));
		assertEquals("false", standIn.value(RFID, "output", 1));
		click(item("Trigger"));
		assertEquals("true", standIn.value(RFID, "output", 1));
		assertEquals("true", status("Trigger firing:"));
	}

	/**
	 * Presses Connect and waits until the servos are reset
	 */
	void connect() throws Exception {
		click(connectButton());
		eventually(true, () -> button("Disable") != null);
		// The second board's attach resets the servos once more, just after the first.
		Thread.sleep(300);
	}

	/**
	 * Waits up to five seconds for the expected value
	 */
	static void eventually(Object expected, Supplier<Object> actual) throws InterruptedException {
		for (int i = 0; i < 100 && !expected.equals(actual.get()); i++) {
			Thread.sleep(50);
		}
		assertEquals(expected, actual.get());
	}

	/**
	 * Clicks a button or menu item on the event thread
	 */
	static void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(() -> button.doClick(0));
	}

	/**
	 * Sends a key event to a button of the window, as a key pressed while it has the focus
	 */
	void key(int id, char key) throws Exception {
		JButton target = button("Reset");
		SwingUtilities.invokeAndWait(() -> target.dispatchEvent(new KeyEvent(target, id,
				System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(key), key)));
	}

	/**
	 * @return the menu item with this text, or null
	 */
	JMenuItem item(String text) {
		JMenuBar bar = controller.view.getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++) {
			for (Component c : bar.getMenu(m).getMenuComponents()) {
				if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
					return (JMenuItem) c;
				}
			}
		}
		return null;
	}

	/**
	 * @return the text of the status panel's value beside the caption
	 */
	String status(String caption) {
		Component label = find(JLabel.class, caption);
		List<Component> row = List.of(label.getParent().getComponents());
		return ((JLabel) row.get(row.indexOf(label) + 1)).getText();
	}

	/**
	 * @return the button that connects and disconnects, whatever it reads
	 */
	JButton connectButton() {
		JButton button = button("  Connect  ");
		return button != null ? button : button("Disconnect");
	}

	/**
	 * @return the window's button with this text, or null
	 */
	JButton button(String text) {
		return (JButton) find(JButton.class, text);
	}

	/**
	 * @return the window's component of this type and text, or null
	 */
	Component find(Class<?> type, String text) {
		List<Component> all = new ArrayList<Component>(List.of(controller.view.getContentPane()));
		for (int i = 0; i < all.size(); i++) {
			Component c = all.get(i);
			if (c instanceof Container) {
				all.addAll(List.of(((Container) c).getComponents()));
			}
			String shown = c instanceof JLabel ? ((JLabel) c).getText()
					: c instanceof AbstractButton ? ((AbstractButton) c).getText()
					: c instanceof JTextField ? ((JTextField) c).getText() : null;
			if (type.isInstance(c) && text.equals(shown)) {
				return c;
			}
		}
		return null;
	}
}
