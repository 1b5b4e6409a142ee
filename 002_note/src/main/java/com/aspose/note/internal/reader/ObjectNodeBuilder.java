package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceRevisionMapping;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

/**
 * Reads one root declare of a storage manifest: the root id, then the id pair of its cell.
 */
public class ObjectNodeBuilder extends HeaderParser {

    public ObjectNodeBuilder(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    /**
     * No header is read here. The caller has already consumed the one that started this declare.
     */
    public ObjectSpaceRevisionMapping readRootDeclare(HeaderMarker marker) {
        // Java evaluates arguments left to right, so the root id is read before the cell's id
        // pair, as they are stored.
        return new ObjectSpaceRevisionMapping(
                getReader().readDataId(),
                getReader().readDataPair());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readRootDeclare(marker);
    }
}
