package com.aspose.note.system.exceptions.Security.Cryptography;

import com.aspose.note.internal.convert.StringHelper;

/**
 * Error occurred unexpectedly during a cryptographic operation.
 */
public class CryptographicUnexpectedOperationException extends CryptographicException {
    /**
     * Constructor with default message.
     */
    public CryptographicUnexpectedOperationException() {
    }

    /**
     * Constructor with an exception message.
     *
     * @param message The message that describes a current exception.
     */
    public CryptographicUnexpectedOperationException(String message) {
        // Unlike the no-argument constructor above, which gets the parent's default text through
        // the implicit super() call, this passes the caller's message unchanged.
        super(message);
    }

    /**
     * Constructor with an exception message and an inner exception.
     *
     * @param message        The message that describes a current exception.
     * @param innerException An exception raised before a current exception.
     */
    public CryptographicUnexpectedOperationException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Constructor with a format string and a value to insert into it.
     *
     * @param format String format.
     * @param insert A string to insert into the format string.
     */
    public CryptographicUnexpectedOperationException(String format, String insert) {
        // Formatting happens here, so the parent receives finished text through its single-string
        // constructor.
        super(StringHelper.format(format, new Object[]{insert}));
    }
}
