package com.main;

/**
 * Raised by a login that cannot go on, for example an invalid credential or user id (AuthClient).
 */
public class DemoException extends Exception {

	/**
	 * A fixed version id keeps serialized instances readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	public DemoException(String message) {
		super(message);
	}
}
