package com.aspose.note.internal.xml;

import com.aspose.note.internal.io.TextWriter;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes markup to a text writer: writeBeginTag opens "<tag" and leaves it open for attributes;
 * the next text or tag closes it with ">"; writeEndTag writes the end tag of the innermost open
 * tag and writeSelfClosingTag ends it with " />". Each line starts indented by the indent level
 * times the indent size in indent characters. Disposing closes the text writer.
 */
public class MarkupWriter {
    private TextWriter writer;
    private final Deque<String> tags = new ArrayDeque<String>();
    private boolean tagOpen;
    private boolean lineStart = true;
    private char indentChar = ' ';
    private int indentSize = 4;
    private int indentLevel;

    public MarkupWriter(TextWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException("writer");
        }
        this.writer = writer;
    }

    public void setIndentChar(char value) {
        indentChar = value;
    }

    public void setIndentSize(int value) {
        indentSize = value;
    }

    public void setIndentLevel(int value) {
        indentLevel = Math.max(0, value);
    }

    public void indent() {
        indentLevel++;
    }

    public void outdent() {
        if (indentLevel > 0) {
            indentLevel--;
        }
    }

    private void out(String s) {
        // After dispose the writer is null, and every write fails here with
        // InvalidOperationException.
        if (writer == null) {
            throw new InvalidOperationException("The writer is closed.");
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Indentation is written just before the first character of a line other than CR or
            // LF, so blank lines stay unindented and an indent change made before that character
            // already applies.
            if (lineStart && c != '\r' && c != '\n') {
                // Level 2 at size 4 writes eight indent characters.
                for (int k = 0; k < indentLevel * indentSize; k++) {
                    writer.write(indentChar);
                }
                lineStart = false;
            }
            writer.write(c);
            if (c == '\n') {
                lineStart = true;
            }
        }
    }

    /**
     * Attributes are accepted only until this runs; any text, tag or end tag calls it first.
     */
    private void closeOpenTag() {
        if (tagOpen) {
            out(">");
            tagOpen = false;
        }
    }

    public void write(String text) {
        closeOpenTag();
        if (text != null) {
            out(text);
        }
    }

    public void writeLine(String text) {
        write(text);
        // The separator follows the text, so the next output starts a new, indented line; for null
        // text only the separator is written.
        out(System.lineSeparator());
    }

    /**
     * Opens "<" + tag, where tag is the name possibly followed by attributes.
     */
    public void writeBeginTag(String tag) {
        closeOpenTag();
        out("<" + tag);
        int space = tag.indexOf(' ');
        // Only the name before the first space is remembered, so "p class=\"x\"" is later ended
        // with "</p>".
        tags.push(space < 0 ? tag : tag.substring(0, space));
        tagOpen = true;
    }

    /**
     * Opens the tag and writes content inside it.
     */
    public void writeBeginTag(String tag, String content) {
        writeBeginTag(tag);
        // Writing the content always closes the tag with '>', even for null content, so no
        // attribute can follow.
        write(content);
    }

    public void writeAttribute(String name, String value) {
        if (!tagOpen) {
            throw new InvalidOperationException("Attributes can only be written inside an open tag.");
        }
        // '&' is escaped first so the entities added for '"' and '<' are not escaped again; a null
        // value gives an empty attribute. The name is written as given.
        out(" " + name + "=\"" + (value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")) + "\"");
    }

    public void writeEndTag() {
        // A pending '>' comes first, so begin then end writes "<a></a>".
        closeOpenTag();
        if (tags.isEmpty()) {
            throw new InvalidOperationException("There is no open tag to end.");
        }
        out("</" + tags.pop() + ">");
    }

    public void writeSelfClosingTag() {
        // Only possible while "<tag" is still open, before any content; after that the tag must be
        // ended with writeEndTag.
        if (!tagOpen || tags.isEmpty()) {
            throw new InvalidOperationException("There is no open tag to close.");
        }
        out(" />");
        tags.pop();
        tagOpen = false;
    }

    public void dispose() {
        if (writer != null) {
            // A pending '>' is flushed before the writer closes; tags still open are not ended. A
            // second dispose does nothing.
            closeOpenTag();
            writer.close();
            writer = null;
        }
    }
}
