package com.phidgets.event;

import com.phidgets.Phidget;

/**
 * Stand-in for the phidget21 library's ServerConnectEvent, written for this project (see README):
 * a device of the replacement library in stubs/ was connected to its server.
 */
public class ServerConnectEvent {
	/**
	 * No getSource() here, unlike phidget21's ServerConnectEvent.
	 */
	private final Phidget source;

	/**
	 * Creates the event for the given device
	 */
	public ServerConnectEvent(Phidget source) {
		this.source = source;
	}

	/**
	 * Names the device and what happened to it
	 */
	public String toString() {
		return source + " connected to its server";
	}
}
