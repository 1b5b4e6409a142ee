package com.aspose.note.system.exceptions.ComponentModel;

import com.aspose.note.system.exceptions.ArgumentException;

/**
 * An enum argument holds a value the enum does not define.
 */
public class InvalidEnumArgumentException extends ArgumentException {
    public InvalidEnumArgumentException() {
        super();
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }

    public InvalidEnumArgumentException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public InvalidEnumArgumentException(String argumentName, int invalidValue, Class<?> enumClass) {
        // ("mode", 7, Foo.class) gives "The value of argument 'mode' (7) is invalid for Enum type
        // 'Foo'." followed by "\r\nParameter name: mode".
        super("The value of argument '" + argumentName + "' (" + invalidValue + ") is invalid for Enum type '"
                + enumClass.getSimpleName() + "'.", argumentName);
    }
}
