package com.aspose.note.system.exceptions.Xml;

import com.aspose.note.internal.xml.SchemaObject;
import com.aspose.note.system.exceptions.Exception;

/**
 * Represents error against an XML schema validation
 */
public class XmlSchemaValidationException extends XmlSchemaException {
    /**
     * Constructor with default message and unset fields
     */
    public XmlSchemaValidationException() {
    }

    /**
     * Constructor with exception message
     *
     * @param message Exception's message
     */
    public XmlSchemaValidationException(String message) {
        // The parent's builder prefixes the text with "XmlSchema error: "; the no-argument
        // constructor above implicitly uses the parent's default, giving "XmlSchema error: A
        // schema error occurred.".
        super(message);
    }

    /**
     * Constructor with exception message, inner exception and source positionInfo
     *
     * @param message        Exception's message
     * @param innerException Inner exception
     * @param sourceLine     Line number related to the error
     * @param sourceLinePos  Line position related to the error
     */
    public XmlSchemaValidationException(String message, Exception innerException, int sourceLine, int sourceLinePos) {
        // No schema object or URI is given, so only the line suffix can appear, and only when
        // sourceLine is above 0.
        super(message, sourceLine, sourceLinePos, null, null, innerException);
    }

    /**
     * Constructor with all advanced arguments
     *
     * @param message        Exception's message
     * @param sourceLine     Line number related to the error
     * @param sourceLinePos  Line position related to the error
     * @param sourceSchemaObject Related schema object
     * @param sourceUri      URI related to the error
     * @param innerException Inner exception
     */
    XmlSchemaValidationException(String message, int sourceLine, int sourceLinePos, SchemaObject sourceSchemaObject, String sourceUri,
                                 Exception innerException) {
        // Package-private, so only code in this package can call this form.
        super(message, sourceLine, sourceLinePos, sourceSchemaObject, sourceUri, innerException);
    }

    /**
     * Constructor with advanced positioning info
     *
     * @param message        Exception's message
     * @param positionInfo   Positioning info used for line context related to the error
     * @param sourceUri      URI related to the error
     * @param sourceSchemaObject Related schema object
     * @param innerException Inner exception
     */
    public XmlSchemaValidationException(String message, Object positionInfo, String sourceUri, SchemaObject sourceSchemaObject, Exception innerException) {
        // The position is taken only when positionInfo is a LineInfo that has line info; otherwise
        // the line fields stay 0.
        super(message, positionInfo, sourceUri, sourceSchemaObject, innerException);
    }

    /**
     * Constructor with schema object positioning info
     *
     * @param message        Exception's message
     * @param sourceSchemaObject Related schema object
     * @param innerException Inner exception
     */

    XmlSchemaValidationException(String message, SchemaObject sourceSchemaObject, Exception innerException) {
        // The schema object must be non-null, because the parent reads its line, position and URI.
        super(message, sourceSchemaObject, innerException);
    }

    /**
     * Constructor with exception message and inner exception
     *
     * @param message        Exception's message
     * @param innerException Inner exception
     */
    public XmlSchemaValidationException(String message, Exception innerException) {
        super(message, innerException);
    }

    /**
     * Stays null unless a subclass or code in this package calls the protected setter.
     */
    private Object sourceObject;

    /**
     * Sets the source object.
     *
     * @param obj The object which caused the error.
     */
    protected void setSourceObject(Object obj) {
        sourceObject = obj;
    }

    /**
     * Gets the source object.
     *
     * @return Source object
     */
    public Object getSourceObject() {
        return sourceObject;
    }
}
