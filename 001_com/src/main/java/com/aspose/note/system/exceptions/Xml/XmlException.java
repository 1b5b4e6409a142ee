package com.aspose.note.system.exceptions.Xml;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.xml.LineInfo;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.Exception;
import com.aspose.note.system.exceptions.SystemException;

/**
 * Thrown in case of xml parsing/manipulation error
 */
public class XmlException extends SystemException {
    private int lineNumber;

    private int linePosition;

    private String sourceUri;

    private String messageFormat;

    private String[] messageArgs;

    private static final String defaultMessage = "An XML error has occurred";

    private static final String placeholderFormat = "{0}";

    /**
     * Default constructor
     */
    public XmlException() {
        // No message reaches the parent here; defaultMessage goes only into messageFormat, and the
        // single argument slot stays null.
        messageFormat = defaultMessage;
        messageArgs = new String[1];
    }

    /**
     * Constructor with a message
     *
     * @param message      Exception's message
     * @param innerExc Inner exception
     */
    public XmlException(String message, Exception innerExc) {
        super(message, innerExc);
        // The "{0}" format with the message as its only argument reproduces the message itself.
        messageFormat = placeholderFormat;
        messageArgs = new String[]{message};
    }

    /**
     * Constructor with a message
     *
     * @param message Exception's message
     */
    public XmlException(String message) {
        super(message);
        messageFormat = placeholderFormat;
        messageArgs = new String[]{message};
    }

    /**
     * Constructor with a message, line context and source URI
     *
     * @param lineInfo  Line context for the exception location
     * @param sourceUri URI related to the error
     * @param message   Exception's message
     */
    public XmlException(LineInfo lineInfo, String sourceUri, String message) {
        this(lineInfo, null, sourceUri, message);
    }

    /**
     * Constructor with a message, an inner exception and line/position arguments
     *
     * @param lineInfo           Line context for the exception location
     * @param innerExc       Inner exception
     * @param sourceUri URI related to the error
     * @param message        Exception's message
     */
    public XmlException(LineInfo lineInfo, Exception innerExc, String sourceUri, String message) {
        // Chaining through the (message, innerExc) constructor sets messageFormat and messageArgs
        // before the location fields.
        this(message, innerExc);

        // A null lineInfo leaves line number and position at 0, which getMessage treats as no
        // known location.
        if (lineInfo != null) {
            lineNumber = lineInfo.getLineNumber();
            linePosition = lineInfo.getLinePosition();
        }

        this.sourceUri = sourceUri;
    }

    /**
     * Constructor with a message, an inner exception and line/position arguments
     *
     * @param message        Exception's message
     * @param innerExc       Inner exception
     * @param lineNumber The XML parsing line number.
     * @param linePosition   The XML parsing line position.
     */
    public XmlException(String message, Exception innerExc, int lineNumber, int linePosition) {
        // Values are stored as given; getMessage adds the location suffix for any line number
        // except exactly 0.
        this(message, innerExc);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    /**
     * Gets the line number indicating where the error occurred.
     *
     * @return The line number indicating where the error occurred.
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Gets the line position indicating where the error occurred.
     *
     * @return The line position indicating where the error occurred.
     */
    public int getLinePosition() {
        return linePosition;
    }

    /**
     * Gets the source URI.
     *
     * @return The source URI.
     */
    public String getSourceUri() {
        return sourceUri;
    }

    /**
     * Gets a message that describes the current exception.
     *
     * @return The error message that explains the reason for the exception,
     * extended with the line and position when a line number is known.
     */
    @Override
    public String getMessage() {
        // A line number of 0 means no location is known, so the plain message is returned without
        // the suffix.
        if (lineNumber == 0) {
            return super.getMessage();
        }

        // {3} is the source URI and comes before the line text; message "Bad tag", line 4,
        // position 7, URI "a.xml" gives "Bad tag a.xml Line 4, position 7.".
        return StringHelper.format(CultureInfo.getCurrent(),
                "{0} {3} Line {1}, position {2}.", new Object[]{super.getMessage(), lineNumber,
                linePosition, sourceUri});
    }
}
