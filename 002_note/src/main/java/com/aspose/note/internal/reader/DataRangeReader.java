package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.OffsetRange;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class DataRangeReader extends HeaderParser {

    public DataRangeReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    /**
     * Arguments are read left to right: one data id, then four compact unsigned integers.
     * ObjectGroupReader consumes the element header before calling this.
     */
    public OffsetRange readDataRange(HeaderMarker marker) {
        return new OffsetRange(
                getReader().readDataId(),
                getReader().readCompactUInt64(),
                getReader().readCompactUInt64(),
                getReader().readCompactUInt64(),
                getReader().readCompactUInt64());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readDataRange(marker);
    }

}
