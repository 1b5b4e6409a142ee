package com.aspose.note.system.exceptions.Xml;

import com.aspose.note.system.exceptions.Exception;
import com.aspose.note.system.exceptions.SystemException;

/**
 * This class represents an error from XPath-based xml manipulation
 */
public class XPathException extends SystemException {
    /**
     * Default constructor
     */
    public XPathException() {
        // The default message is an empty string rather than null.
        super("");
    }

    /**
     * Constructor with message
     *
     * @param message  Exception's message
     * @param innerExc Inner exception
     */
    public XPathException(String message, Exception innerExc) {
        super(message, innerExc);
    }

    /**
     * Constructor with message
     *
     * @param message Exception's message
     */
    public XPathException(String message) {
        // Passes an explicit null inner exception through the two-argument parent constructor.
        super(message, null);
    }

    /**
     * Gets the exception message
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
