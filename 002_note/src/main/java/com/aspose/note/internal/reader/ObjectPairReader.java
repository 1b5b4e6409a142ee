/*
 * Reads a pair of data IDs, which ManifestReader uses for each kind 0x0a head item.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectIdPair;
import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ObjectPairReader extends HeaderParser {

    public ObjectPairReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public ObjectIdPair readObjectPair(HeaderMarker marker) {
        // The first data ID read becomes the first constructor argument and the second becomes the
        // second argument.
        return new ObjectIdPair(
                getReader().readDataId(),
                getReader().readDataId());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readObjectPair(marker);
    }
}
