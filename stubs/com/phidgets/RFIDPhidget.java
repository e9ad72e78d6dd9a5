package com.phidgets;

/**
 * Stand-in for the phidget21 library's RFIDPhidget, written for this project (see README): the
 * RFID board reached through the webservice stand-in; only its digital outputs are used here.
 */
public class RFIDPhidget extends Phidget {
	/**
	 * Creates an RFID board device, not yet opened
	 */
	public RFIDPhidget() throws PhidgetException {
		super("rfid");
	}

	/**
	 * Switches a digital output on or off
	 */
	public void setOutputState(int index, boolean state) throws PhidgetException {
		set("output", index, state);
	}

	/**
	 * @return whether the board holds the output on
	 */
	public boolean getOutputState(int index) throws PhidgetException {
		return Boolean.parseBoolean(get("output", index));
	}
}
