/*
 * Builds messages for errors raised during an XSLT transformation and keeps the line, position and
 * source URI they refer to. Every constructor ends in one of two that pass a formatted message to
 * the superclass. One formats from explicit values. The other reads the values from a navigator
 * and takes line data only when the navigator also implements LineInfo. Template frames added
 * afterwards are appended to the message on each getMessage call.
 */
package com.aspose.note.system.exceptions.Xml;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.xml.LineInfo;
import com.aspose.note.internal.xml.Navigator;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.Exception;
import com.aspose.note.system.exceptions.SystemException;

/**
 * The exception that is thrown when an error occurs during an Xslt transformation
 */
public class XsltException extends SystemException {
    private int lineNumber;
    private int linePosition;
    private String sourceUri;
    /**
     * Stays null until addTemplateFrame is first called; getMessage then adds it after the
     * formatted base message.
     */
    private String templateFrames;

    static String createMessage(String message, Navigator nav) {
        LineInfo li = nav instanceof LineInfo ? (LineInfo) nav : null;
        int lineNumber = li != null ? li.getLineNumber() : 0;
        int linePosition = li != null ? li.getLinePosition() : 0;
        String sourceUri = nav != null ? nav.getBaseUri() : StringHelper.EMPTY;
        if (lineNumber != 0) {
            return createMessage("{0} at {1}({2},{3}).", message, lineNumber, linePosition, sourceUri);
        } else {
            return createMessage("{0}.", message, lineNumber, linePosition, sourceUri);
        }
    }

    /**
     * Placeholders index the arguments in the order message, source URI, line, position, so {1} is
     * the URI rather than the line; both numbers are formatted for the current culture.
     */
    static String createMessage(String msgFormat, String message, int lineNumber, int linePosition, String sourceUri) {
        return StringHelper.format(CultureInfo.getCurrent(), msgFormat, new Object[]{message, sourceUri,
                IntegerParser.format(lineNumber, CultureInfo.getCurrent()),
                IntegerParser.format(linePosition, CultureInfo.getCurrent())}
        );
    }

    /**
     * Default constructor
     */
    public XsltException() {
        this(StringHelper.EMPTY, (Exception) null);
    }

    /**
     * Constructor with message
     *
     * @param message Exception's message
     */
    public XsltException(String message) {
        this(message, (Exception) null);
    }

    /**
     * Constructor with message and inner exception
     *
     * @param message  Exception's message
     * @param innerExc Inner exception
     */
    public XsltException(String message, Exception innerExc) {
        // The "{0}" format leaves the message unchanged, and the zero line and position mark the
        // location as unknown.
        this("{0}", message, innerExc, 0, 0, (String) null);
    }

    public XsltException(String messageFormat, String message, Exception innerExc, int lineNumber, int linePosition, String sourceUri) {
        super(createMessage(messageFormat, message, lineNumber, linePosition, sourceUri), innerExc);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceUri = sourceUri;
    }

    public XsltException(String message, Exception innerExc, Navigator nav) {
        super(createMessage(message, nav), innerExc);
        // The fields are worked out again by the same rules as createMessage because the
        // superclass call has to come first.
        LineInfo li = nav instanceof LineInfo ? (LineInfo) nav : null;
        lineNumber = li != null ? li.getLineNumber() : 0;
        linePosition = li != null ? li.getLinePosition() : 0;
        sourceUri = nav != null ? nav.getBaseUri() : StringHelper.EMPTY;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public int getLinePosition() {
        return linePosition;
    }

    @Override
    public String getMessage() {
        return templateFrames != null ? StringHelper.concat(new String[]{super.getMessage(), templateFrames}) : super.getMessage();
    }

    public String getSourceUri() {
        return sourceUri;
    }

    /**
     * Each frame goes after those already added, so frames appear in the order the calls were
     * made.
     */
    public void addTemplateFrame(String frame) {
        templateFrames = StringHelper.concat(templateFrames, frame);
    }
}
