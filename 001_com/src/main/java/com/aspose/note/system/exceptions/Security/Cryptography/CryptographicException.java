package com.aspose.note.system.exceptions.Security.Cryptography;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.SystemException;

/**
 * Represents error that occurred during a cryptographic operation.
 */
public class CryptographicException extends SystemException {
    /**
     * Also reaches subclasses whose no-argument constructors call super() implicitly, so they
     * carry this same text.
     */
    private static final String defaultMessage = "Error occurred during a cryptographic operation.";

    /**
     * Constructor with default message.
     */
    public CryptographicException() {
        super(defaultMessage);
    }

    public CryptographicException(int hr) {

    }

    /**
     * Constructor with an exception message.
     *
     * @param message The message that describes a current exception.
     */
    public CryptographicException(String message) {
        super(message);
    }

    /**
     * Constructor with an exception message and an inner exception.
     *
     * @param message        The message that describes a current exception.
     * @param innerException An exception raised before a current exception.
     */
    public CryptographicException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Constructor with a format string and a value to insert into it.
     *
     * @param format String format.
     * @param insert A string to insert into the format string.
     */
    public CryptographicException(String format, String insert) {
        // Only {0} has a value to fill; for example "Bad key {0}" with "AES" yields "Bad key AES".
        super(StringHelper.format(format, new Object[]{insert}));
    }
}
