package com.aspose.note.internal;

/**
 * The constructors are package-private, so only code in this package can create this exception.
 */
public class IncorrectDocumentStructureException extends com.aspose.note.system.exceptions.Exception
{
    IncorrectDocumentStructureException(String message)
    {
	super(message);
    }

    /**
     * Initializes a new instance of the {@link IncorrectDocumentStructureException} class.
     *
     * @param message The message that describes the error.
     * @param innerException The exception that is the cause of the current exception, or a null reference if no inner
     * exception is specified.
     */
    IncorrectDocumentStructureException(String message, com.aspose.note.system.exceptions.Exception innerException)
    {
	super(message, innerException);
    }

    IncorrectDocumentStructureException()
    {
    }
}
