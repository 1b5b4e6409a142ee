package com.aspose.note.internal.xml;

import com.aspose.note.internal.io.DataStream;

/**
 * The XML reader under the name the encryption-info readers use (see XmlTextReader).
 */
public class XmlReader extends XmlTextReader {
    /**
     * Reading starts at the stream's current position; a null stream raises ArgumentNullException.
     */
    public XmlReader(DataStream stream) {
        super(stream);
    }
}
