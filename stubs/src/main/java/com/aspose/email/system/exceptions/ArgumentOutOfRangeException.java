// Stand-in for the outside email library's ArgumentOutOfRangeException: thrown when a value it is
// handed lies outside what a field can hold (MapiMessage.fromMailMessage for a message it cannot
// convert).
package com.aspose.email.system.exceptions;

public class ArgumentOutOfRangeException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;

	public ArgumentOutOfRangeException(String message) {
		super(message);
	}
}
