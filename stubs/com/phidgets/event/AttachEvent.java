package com.phidgets.event;

import com.phidgets.Phidget;

/**
 * Stand-in for the phidget21 library's AttachEvent, written for this project (see README):
 * a device of the replacement library in stubs/ was attached.
 */
public class AttachEvent {
	/**
	 * No getSource() here, unlike phidget21's AttachEvent.
	 */
	private final Phidget source;

	/**
	 * Creates the event for the given device
	 */
	public AttachEvent(Phidget source) {
		this.source = source;
	}

	/**
	 * Names the device and what happened to it
	 */
	public String toString() {
		return source + " attached";
	}
}
