/*
 * Drives a remotely connected robot arm from a Swing view: three servo channels (base, arm, head)
 * on one Phidget board and two digital outputs (trigger and pump) on a second board. The
 * constructor creates both boards and wires view buttons, menu items, keys and held mouse buttons
 * to handler methods, while board events feed connection state and per-servo current readings back
 * to the model and view. Each movement method reads the last commanded position from the model,
 * steps it by a resolution, clamps it to the model's limits, sends it to the servo and stores it
 * back. The model is shared by all handlers, and trigger_not_active plus timer are shared by the
 * key and mouse listeners so that presses and releases pair up.
 */
import com.phidgets.AdvancedServoPhidget;
import com.phidgets.PhidgetException;
import com.phidgets.RFIDPhidget;
import com.phidgets.event.AttachEvent;
import com.phidgets.event.AttachListener;
import com.phidgets.event.CurrentChangeEvent;
import com.phidgets.event.CurrentChangeListener;
import com.phidgets.event.DetachEvent;
import com.phidgets.event.DetachListener;
import com.phidgets.event.ServerConnectEvent;
import com.phidgets.event.ServerConnectListener;
import com.phidgets.event.ServerDisconnectEvent;
import com.phidgets.event.ServerDisconnectListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Timer;

public class Controller {

	/**
	 * Created at field initialisation, before the constructor body, so the listeners registered
	 * there already have a view and a model to work with.
	 */
	View view = new View();
	Model model = new Model();

	/**
	 * Drives the base, arm and head channels, whose indices are read from the model on each call.
	 */
	private AdvancedServoPhidget servo;
	/**
	 * Used here only for its digital outputs, whose indices also come from the model.
	 */
	private RFIDPhidget rfid;
	/**
	 * Shared guard between keyListener and mouseListener: false while a held key or button has
	 * fired the trigger and its release has not yet toggled it back.
	 */
	private boolean trigger_not_active = true;
	/**
	 * Repeat timer of the most recently pressed movement button; each press replaces it and each
	 * movement release stops it.
	 */
	Timer timer;

	/**
	 * Creates the servo & rfid Phidgets and registers all listeners
	 */
	public Controller() {
		try {
			servo = new AdvancedServoPhidget();
			rfid = new RFIDPhidget();
		} catch (PhidgetException ex) {
			System.out.println(ex.getDescription() + " Phidget Error"
					+ ex.getErrorNumber() + " " + 0);
		}

		// Each mouse listener carries a tag that picks its action on press; movement tags repeat
		// on a timer while the button is held, and "trigger" fires only while held.
		view.addMouseListenerToBaseLeft(new mouseListener("baseLeft"));
		view.addMouseListenerToBaseRight(new mouseListener("baseRight"));
		view.addMouseListenerToArmForward(new mouseListener("armForward"));
		view.addMouseListenerToArmBackward(new mouseListener("armBackward"));
		view.addMouseListenerToHeadUp(new mouseListener("headUp"));
		view.addMouseListenerToHeadDown(new mouseListener("headDown"));
		view.addMouseListenerToTrigger(new mouseListener("trigger"));

		view.addListenerToKey(new keyListener());
		
		// The connect button and the connect-to menu item share one handler, so both toggle
		// between connecting and disconnecting.
		view.addListenerToConnect(new connectListener());
		view.addListenerToPump(new pumpListener());
		view.addListenerToEngage(new engageListener());
		view.addListenerToReset(new resetListener());
		view.addListenerToConnectTo(new connectListener());
		view.addListenerToQuit(new quitListener());

		// The Controls menu items reach the same methods as the on-screen buttons, apart from
		// trigger, which is a plain toggle here rather than a held action.
		view.addListenerToControlsReset(new resetListener());
		view.addListenerToControlsEngage(new engageListener());
		view.addListenerToControlsBaseLeft(new baseLeftListener());
		view.addListenerToControlsBaseRight(new baseRightListener());
		view.addListenerToControlsHeadUp(new headUpListener());
		view.addListenerToControlsHeadDown(new headDownListener());
		view.addListenerToControlsArmForward(new armForwardListener());
		view.addListenerToControlsArmBackward(new armBackwardListener());
		view.addListenerToControlsPump(new pumpListener());
		view.addListenerToControlsTrigger(new triggerListener());

		view.addListenerToWiki(new wikiListener());
		
		// Both boards share the same connect and disconnect listeners, so a server event from
		// either one updates the single connected flag; only the servo board reports current.
		servo.addServerConnectListener(new serverconnectListener());
		servo.addServerDisconnectListener(new serverdisconnectListener());
		servo.addAttachListener(new phidgetattachListener());
		servo.addDetachListener(new phidgetdetachListener());
		servo.addCurrentChangeListener(new currentChangeListener());

		rfid.addServerConnectListener(new serverconnectListener());
		rfid.addServerDisconnectListener(new serverdisconnectListener());
		// An attach of either board reaches phidgetattachListener, which resets only once the
		// servo board reports itself attached.
		rfid.addAttachListener(new phidgetattachListener());
		rfid.addDetachListener(new phidgetdetachListener());
	}

	/**
	 * Resets all three servos to their default configuration
	 */
	public void resetServos() {
		try {
			System.out.println("Reseting servo configuration...");

			// Arm
			servo.setAcceleration(model.getArmservo(), model.getArmpos_acc());

			servo.setVelocityLimit(model.getArmservo(),
					model.getArmpos_vel());
			servo.setPosition(model.getArmservo(), model.getArmpos_def());

			servo.setPositionMin(model.getArmservo(),
					model.getArmpos_min());
			servo.setPositionMax(model.getArmservo(),
					model.getArmpos_max());

			
			// The status pairs the default target with the last measured current reading, which is
			// left as it was.
			view.setStatusArmpos(Double.toString(model.getArmpos_def()),
					Double.toString(model.getArmpos_current()));
			// The commanded position in the model is reset so the next step starts from the
			// default.
			model.setArmpos(model.getArmpos_def());
			servo.setSpeedRampingOn(model.getArmservo(), true);
			servo.setEngaged(model.getArmservo(), true);

			// Head
			servo.setAcceleration(model.getHeadservo(), model.getHeadpos_acc());
			servo.setVelocityLimit(model.getHeadservo(),
					model.getHeadpos_vel());
			servo.setPosition(model.getHeadservo(), model.getHeadpos_def());

			// Uses the model's current head limits, which armForward and armBackward may have
			// moved, not the absolute bounds.
			servo.setPositionMin(model.getHeadservo(),
					model.getHeadpos_min());

			servo.setPositionMax(model.getHeadservo(),
					model.getHeadpos_max());

			view.setStatusHeadpos(Double.toString(model.getHeadpos_def()),
					Double.toString(model.getHeadpos_current()));
			model.setHeadpos(model.getHeadpos_def());
			servo.setSpeedRampingOn(model.getHeadservo(), true);
			servo.setEngaged(model.getHeadservo(), true);
			// Base
			servo.setAcceleration(model.getBaseservo(), model.getBasepos_acc());
			servo.setVelocityLimit(model.getBaseservo(),
					model.getBasepos_vel());
			servo.setPosition(model.getBaseservo(), model.getBasepos_def());

			servo.setPositionMin(model.getBaseservo(),
					model.getBasepos_min());
			servo.setPositionMax(model.getBaseservo(),
					model.getBasepos_max());

			view.setStatusBasepos(Double.toString(model.getBasepos_def()),
					Double.toString(model.getBasepos_current()));
			model.setBasepos(model.getBasepos_def());
			servo.setSpeedRampingOn(model.getBaseservo(), true);
			servo.setEngaged(model.getBaseservo(), true);

			// The trigger output, its status and the model's trigger flag go back to their
			// default, and the engage flag in the model is set from that same default value.
			// The trigger counts as not active, so releasing a fire key held through the reset
			// does not switch the output on again.
			rfid.setOutputState(model.getTriggeroutput(),
					model.isTrigger_def());
			view.setStatusTrigger(Boolean.toString(model.isTrigger_def()));
			model.setTrigger(model.isTrigger_def());
			trigger_not_active = true;
			model.setEngage(model.isTrigger_def());
			view.setControlsEngage(model.isEngage());
		} catch (Exception ex) {
			// An exception stops the sequence at that point; channels already configured keep
			// their new settings and the later ones stay as they were.
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Opens the Wiki
	 * @param uri
	 */
	public void openWebpage(String uri) {
		// The command is picked by os.name: an exact match of "Mac OS X", or any name containing
		// "Windows"; other systems only get a printed message, and an IOException from exec is
		// ignored.
		String osName = System.getProperty("os.name");
		try {
			if (osName.equals("Mac OS X")) {
				Runtime.getRuntime().exec("open " + uri);
			} else if (osName.contains("Windows")) {
				Runtime.getRuntime().exec("cmd /C start " + uri);
			} else {
				System.out.println("Cannot open website!");
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Connects everything to the given Host, or disconnects if already connected
	 */
	public void connect() {
		try {
			// Both boards are closed on either branch, so a connect always starts from a freshly
			// opened pair.
			rfid.close();
			servo.close();
			// Only the disconnect branch changes the connected flag here; after open, the flag is
			// set later by serverconnectListener through connected().
			if (model.isConnected()) {
				System.out.println("Disconnecting from current server.");
				view.setConnect_button("  Connect  ");
				model.setConnected(false);
				view.setStatusConnected(Boolean.toString(model.isConnected()));
				view.setStatusConnectedColor(new Color(200, 0, 0));
			} else {
				// The address typed in the view is stored in the model before both opens read it
				// back.
				model.setAddress(view.getAddress());
				System.out.println("Connecting to server at "
						+ model.getAddress());
				// Both boards open against the same address, port and password taken from the
				// model; only the first argument differs between the two calls.
				servo.open(84174, model.getAddress(), 5001,
						model.getServer_pass());
				rfid.open(77985, model.getAddress(), 5001,
						model.getServer_pass());
			}
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Marks the connection as alive in the model and the UI
	 */
	public void connected() {
		try {
			// Called once per board's server connection, so it may run twice in a row; each run
			// writes the same values.
			model.setConnected(true);
			view.setStatusConnected(Boolean.toString(model.isConnected()));
			view.setStatusConnectedColor(new Color(0, 200, 0));
			view.setConnect_button("Disconnect");
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Marks the connection as lost in the model and the UI
	 */
	public void disconnected() {
		try {
			model.setConnected(false);
			view.setConnect_button("  Connect  ");
			view.setStatusConnected(Boolean.toString(model.isConnected()));
			view.setStatusConnectedColor(new Color(200, 0, 0));
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Elbow up head servo
	 */
	public void headUp() {
		System.out.println("head min: " + model.getHeadpos_min() + " head min absolute: " + model.getHeadpos_min_absolute());
		try {
			// Up means a smaller position: the step is subtracted and the result is clamped at the
			// current head min, inclusive. Example: pos 100, res 2, min 99 gives 98, clamped to
			// 99.
			double newpos = model.getHeadpos() - model.getHeadpos_res();
			if (newpos <= model.getHeadpos_min()) {
				newpos = model.getHeadpos_min();
				System.out.println("Min position reached!");
			}
			servo.setPosition(model.getHeadservo(), newpos);
			// The model keeps the commanded value, not the measured one, so repeated steps add up
			// even while the servo is still travelling.
			model.setHeadpos(newpos);

			view.setStatusHeadpos(Double.toString(newpos),
					Double.toString(model.getHeadpos_current()));
			
			System.out.println("head up min: " + model.getHeadpos_min() + " head up pos: " + newpos );

		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}
	
	/**
	 * Elbow down head servo
	 */
	public void headDown() {
		try {
			
			// Down adds the step and clamps at the current head max. Example: pos 150, res 2, max
			// 151 gives 152, clamped to 151.
			double newpos = model.getHeadpos() + model.getHeadpos_res();
			if (newpos >= model.getHeadpos_max()) {
				newpos = model.getHeadpos_max();
				System.out.println("Max position reached!");
			}

			servo.setPosition(model.getHeadservo(), newpos);
			model.setHeadpos(newpos);

			view.setStatusHeadpos(Double.toString(newpos),
					Double.toString(model.getHeadpos_current()));
			
			System.out.println("head down max: " + model.getHeadpos_max() + " head down pos: " + newpos );
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Arm servo forward
	 */
	public void armForward() {
		try {
			// Forward lowers the arm position and moves the head by the same amount in the same
			// direction, so the head angle follows the arm.
			double newpos = model.getArmpos() - model.getArmpos_res();
			double newheadpos = model.getHeadpos() - model.getArmpos_res();

			if (newpos <= model.getArmpos_min()) {
				newpos = model.getArmpos_min();
				// When the arm hits its min, the head moves only by the arm's real travel.
				// Example: arm 12, min 10, res 5 gives 7, clamped to 10, so the head moves by 2
				// instead of 5.
				newheadpos = model.getHeadpos()
						- (model.getArmpos() - model.getArmpos_min());
				System.out.println("Min position reached!");
			}
			servo.setPosition(model.getArmservo(), newpos);
			model.setArmpos(newpos);

			view.setStatusArmpos(Double.toString(newpos),
					Double.toString(model.getArmpos_current()));
			
			double deflection;
			
			// calculate deflection of the arm servo pos to default pos
			if (model.getArmpos() < model.getArmpos_def()) {
				 deflection = model.getArmpos_def() - model.getArmpos();
			} else {
				 deflection = model.getArmpos() - model.getArmpos_def();
			}
			
			System.out.println("arm pos def: " + model.getArmpos_def() + " arm pos: " + model.getArmpos() );
			System.out.println("head pos min: " + model.getHeadpos_min() + " arm deflict: " + deflection );
			
			// set deflection to new min
			double newheadmin = model.getHeadpos_def() - model.getHeadpos_range_ang() - deflection;
			if (newheadmin >= model.getHeadpos_min_absolute()) {
				model.setHeadpos_min(newheadmin);
				servo.setPositionMin(model.getHeadservo(), newheadmin);
			} else {
				model.setHeadpos_min(model.getHeadpos_min_absolute());
				servo.setPositionMin(model.getHeadservo(),
						model.getHeadpos_min_absolute());
			}
			
			System.out.println("New head min: " + model.getHeadpos_min() );
			
			// move elbow if new pos is higher than new min
			if (newheadpos >= model.getHeadpos_min()) {
				servo.setPosition(model.getHeadservo(), newheadpos);
				model.setHeadpos(newheadpos);

				view.setStatusHeadpos(Double.toString(newheadpos),
						Double.toString(model.getHeadpos_current()));
			}
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Arm servo backwards
	 */
	public void armBackward() {
		try {
			
			// Mirror of armForward: the arm position grows, and the head is moved by the same
			// amount or, at the arm max, by the arm's real travel.
			double newpos = model.getArmpos() + model.getArmpos_res();
			double newheadpos = model.getHeadpos() + model.getArmpos_res();

			if (newpos >= model.getArmpos_max()) {
				newpos = model.getArmpos_max();
				newheadpos = model.getHeadpos()
						+ (model.getArmpos_max() - model.getArmpos());
				System.out.println("Max position reached!");
			}

			servo.setPosition(model.getArmservo(), newpos);
			model.setArmpos(newpos);

			view.setStatusArmpos(Double.toString(newpos),
					Double.toString(model.getArmpos_current()));
			
			// calculate deflection of the arm servo pos to default pos
			double deflection;
			if (model.getArmpos() < model.getArmpos_def()) {
				deflection = model.getArmpos_def() - model.getArmpos();
			} else {
				deflection = model.getArmpos() - model.getArmpos_def();
			}
			
			
			System.out.println("arm pos def: " + model.getArmpos_def() + " arm pos: " + model.getArmpos() );
			System.out.println("head pos max: " + model.getHeadpos_max() + " arm deflict: " + deflection );
			
			// set deflection to new max
			double newheadmax = model.getHeadpos_def() + model.getHeadpos_range_ang() + deflection;
			if (newheadmax <= model.getHeadpos_max_absolute()) {
				model.setHeadpos_max(newheadmax);
				servo.setPositionMax(model.getHeadservo(), newheadmax);
			} else {
				model.setHeadpos_max(model.getHeadpos_max_absolute());
				servo.setPositionMax(model.getHeadservo(),
						model.getHeadpos_max_absolute());
			}
			
			System.out.println("New head max: " + model.getHeadpos_max() );
			
			// move elbow if new pos is lower than new max
			if (newheadpos <= model.getHeadpos_max()) {
				servo.setPosition(model.getHeadservo(), newheadpos);
				model.setHeadpos(newheadpos);

				view.setStatusHeadpos(Double.toString(newheadpos),
						Double.toString(model.getHeadpos_current()));
			}
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Turn base left
	 */
	public void baseLeft() {
		try {
			// Left lowers the base position by one step, clamped at the min; the base limits are
			// not changed by any other movement.
			double newpos = model.getBasepos() - model.getBasepos_res();
			if (newpos <= model.getBasepos_min()) {
				newpos = model.getBasepos_min();
				System.out.println("Min position reached!");
			}
			servo.setPosition(model.getBaseservo(), newpos);
			model.setBasepos(newpos);

			view.setStatusBasepos(Double.toString(newpos),
					Double.toString(model.getBasepos_current()));
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * turn base right
	 */
	public void baseRight() {
		try {
			// Right raises the base position by one step, clamped at the max.
			double newpos = model.getBasepos() + model.getBasepos_res();
			if (newpos >= model.getBasepos_max()) {
				newpos = model.getBasepos_max();
				System.out.println("Max position reached!");
			}

			servo.setPosition(model.getBaseservo(), newpos);
			model.setBasepos(newpos);

			view.setStatusBasepos(Double.toString(newpos),
					Double.toString(model.getBasepos_current()));

		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Turn on or off the pump
	 */
	public void pump() {
		try {

			// The output is flipped from the state read back from the board, while the model flag
			// is flipped from its own previous value.
			boolean pump_state = rfid.getOutputState(model.getPumpoutput());
			rfid.setOutputState(model.getPumpoutput(), !pump_state);

			model.setPump(!model.isPump());

			view.setStatusPump(Boolean.toString(model.isPump()));
			
			// The label is chosen from the state before the flip: when the output was on and is
			// now off, the control reads "Pump On".
			String pump_txt = pump_state ? "Pump On" : "Pump Off";
			view.setControlsPump(pump_txt);
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Change the state of the trigger from on to off and vice versa
	 */
	public void trigger() {
		try {

			// Same flip pattern as pump; a held trigger is two calls to this method, one on press
			// and one on release.
			boolean trigger_state = rfid
					.getOutputState(model.getTriggeroutput());
			rfid.setOutputState(model.getTriggeroutput(), !trigger_state);
			model.setTrigger(!model.isTrigger());

			view.setStatusTrigger(Boolean.toString(model.isTrigger()));

		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * Toggles the engaged state of the servos
	 */
	public void engage() {
		try {
			// Only the arm channel's state is read, and its inverse is written to all three
			// channels, so they all end up in the same engaged state.
			boolean engage_state = servo.getEngaged(model.getArmservo());

			servo.setEngaged(model.getArmservo(), !engage_state);
			servo.setEngaged(model.getBaseservo(), !engage_state);
			servo.setEngaged(model.getHeadservo(), !engage_state);

			model.setEngage(!model.isEngage());
			System.out.println("Setting engage state to: " + !engage_state);

			view.setControlsEngage(model.isEngage());
		} catch (Exception ex) {
			System.out.println("Error: " + ex);
		}
	}

	/**
	 * This listener gets triggered every time the servo sends the current
	 */
	class currentChangeListener implements CurrentChangeListener {
		public void currentChanged(CurrentChangeEvent evt) {
			// The event index is matched against the three channel numbers; any other index is
			// ignored.
			if (evt.getIndex() == model.getBaseservo()) {
				model.setBasepos_current(evt.getValue());
				// The status shows the commanded position from the model next to the new current
				// reading.
				view.setStatusBasepos(Double.toString(model.getBasepos()),
						Double.toString(model.getBasepos_current()));
			} else if (evt.getIndex() == model.getArmservo()) {
				model.setArmpos_current(evt.getValue());
				view.setStatusArmpos(Double.toString(model.getArmpos()),
						Double.toString(model.getArmpos_current()));
			} else if (evt.getIndex() == model.getHeadservo()) {
				model.setHeadpos_current(evt.getValue());
				view.setStatusHeadpos(Double.toString(model.getHeadpos()),
						Double.toString(model.getHeadpos_current()));
			}
		}
	}

	/**
	 * Trigger the connect function
	 */
	class connectListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			connect();
		}
	}

	/**
	 * Triggers the Button function baseLeft
	 */
	class baseLeftListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// Prints the click before moving; the other movement listeners call their method
			// straight away.
			System.out.println("clicked baseLeft");
			baseLeft();
		}
	}

	/**
	 * Trigger baseRight
	 */
	class baseRightListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			baseRight();
		}
	}

	/**
	 * Trigger armForward
	 */
	class armForwardListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			armForward();
		}
	}

	/**
	 * Trigger armBackward
	 */
	class armBackwardListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			armBackward();
		}
	}

	/**
	 * trigger headUp
	 */
	class headUpListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			headUp();
		}
	}

	/**
	 * trigger headDown
	 */
	class headDownListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			headDown();
		}
	}

	/**
	 * trigger pump
	 */
	class pumpListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			pump();
		}
	}

	/**
	 * trigger trigger
	 */
	class triggerListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			trigger();
		}
	}

	/**
	 * trigger engage
	 */
	class engageListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			engage();
		}
	}

	/**
	 * trigger reset
	 */
	class resetListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			resetServos();
		}
	}

	/**
	 * close program
	 */
	class quitListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// Ends the JVM at once with status 0.
			System.exit(0);
		}
	}

	/**
	 * open the wiki
	 */
	class wikiListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// Opens the wiki page with the platform command chosen in openWebpage.
			openWebpage("http://wiki.example/wiki/index.php/Robotic_Arm");
		}
	}

	/**
	 * This listener informs that one of the Phidgets Models got attached
	 */
	class phidgetattachListener implements AttachListener {
		public void attached(AttachEvent evt) {
			System.out.println("Attached: " + evt);
			try {
				// The check is on the servo board whatever board sent the event; when rfid
				// attaches first nothing happens, and a reset that runs before rfid is attached
				// stops at the trigger step, after all three servos are configured.
				if (servo.isAttached()) {
					resetServos();
				}
			} catch (Exception ex) {
				System.out.println("Error: " + ex.getMessage());
			}
		}
	}

	/**
	 * This listener informs when one of the Phidgets gets detached
	 */
	class phidgetdetachListener implements DetachListener {
		public void detached(DetachEvent evt) {
			// Only logs; model and view state are left as they are.
			System.out.println("Detached: " + evt);
		}
	}

	/**
	 * Listener that informs about successful connections
	 */
	class serverconnectListener implements ServerConnectListener {
		public void serverConnected(ServerConnectEvent evt) {
			System.out.println("Connected: " + evt);
			// Each board's server connection marks the link as alive.
			connected();

		}
	}

	/**
	 * This listener gets triggered when the connection gets lost
	 */
	class serverdisconnectListener implements ServerDisconnectListener {
		public void serverDisconnected(ServerDisconnectEvent evt) {
			System.out.println("Disconnected: " + evt);
			// Either board losing its server marks the link as lost for both.
			disconnected();
		}
	}

	/**
	 * This listener gets the hotkeys from the UI
	 */
	class keyListener implements KeyListener {
		/**
		 * Unused; firing is handled on press and release only.
		 */
		public void keyTyped(KeyEvent evt) {
		}

		public void keyReleased(KeyEvent evt) {
			
			System.out.println("key released");
			// Only a lowercase "f" matches, so shift-F or caps lock does not fire.
			Character key = evt.getKeyChar();
		
			if (key.toString().equals("f")) {
				System.out.println("key released, stop firing.. ");
				
				// Releasing "f" toggles the output again, which undoes the toggle made on press.
				// It toggles only while the trigger is active, so a release after the mouse trigger
				// button has already stopped firing does not turn the output back on.
				if (!trigger_not_active) {
					trigger();
				}
				
				// Set after the check, so a second release, or one following the mouse trigger's
				// release, leaves the output alone.
				trigger_not_active = true;
				
			}

		}

		public void keyPressed(KeyEvent evt) {
			System.out.println("key press " + evt.getKeyChar());
			Character key = evt.getKeyChar();

			// Each "f" press, repeats included, is consumed here so that the accelerator of
			// Controls > Trigger does not toggle the trigger as well.
			if (key.toString().equals("f")) {
				evt.consume();
			}
	
			// Auto-repeat sends more presses while the key is held, but the guard is already false
			// after the first one, so only that one fires.
			if (key.toString().equals("f") && trigger_not_active) {
				System.out.println("key for firing used, firing.. ");

				trigger_not_active = false;
				
				trigger();
			}

		}
	}

	/**
	 * This listener handles pressing and releasing the movement and trigger buttons
	 */
	private class mouseListener implements MouseListener {
		/**
		 * Tags are compared with == elsewhere; this matches because the constructor arguments and
		 * the compared values are the same string literals, which Java interns.
		 */
		String srcMovement;

		public mouseListener(String movement) {
			srcMovement = movement;
		}

		public void mouseMoved(MouseEvent ev) {
		}

		public void mouseClicked(MouseEvent ev) {
		}

		public void mouseEntered(MouseEvent ev) {
		}

		public void mouseExited(MouseEvent ev) {
		}

		public void mouseReleased(MouseEvent ev) {
			System.out.println("mouse released");
			System.out.println("command: " + srcMovement);
			// A trigger release toggles back only if the trigger is active, then clears the guard;
			// any other release stops the shared movement timer.
			if (srcMovement == "trigger") {
				System.out.println("stop firing...");
				if (!trigger_not_active) {
					trigger();
				}
				trigger_not_active = true;
			} else {
				timer.stop();
			}
		}

		public void mousePressed(MouseEvent ev) {
			System.out.println("mouse press");
			System.out.println("command: " + srcMovement);
			// trigger_not_active makes only the first press fire. The matching release toggles the
			// output back and clears the guard, so the trigger is active only while the button is
			// held. A trigger press while the trigger is already active starts no movement timer.
			if (srcMovement == "trigger" && trigger_not_active) {
				System.out.println("firing...");
				trigger_not_active = false;
				trigger();
			} else if (srcMovement != "trigger") {
				// repeat interval in ms while the button is held
				int timing;
				// Repeat interval in ms per group: base 15, head 30, arm 50. Example: holding base
				// left for 1.5 s gives about 100 steps of basepos_res each.
				if (srcMovement == "baseLeft" || srcMovement == "baseRight") {
					timing = 15;
				} else if (srcMovement == "headUp" || srcMovement == "headDown") {
					timing = 30;
				} else {
					timing = 50;
				}
				// The new timer replaces the field, so release stops only the latest one; a Swing
				// Timer fires on the event dispatch thread, the same thread as the button
				// handlers.
				timer = new Timer(timing, new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						if (srcMovement == "baseLeft") {
							baseLeft();
						} else if (srcMovement == "baseRight") {
							baseRight();
						} else if (srcMovement == "armForward") {
							armForward();
						} else if (srcMovement == "armBackward") {
							armBackward();
						} else if (srcMovement == "headUp") {
							headUp();
						} else if (srcMovement == "headDown") {
							headDown();
						}
					}
				});
				// The first step runs only after one interval, not at the moment of the press.
				timer.start();
			}
		}
	}
}
