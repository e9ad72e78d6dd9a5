package com.phidgets;

/**
 * Stand-in for the phidget21 library's PhidgetException, written for this project (see README):
 * the error a device of the replacement library in stubs/ reports, with a number and a description.
 */
public class PhidgetException extends Exception {
	private final int errorNumber;
	private final String description;

	/**
	 * Creates the error with its number and description
	 */
	public PhidgetException(int errorNumber, String description) {
		super(description);
		this.errorNumber = errorNumber;
		this.description = description;
	}

	/**
	 * @return the number of the error
	 */
	public int getErrorNumber() {
		return errorNumber;
	}

	/**
	 * @return what went wrong
	 */
	public String getDescription() {
		return description;
	}
}
