package com.aspose.note.system.exceptions.Runtime.Serialization;

import com.aspose.note.internal.serialization.SerializationInfo;
import com.aspose.note.internal.serialization.StreamingContext;
import com.aspose.note.system.exceptions.Exception;
import com.aspose.note.system.exceptions.NotImplementedException;
import com.aspose.note.system.exceptions.SystemException;

/**
 * Runtime exception for (de)serialization errors
 */
public class SerializationException extends SystemException {
    /**
     * Constructor with default message
     */
    public SerializationException() {
        // The no-argument form always carries this fixed text, so callers that only check the
        // exception type still get a readable message.
        super("An error occurred during (de)serialization");
    }

    /**
     * Constructor with specified message
     *
     * @param message Exception's message
     */
    public SerializationException(String message) {
        super(message);
    }

    /**
     * Constructor with specified message and inner exception
     *
     * @param message        Exception's message
     * @param innerException Inner exception
     */
    public SerializationException(String message, Exception innerException) {
        // The inner exception must be this package's Exception type, not a plain Throwable.
        super(message, innerException);
    }

    protected SerializationException(SerializationInfo info, StreamingContext context) {
        throw new NotImplementedException();
    }
}
