package com.phidgets.event;

/**
 * Stand-in for the phidget21 library's CurrentChangeListener, written for this project (see
 * README): told of each current reading the servo board sends.
 */
public interface CurrentChangeListener {
	/**
	 * Called on the library's event thread
	 */
	void currentChanged(CurrentChangeEvent event);
}
