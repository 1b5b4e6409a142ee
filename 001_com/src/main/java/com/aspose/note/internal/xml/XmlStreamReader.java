package com.aspose.note.internal.xml;

import com.aspose.note.internal.io.DataStream;

/**
 * The XML reader under the name the agile encryption-info reader uses (see XmlTextReader).
 */
public class XmlStreamReader extends XmlReader {
    /**
     * Reading starts at the stream's current position; a null stream raises ArgumentNullException.
     */
    public XmlStreamReader(DataStream stream) {
        super(stream);
    }
}
