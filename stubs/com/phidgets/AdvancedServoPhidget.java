package com.phidgets;

import com.phidgets.event.CurrentChangeEvent;
import com.phidgets.event.CurrentChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the phidget21 library's AdvancedServoPhidget, written for this project (see
 * README): a servo board reached through the webservice stand-in, its servos chosen by index.
 */
public class AdvancedServoPhidget extends Phidget {
	private final List<CurrentChangeListener> currentChangeListeners = new CopyOnWriteArrayList<CurrentChangeListener>();

	/**
	 * Creates a servo board device, not yet opened
	 */
	public AdvancedServoPhidget() throws PhidgetException {
		super("servo");
	}

	/**
	 * Sets a servo's acceleration
	 */
	public void setAcceleration(int index, double acceleration) throws PhidgetException {
		set("acceleration", index, acceleration);
	}

	/**
	 * Sets a servo's velocity limit
	 */
	public void setVelocityLimit(int index, double velocityLimit) throws PhidgetException {
		set("velocityLimit", index, velocityLimit);
	}

	/**
	 * Sends a servo to a position
	 */
	public void setPosition(int index, double position) throws PhidgetException {
		set("position", index, position);
	}

	/**
	 * Sets a servo's lowest position
	 */
	public void setPositionMin(int index, double positionMin) throws PhidgetException {
		set("positionMin", index, positionMin);
	}

	/**
	 * Sets a servo's highest position
	 */
	public void setPositionMax(int index, double positionMax) throws PhidgetException {
		set("positionMax", index, positionMax);
	}

	/**
	 * Turns a servo's speed ramping on or off
	 */
	public void setSpeedRampingOn(int index, boolean speedRampingOn) throws PhidgetException {
		set("speedRampingOn", index, speedRampingOn);
	}

	/**
	 * Engages or disengages a servo
	 */
	public void setEngaged(int index, boolean engaged) throws PhidgetException {
		set("engaged", index, engaged);
	}

	/**
	 * @return whether the board holds the servo engaged
	 */
	public boolean getEngaged(int index) throws PhidgetException {
		// The library can also read back a servo's position and current, but this stub reads back
		// only the engaged state.
		return Boolean.parseBoolean(get("engaged", index));
	}

	/**
	 * Adds a listener told of each current reading the board sends
	 */
	public void addCurrentChangeListener(CurrentChangeListener listener) {
		currentChangeListeners.add(listener);
	}

	/**
	 * Hands a current reading to the listeners
	 */
	void currentReceived(int index, double value) {
		CurrentChangeEvent event = new CurrentChangeEvent(this, index, value);
		fire(() -> currentChangeListeners.forEach(l -> l.currentChanged(event)));
	}
}
