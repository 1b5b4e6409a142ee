package com.aspose.note.internal.xml;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.text.Encoding;

/**
 * The XML writer (see XmlWriter) under the names the shape and encryption writers use.
 */
public class XmlTextWriter extends XmlWriter {

    /**
     * A null encoding falls back to UTF-8.
     */
    public XmlTextWriter(DataStream stream, Encoding encoding) {
        super(stream, encoding);
    }

    /**
     * UTF-8, indented or not.
     */
    public XmlTextWriter(DataStream stream, boolean indenting) {
        // The encoding is always UTF-8 here.
        super(stream, Encoding.getUtf8());
        setIndenting(indenting);
    }

    /**
     * Starts an element that endEmptyElement closes; it ends in "/>" unless content is written.
     */
    public void writeEmptyElement(String localName) {
        // Same as writeStartElement. The "/>" comes from writeEndElement when nothing is written
        // inside.
        writeStartElement(localName);
    }

    public void endEmptyElement() {
        writeEndElement();
    }
}
