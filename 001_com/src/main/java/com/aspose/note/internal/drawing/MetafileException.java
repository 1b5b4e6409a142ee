package com.aspose.note.internal.drawing;

/**
 * Represents
 * <see cref="MetafileException"/>
 * related errors.
 */
public class MetafileException extends com.aspose.note.system.exceptions.Exception
{
	/**
     * Initializes a new instance of the 
     * <see cref="MetafileException"/>
     * class.
     */
	public MetafileException()
    {
    }

    /**
     * Initializes a new instance of the 
     * <see cref="MetafileException"/>
     * class.
     * 
     * @param message
     *            The message describing the error.
     */
    public MetafileException(String message)
        {super(message); }

    /** Initializes a new instance of the 
     * <see cref="MetafileException"/>
     * class.
     * 
     * @param message
     *            the detail message
     * @param cause
     *            the cause
     */
    public MetafileException(String message, Throwable cause)
    	{ super(message, cause); }

    /**
     * Initializes a new instance of the 
     * <see cref="MetafileException"/>
     * class.
     * 
     * @param cause
     *           the cause
     */
    public MetafileException(Throwable cause)
    	{ super(cause); }

	/**
	 * Java serialization takes its version id only from a field named serialVersionUID, so this
	 * constant does not take that role.
	 */
	private static final long serialVersion = -5753333282505817425L;
}
