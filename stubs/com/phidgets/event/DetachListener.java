package com.phidgets.event;

/**
 * Stand-in for the phidget21 library's DetachListener, written for this project (see README):
 * told when a device of the replacement library in stubs/ was detached.
 */
public interface DetachListener {
	/**
	 * Called on the library's event thread
	 */
	void detached(DetachEvent event);
}
