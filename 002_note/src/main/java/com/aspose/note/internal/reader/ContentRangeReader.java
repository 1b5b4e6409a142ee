/*
 * Decodes one linked range element from the shared header reader and returns it through the
 * generic parse entry point. ObjectGroupReader reaches it through the factory's short parser for
 * kind 0x05 data items.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.LinkedRange;
import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ContentRangeReader extends HeaderParser {

    public ContentRangeReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public LinkedRange readContentRange(HeaderMarker marker) {
        // Java evaluates arguments left to right, so the stream holds two data IDs followed by
        // three compact 64-bit integers. Reordering these calls would change the expected layout.
        return new LinkedRange(
                getReader().readDataId(),
                getReader().readDataId(),
                getReader().readCompactUInt64(),
                getReader().readCompactUInt64(),
                getReader().readCompactUInt64());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readContentRange(marker);
    }

}
