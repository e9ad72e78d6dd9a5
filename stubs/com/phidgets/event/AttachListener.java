package com.phidgets.event;

/**
 * Stand-in for the phidget21 library's AttachListener, written for this project (see README):
 * told when a device of the replacement library in stubs/ was attached.
 */
public interface AttachListener {
	/**
	 * Called on the library's event thread
	 */
	void attached(AttachEvent event);
}
