/*
 * Reads one mapping record, which StorageIndexReader adds as an item for each kind 0x0e header.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceRecord;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ObjectMappingReader extends HeaderParser {

    public ObjectMappingReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public ObjectSpaceRecord readMapping(HeaderMarker marker) {
        // Left-to-right argument evaluation fixes the stream order: a data pair, a data ID, then a
        // serial number.
        return new ObjectSpaceRecord(
                getReader().readDataPair(),
                getReader().readDataId(),
                getReader().readSerialNumber());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readMapping(marker);
    }
}
