package com.phidgets.event;

/**
 * Stand-in for the phidget21 library's ServerDisconnectListener, written for this project (see README):
 * told when a device of the replacement library in stubs/ was disconnected from its server.
 */
public interface ServerDisconnectListener {
	/**
	 * Called on the library's event thread
	 */
	void serverDisconnected(ServerDisconnectEvent event);
}
