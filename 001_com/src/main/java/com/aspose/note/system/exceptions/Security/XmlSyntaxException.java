package com.aspose.note.system.exceptions.Security;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.Exception;
import com.aspose.note.system.exceptions.SystemException;

/**
 * Used in XML parsing.
 */
public final class XmlSyntaxException extends SystemException {
    /**
     * Initializes a new instance of the XmlSyntaxException class.
     */
    public XmlSyntaxException() {
        // No message is passed, so the message is whatever the SystemException no-argument
        // constructor supplies.
        super();
    }

    /**
     * Initializes a new instance of the XmlSyntaxException class with
     * default message.
     *
     * @param lineNum The XML parsing line number.
     */
    public XmlSyntaxException(int lineNum) {
        // The line number fills {0}; for example line 12 gives "Invalid syntax on line 12.".
        super(StringHelper.format("Invalid syntax on line {0}.", new Object[]{lineNum}));
    }

    /**
     * Initializes a new instance of the XmlSyntaxException class with
     * default message.
     *
     * @param lineNum   The XML parsing line number.
     * @param attribute The attribute causing the exception.
     */
    public XmlSyntaxException(int lineNum, String attribute) {
        // The line number fills {0} and the attribute fills {1}; line 3 with attribute "id" gives
        // "Invalid syntax on line 3 - id.".
        super(StringHelper.format("Invalid syntax on line {0} - {1}.", new Object[]{lineNum,
                attribute}));
    }

    /**
     * Initializes a new instance of the XmlSyntaxException class with
     * specified message.
     *
     * @param message The exception message.
     */
    public XmlSyntaxException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the XmlSyntaxException class with
     * specified message and inner Exception.
     *
     * @param message The exception message.
     * @param inner   Inner exception.
     */
    public XmlSyntaxException(String message, Exception inner) {
        super(message, inner);
    }
}
