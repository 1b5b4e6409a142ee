package com.aspose.note.system.exceptions.Xml;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.xml.LineInfo;
import com.aspose.note.internal.xml.SchemaObject;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.Exception;
import com.aspose.note.system.exceptions.SystemException;

/**
 * Runtime exception for schema errors
 */
public class XmlSchemaException extends SystemException {

    private int lineNumber;
    private int linePosition;
    private SchemaObject sourceSchemaObject;
    private String sourceUri;

    /**
     * Constructor with default message
     */
    public XmlSchemaException() {
        // Chains down to buildMessage, so the stored text becomes "XmlSchema error: A schema error
        // occurred.".
        this("A schema error occurred.");
    }

    /**
     * Constructor with exception message
     *
     * @param message Exception's message
     */
    public XmlSchemaException(String message) {
        // Goes through the (message, innerException) constructor, so the text still gets the
        // "XmlSchema error: " prefix.
        this(message, null);
    }

    /**
     * Constructor with message, inner exception and source positionInfo (line and linePosition)
     *
     * @param message        Exception's message
     * @param innerException Inner exception
     * @param sourceLine     Line number related to the error
     * @param sourceLinePos  Line position related to the error
     */
    public XmlSchemaException(String message, Exception innerException, int sourceLine, int sourceLinePos) {
        this(message, sourceLine, sourceLinePos, null, null, innerException);
    }

    /**
     * Constructor with all advanced arguments
     *
     * @param message               Exception's message
     * @param sourceLine            Line number related to the error
     * @param sourceLinePos         Line position related to the error
     * @param sourceSchemaObject Related schema object
     * @param sourceUri             URI related to the error
     * @param innerException        Inner exception
     */
    public XmlSchemaException(String message, int sourceLine, int sourceLinePos,
                              SchemaObject sourceSchemaObject, String sourceUri, Exception innerException) {

        // The message is built once, before any field is set, and no field changes it afterwards;
        // buildMessage is static because it runs before super returns.
        super(buildMessage(message, sourceUri, sourceLine, sourceLinePos, sourceSchemaObject), innerException);

        lineNumber = sourceLine;
        linePosition = sourceLinePos;
        this.sourceSchemaObject = sourceSchemaObject;
        this.sourceUri = sourceUri;
    }

    /**
     * Constructor with advanced positioning info
     *
     * @param message               Exception's message
     * @param positionInfo          Positioning info used for line context related to the error
     * @param sourceUri             URI related to the error
     * @param sourceSchemaObject Related schema object
     * @param innerException        Inner exception
     */
    public XmlSchemaException(String message, Object positionInfo, String sourceUri,
                              SchemaObject sourceSchemaObject, Exception innerException) {

        super(buildMessageFromSender(message, sourceUri, positionInfo, sourceSchemaObject), innerException);

        // Only a LineInfo that reports hasLineInfo() sets the position; otherwise both fields stay
        // 0.
        LineInfo sourceLineInfo = positionInfo instanceof LineInfo ? (LineInfo) positionInfo : null;
        if (sourceLineInfo != null && sourceLineInfo.hasLineInfo()) {
            lineNumber = sourceLineInfo.getLineNumber();
            linePosition = sourceLineInfo.getLinePosition();
        }
        this.sourceSchemaObject = sourceSchemaObject;
        this.sourceUri = sourceUri;
    }

    /**
     * Constructor with schema object positioning info
     *
     * @param message               Exception's message
     * @param sourceSchemaObject Related schema object
     * @param innerException        Inner exception
     */

    public XmlSchemaException(String message, SchemaObject sourceSchemaObject, Exception innerException) {
        // The schema object must be non-null, because it is dereferenced below. Its position is
        // not passed as line info, so the message gets only the related-schema-item suffix.
        super(buildMessage(message, null, 0, 0, sourceSchemaObject), innerException);

        lineNumber = sourceSchemaObject.getLineNumber();
        linePosition = sourceSchemaObject.getLinePosition();
        this.sourceSchemaObject = sourceSchemaObject;
        sourceUri = sourceSchemaObject.getSourceUri();
    }

    /**
     * Constructor with exception message and inner exception
     *
     * @param message        Exception's message
     * @param innerException Inner exception
     */
    public XmlSchemaException(String message, Exception innerException) {
        // With no position and no schema object the message is only the prefixed text, and the
        // fields keep their defaults of 0 and null.
        super(buildMessage(message, null, 0, 0, null), innerException);
    }

    /**
     * Gets the line number indicating source of the error
     *
     * @return Line number associated with the error
     */

    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Gets the line position indicating source of the error
     *
     * @return Line position associated with the error
     */
    public int getLinePosition() {
        return linePosition;
    }

    /**
     * Gets related schema object
     *
     * @return Related schema object
     */
    public SchemaObject getSourceSchemaObject() {
        return sourceSchemaObject;
    }

    /**
     * Gets related source URI
     *
     * @return Related source URI
     */
    public String getSourceUri() {
        return sourceUri;
    }

    private static String buildMessageFromSender(String message, String sourceUri, Object positionInfo, SchemaObject schObj) {
        // Any positionInfo that is not a LineInfo, null included, counts as having no line, so no
        // location text is added.
        LineInfo sourceLineInfo = positionInfo instanceof LineInfo ? (LineInfo) positionInfo : null;
        if (sourceLineInfo == null) {
            return buildMessage(message, sourceUri, 0, 0, schObj);
        }

        return buildMessage(message, sourceUri, sourceLineInfo.getLineNumber(), sourceLineInfo.getLinePosition(),
                schObj);
    }

    private static String buildMessage(String message, String sourceUri, int posLineNumber, int posLinePosition, SchemaObject sourceSchemaObject) {
        // Every message starts with this prefix, including those from the default constructors.
        String res = StringHelper.concat(new String[]{"XmlSchema error: ", message});
        // A line number of 0 or below means no location, so a position is never reported on its
        // own.
        if (posLineNumber > 0) {
            // URI "s.xsd", line 5, position 9 appends " XML URI: s.xsd . Line 5, Position 9."; a
            // null or empty URI leaves two spaces after "XML".
            res = StringHelper.concat(res, StringHelper.format(CultureInfo.getCurrent(), " XML {0} Line {1}, Position {2}.",
                    new Object[]{((sourceUri != null) && !"".equals(sourceUri)) ? StringHelper.concat(new String[]{"URI: ", sourceUri, " ."}) : "",
                            posLineNumber, posLinePosition}));
        }
        // This suffix is added whenever a schema object is given, independent of the line check,
        // so a message can carry both suffixes.
        if (sourceSchemaObject != null) {
            res = StringHelper.concat(res, StringHelper.format(CultureInfo.getCurrent(),
                    " Related schema item SourceUri: {0}, Line {1}, Position {2}.",
                    new Object[]{sourceSchemaObject.getSourceUri(), sourceSchemaObject.getLineNumber(),
                    sourceSchemaObject.getLinePosition()}));
        }
        return res;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
