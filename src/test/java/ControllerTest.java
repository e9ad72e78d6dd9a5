import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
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
		// stop joins the accept thread, so port 5001 is free again before the next test binds it.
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
		assertServosAtDefaults();
		click(connectButton());
		assertEquals("false", status("Connected:"));
		assertEquals("  Connect  ", connectButton().getText());

		// The field is found by its current text, so it must be looked up while it still reads
		// "localhost".
		JTextField address = (JTextField) find(JTextField.class, "localhost");
		// Names under .invalid never resolve, so this connect has to fail.
		SwingUtilities.invokeAndWait(() -> address.setText("nohost.invalid"));
		click(connectButton());
		// The connect runs in the background, and the wait gives it time to fail before the status
		// is read.
		Thread.sleep(1000);
		assertEquals("false", status("Connected:"));
	}

	/**
	 * The password is the server_pass setting where one is given
	 */
	@Test
	public void connectUsesServerPassSetting() throws Exception {
		standIn.stop();
		standIn = new PhidgetWebservice(5001, "changed");
		controller.view.dispose();
		// The setting only needs to stand while the Controller is built, and clearing it in
		// finally keeps it out of later tests.
		System.setProperty("server_pass", "changed");
		try {
			controller = new Controller();
		} finally {
			System.clearProperty("server_pass");
		}
		connect();
		assertEquals("true", status("Connected:"));
	}

	/**
	 * Controls > Trigger toggles the trigger output and its status
	 */
	@Test
	public void triggerMenuTogglesFiring() throws Exception {
		connect();
		click(item("Trigger"));
		assertEquals("true", output(1));
		assertEquals("true", status("Trigger firing:"));
		click(item("Trigger"));
		assertEquals("false", output(1));
		assertEquals("false", status("Trigger firing:"));
	}

	/**
	 * Holding F fires until it is released or Reset; its repeats change nothing, nor does the
	 * menu's accelerator
	 */
	@Test
	public void holdingFFiresUntilReleased() throws Exception {
		connect();
		key(KeyEvent.KEY_PRESSED, 'f');
		assertEquals("true", output(1));
		// A second press with no release stands for the key's auto-repeat.
		key(KeyEvent.KEY_PRESSED, 'f');
		assertEquals("true", output(1));
		key(KeyEvent.KEY_RELEASED, 'f');
		assertEquals("false", output(1));

		key(KeyEvent.KEY_PRESSED, 'f');
		// Q is pressed and released while F is still held, so F's later release must find the
		// trigger already off.
		key('q');
		key(KeyEvent.KEY_RELEASED, 'f');
		assertEquals("false", output(1));
	}

	/**
	 * Reset (button and Q) puts the servos back to their defaults, engaged, and stops the trigger,
	 * so that the next toggle fires and says so
	 */
	@Test
	public void resetRestoresDefaults() throws Exception {
		connect();
		// Base, arm and engage are changed first so that Reset has something to undo; E leaves the
		// servos disengaged.
		key('d');
		key('r');
		key('e');
		click(item("Trigger"));
		click(button("Reset"));
		assertServosAtDefaults();
		assertEquals("false", output(1));
		// Reset engages the servos again, so the button offers Disable.
		assertNotNull(button("Disable"));
		click(item("Trigger"));
		assertEquals("true", output(1));
		assertEquals("true", status("Trigger firing:"));
		key('q');
		assertEquals("false", output(1));
	}

	/**
	 * The base turns 5 degrees a step, repeated while a button is held, within 30 and 208
	 */
	@Test
	public void baseTurnsWithinItsLimits() throws Exception {
		connect();
		// Stopping at 150 leaves the base short of its limit, so any move after the release would
		// show.
		hold(button("Right"), () -> controller.model.getBasepos() >= 150);
		double released = controller.model.getBasepos();
		// If the repeat outlived the mouse release, the base would move on within this wait.
		Thread.sleep(100);
		assertEquals(released, controller.model.getBasepos(), 0);
		// Steps of 5 from 102 reach 207, and the next step is cut to 208.
		hold(button("Right"), () -> controller.model.getBasepos() == 208);
		assertEquals("208.0", position(0));
		// Steps down from 208 reach 33, and the last one is cut to 30.
		hold(button("Left"), () -> controller.model.getBasepos() == 30);
		assertEquals("30.0", position(0));
		assertEquals("30.0\u00B0", status("Base position:"));
		key('d');
		assertEquals("35.0", position(0));
		key('a');
		assertEquals("30.0", position(0));
	}

	/**
	 * The head moves 5 degrees a step within its current limits, 71 and 161 from the defaults
	 */
	@Test
	public void headMovesWithinItsLimits() throws Exception {
		connect();
		// From the head's default of 116, nine steps up land exactly on 71, and eighteen steps
		// down land on 161.
		hold(button("Up"), () -> controller.model.getHeadpos() == 71);
		assertEquals("71.0", position(2));
		hold(button("Down"), () -> controller.model.getHeadpos() == 161);
		assertEquals("161.0", position(2));
		assertEquals("161.0\u00B0", status("Head position:"));
		key('w');
		assertEquals("156.0", position(2));
		key('s');
		assertEquals("161.0", position(2));
	}

	/**
	 * The arm moves 3 degrees a step within 87 and 135; the head follows, and its limit on that
	 * side widens by the arm's deflection, never past 30 and 208
	 */
	@Test
	public void armMovesAndHeadFollows() throws Exception {
		connect();
		// R moves the arm 3 degrees, from 110 to 107, and the head follows by the same 3, from 116
		// to 113.
		key('r');
		assertEquals("107.0", position(1));
		assertEquals("113.0", position(2));
		// The head's lower limit widens by the arm's deflection: 71 + (107 - 110) = 68.
		assertEquals("68.0", standIn.value(SERVO, "positionMin", 2));
		assertEquals(68.0, controller.model.getHeadpos_min(), 0);
		// Steps of 3 from 107 reach 134, and the last step is cut to 135; the head follows by 28,
		// to 141.
		hold(button("Backw."), () -> controller.model.getArmpos() == 135);
		assertEquals("141.0", position(2));
		// The upper limit widens the same way: 161 + (135 - 110) = 186.
		assertEquals("186.0", standIn.value(SERVO, "positionMax", 2));
		assertEquals(186.0, controller.model.getHeadpos_max(), 0);
		// From 135 down to 87 is 16 whole steps; the head follows by 48, to 93, and its lower
		// limit becomes 71 + (87 - 110) = 48.
		hold(button("Forw."), () -> controller.model.getArmpos() == 87);
		assertEquals("93.0", position(2));
		assertEquals("48.0", standIn.value(SERVO, "positionMin", 2));
		assertEquals(48.0, controller.model.getHeadpos_min(), 0);
		key('c');
		assertEquals("90.0", position(1));
		assertEquals("90.0\u00B0", status("Arm position:"));
	}

	/**
	 * Engage disengages the three servos, and again engages them
	 */
	@Test
	public void engageToggles() throws Exception {
		connect();
		click(button("Disable"));
		for (int servo = 0; servo < 3; servo++) {
			assertEquals("false", standIn.value(SERVO, "engaged", servo));
		}
		assertNotNull(button("Engage"));
		key('e');
		for (int servo = 0; servo < 3; servo++) {
			assertEquals("true", standIn.value(SERVO, "engaged", servo));
		}
		assertNotNull(button("Disable"));
	}

	/**
	 * Pump switches output 0 on, and again off
	 */
	@Test
	public void pumpToggles() throws Exception {
		connect();
		click(button("Pump On"));
		assertEquals("true", output(0));
		assertEquals("true", status("Pump status:"));
		assertNotNull(button("Pump Off"));
		key('p');
		assertEquals("false", output(0));
		assertEquals("false", status("Pump status:"));
		assertNotNull(button("Pump On"));
	}

	/**
	 * Fire fires while the button is held; F pressed and released meanwhile stops it for good
	 */
	@Test
	public void fireWhileHeld() throws Exception {
		connect();
		// Fire acts on mouse press and release rather than on a click, so the two events are sent
		// separately.
		mouse(button("Fire"), MouseEvent.MOUSE_PRESSED);
		assertEquals("true", output(1));
		assertEquals("true", status("Trigger firing:"));
		mouse(button("Fire"), MouseEvent.MOUSE_RELEASED);
		assertEquals("false", output(1));
		assertEquals("false", status("Trigger firing:"));

		mouse(button("Fire"), MouseEvent.MOUSE_PRESSED);
		// F pressed and released while the mouse still holds Fire ends the firing, and the later
		// mouse release must not turn it back on.
		key('f');
		mouse(button("Fire"), MouseEvent.MOUSE_RELEASED);
		assertEquals("false", output(1));
		assertEquals("false", status("Trigger firing:"));
	}

	/**
	 * The board's current readings reach the model, each for its own servo
	 */
	@Test
	public void currentReadingsReachModel() throws Exception {
		connect();
		// A moves the base 5 degrees, giving 0.1 + 0.02 × 5 = 0.2 A; R moves the arm 3 degrees and
		// the head 3, giving 0.16 A each.
		key('a');
		key('r');
		// The stand-in's made-up load: 0.1 A plus 0.02 A a degree moved
		eventually(0.2, () -> controller.model.getBasepos_current());
		// 0.1 + 0.02 × 3 is not exactly 0.16 in double arithmetic, so the reading is rounded to
		// six places before the comparison.
		eventually(0.16, () -> Math.rint(controller.model.getArmpos_current() * 1e6) / 1e6);
		eventually(0.16, () -> Math.rint(controller.model.getHeadpos_current() * 1e6) / 1e6);
	}

	/**
	 * When the server stops, the window shows the connection lost
	 */
	@Test
	public void serverStopDisconnects() throws Exception {
		connect();
		standIn.stop();
		eventually("false", () -> status("Connected:"));
		assertEquals("  Connect  ", connectButton().getText());
	}

	/**
	 * A move before connecting changes nothing and prints the error
	 */
	@Test
	public void moveBeforeConnectingChangesNothing() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// The error is only printed, so standard output is captured to see it, and it is restored
		// in finally even if the click throws.
		System.setOut(new PrintStream(printed, true));
		try {
			click(item("Base Left"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Error: "));
		// The model keeps its base default of 102.0, and the status panel keeps its initial "0°"
		// because nothing connected.
		assertEquals(102.0, controller.model.getBasepos(), 0);
		assertEquals("0\u00B0", status("Base position:"));
	}

	/**
	 * The status panel rounds to two decimals, half up
	 */
	@Test
	public void statusRoundsHalfUp() {
		// Rounding half up turns 0.125 into 0.13, where half-even would give 0.12; 7.004 comes out
		// with its trailing zero dropped, as "7.0".
		assertEquals("0.13", controller.view.round("0.125"));
		assertEquals("7.0", controller.view.round("7.004"));
	}

	/**
	 * Checks that the three servos stand engaged at their defaults, on the board and the status
	 * panel
	 */
	void assertServosAtDefaults() {
		String[] defaults = { "102.0", "110.0", "116.0" };
		String[] captions = { "Base position:", "Arm position:", "Head position:" };
		for (int servo = 0; servo < 3; servo++) {
			assertEquals(defaults[servo], position(servo));
			assertEquals("true", standIn.value(SERVO, "engaged", servo));
			assertEquals(defaults[servo] + "\u00B0", status(captions[servo]));
		}
	}

	/**
	 * Presses Connect and waits until the servos are reset
	 */
	void connect() throws Exception {
		click(connectButton());
		// The Disable button only appears once the servos are engaged, which is the sign that the
		// reset has been applied.
		eventually(true, () -> button("Disable") != null);
		// The second board's attach resets the servos once more, just after the first.
		Thread.sleep(300);
	}

	/**
	 * @return the state of the RFID board's output, on the stand-in
	 */
	String output(int index) {
		return standIn.value(RFID, "output", index);
	}

	/**
	 * @return the position of the servo, on the stand-in
	 */
	String position(int servo) {
		return standIn.value(SERVO, "position", servo);
	}

	/**
	 * Waits up to five seconds for the expected value
	 */
	static void eventually(Object expected, Supplier<Object> actual) throws InterruptedException {
		// 100 tries of 50 ms make up the five seconds, and the final assert reports the last value
		// seen.
		for (int i = 0; i < 100 && !expected.equals(actual.get()); i++) {
			Thread.sleep(50);
		}
		assertEquals(expected, actual.get());
	}

	/**
	 * Clicks a button or menu item on the event thread
	 */
	static void click(AbstractButton button) throws Exception {
		// A press time of 0 skips the pause that doClick makes by default.
		SwingUtilities.invokeAndWait(() -> button.doClick(0));
	}

	/**
	 * Presses a key and lets it go
	 */
	void key(char key) throws Exception {
		key(KeyEvent.KEY_PRESSED, key);
		key(KeyEvent.KEY_RELEASED, key);
	}

	/**
	 * Holds the mouse on a button until the condition holds, at most five seconds
	 */
	void hold(JButton button, BooleanSupplier until) throws Exception {
		mouse(button, MouseEvent.MOUSE_PRESSED);
		// 250 tries of 20 ms make up the five seconds, and the mouse is released even if the
		// condition never held.
		for (int i = 0; i < 250 && !until.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		mouse(button, MouseEvent.MOUSE_RELEASED);
	}

	/**
	 * Sends a mouse event of the left button to a button of the window
	 */
	void mouse(JButton button, int id) throws Exception {
		// The event is dispatched straight to the button, so no real pointer or window focus is
		// needed.
		SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button, id,
				System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Sends a key event to a button of the window, as a key pressed while it has the focus
	 */
	void key(int id, char key) throws Exception {
		// Reset is the target because its text stays the same in every state the tests reach,
		// unlike Connect, Engage or Pump, so it is always found.
		JButton target = button("Reset");
		SwingUtilities.invokeAndWait(() -> target.dispatchEvent(new KeyEvent(target, id,
				System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(key), key)));
	}

	/**
	 * @return the menu item with this text, or null
	 */
	JMenuItem item(String text) {
		JMenuBar bar = controller.view.getJMenuBar();
		// Only items placed directly in each top-level menu are searched, not those inside
		// submenus.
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
		// The value is the component right after its caption in the same container, so the panel
		// must keep each caption and its value next to each other.
		return ((JLabel) row.get(row.indexOf(label) + 1)).getText();
	}

	/**
	 * @return the button that connects and disconnects, whatever it reads
	 */
	JButton connectButton() {
		JButton button = button("  Connect  ");
		// The Connect text is padded with two spaces on each side and must match exactly.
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
		// The content pane is walked breadth first, with the list growing as containers are met;
		// the menu bar lies outside it, so menu items are looked up with item instead.
		List<Component> all = new ArrayList<Component>(List.of(controller.view.getContentPane()));
		for (int i = 0; i < all.size(); i++) {
			Component c = all.get(i);
			if (c instanceof Container) {
				all.addAll(List.of(((Container) c).getComponents()));
			}
			// Only labels, buttons and text fields carry a text to match, so any other component
			// never matches.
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
