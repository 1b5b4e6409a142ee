package com.aspose.note.system.exceptions;

/**
 * An argument is not valid. The parameter name, when given, is appended to the message.
 */
public class ArgumentException extends SystemException {
    /**
     * Null when one of the constructors without a parameter name is used.
     */
    private final String paramName;

    public ArgumentException() {
        this("Value does not fall within the expected range.");
    }

    public ArgumentException(String message) {
        super(message);
        this.paramName = null;
    }

    public ArgumentException(String message, Throwable innerException) {
        super(message, innerException);
        this.paramName = null;
    }

    public ArgumentException(String message, String paramName) {
        super(withParam(message, paramName));
        this.paramName = paramName;
    }

    public ArgumentException(String message, String paramName, Throwable innerException) {
        super(withParam(message, paramName), innerException);
        this.paramName = paramName;
    }

    static String withParam(String message, String paramName) {
        if (paramName == null || paramName.length() == 0) {
            return message;
        }
        // ("Bad", "x") gives "Bad\r\nParameter name: x". A null or empty name leaves the message
        // unchanged.
        return message + "\r\nParameter name: " + paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
