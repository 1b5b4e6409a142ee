package com.aspose.note.system.exceptions;

/**
 * An argument is outside the range of valid values.
 */
public class ArgumentOutOfRangeException extends ArgumentException {
    /**
     * Null unless the three-argument constructor was given a value.
     */
    private Object actualValue;

    public ArgumentOutOfRangeException() {
        super("Specified argument was out of the range of valid values.");
    }

    public ArgumentOutOfRangeException(String paramName) {
        super("Specified argument was out of the range of valid values.", paramName);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentOutOfRangeException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        // ("i", 5, "Too big") gives "Too big\r\nActual value was 5.\r\nParameter name: i".
        super(actualValue == null ? message : message + "\r\nActual value was " + actualValue + ".", paramName);
        this.actualValue = actualValue;
    }

    public Object getActualValue() {
        return actualValue;
    }
}
