package com.aspose.note.internal;

/**
 * The constructors are package-private, so only code in this package can create this exception.
 */
public class IncorrectPasswordException extends com.aspose.note.system.exceptions.Exception
{
    IncorrectPasswordException(String message)
    {
	super(message);
    }

    /**
     * Initializes a new instance of the {@link IncorrectPasswordException} class.
     *
     * @param message The message that describes the error.
     * @param innerException The exception that is the cause of the current exception, or a null reference if no inner
     * exception is specified.
     */
    IncorrectPasswordException(String message, com.aspose.note.system.exceptions.Exception innerException)
    {
	super(message, innerException);
    }

    IncorrectPasswordException()
    {
    }
}
