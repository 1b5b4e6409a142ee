/*
 * Reads one mapping entry, which StorageIndexReader adds as a reference for each kind 0x0d header.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceMapping;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class MappingEntryReader extends HeaderParser {

    public MappingEntryReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public ObjectSpaceMapping readMappingEntry(HeaderMarker marker) {
        // Left-to-right argument evaluation fixes the stream order: two data IDs followed by a
        // serial number.
        return new ObjectSpaceMapping(
                getReader().readDataId(),
                getReader().readDataId(),
                getReader().readSerialNumber());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readMappingEntry(marker);
    }
}
