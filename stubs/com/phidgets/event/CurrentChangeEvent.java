package com.phidgets.event;

import com.phidgets.Phidget;

/**
 * Stand-in for the phidget21 library's CurrentChangeEvent, written for this project (see README):
 * the servo board sent a new current reading for one of its servos.
 */
public class CurrentChangeEvent {
	/**
	 * No getSource() here, unlike phidget21's CurrentChangeEvent.
	 */
	private final Phidget source;
	private final int index;
	private final double value;

	/**
	 * Creates the event for the given device, servo index and current
	 */
	public CurrentChangeEvent(Phidget source, int index, double value) {
		this.source = source;
		this.index = index;
		this.value = value;
	}

	/**
	 * @return the index of the servo
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the current reading
	 */
	public double getValue() {
		return value;
	}

	/**
	 * Names the device, the servo and the reading
	 */
	public String toString() {
		return source + " servo " + index + " current " + value;
	}
}
