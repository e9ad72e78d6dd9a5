package com.phidgets.event;

/**
 * Stand-in for the phidget21 library's ServerConnectListener, written for this project (see README):
 * told when a device of the replacement library in stubs/ was connected to its server.
 */
public interface ServerConnectListener {
	/**
	 * Called on the library's event thread
	 */
	void serverConnected(ServerConnectEvent event);
}
