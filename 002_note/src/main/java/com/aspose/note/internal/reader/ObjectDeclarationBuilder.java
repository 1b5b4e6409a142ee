package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.ObjectSpaceManifest;
import com.aspose.note.internal.layout2.ObjectSpaceShortLengthHeader;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

/**
 * Reads the storage manifest data element: its schema guid, then the root declares (a root id with
 * the cell it names) up to the data element end.
 */
public class ObjectDeclarationBuilder extends HeaderParser {

    public ObjectDeclarationBuilder(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public ObjectSpaceManifest readStorageManifest(ObjectContext context) {
        // The 0x0c start header is checked before any field is read.
        readStart16(0x0c);
        // Serial and data id come from the context; the schema guid is the next thing read from
        // the stream.
        ObjectSpaceManifest result = new ObjectSpaceManifest(context.getSerial(), context.getDataId(), getReader().readGuid());
        ObjectSpaceHeaderBase header = readObjectHeaderDefault();
        // Each header for which isLong is true starts one root declare. The first header that is
        // not long ends the loop.
        for (; header.isLong(); header = readObjectHeaderDefault()) {
            // A header inside the loop must have type 0x07, or the check fails.
            checkHeader(ObjectSpaceShortLengthHeader.class, header, 0x07);
            result.addItem(getFactory().getTokenParser().parse(HeaderMarker.INSTANCE));
        }
        // The header that ended the loop must be the 0x01 end. An element with no declares ends
        // here at once.
        checkHeader(ObjectSpaceHeaderSecondary.class, header, 0x01);
        return result;
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker context) {
        // The marker must be an ObjectContext; any other marker makes the cast throw
        // ClassCastException.
        return readStorageManifest((ObjectContext) context);
    }
}
