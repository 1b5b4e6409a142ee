/*
 * Reads an object data blob for selector 0x0a, whose byte count comes from its own start header
 * instead of a field in the body.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceLengthHeader;
import com.aspose.note.internal.layout2.ObjectDataBlob;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ObjectReferenceReader extends HeaderParser<ObjectDataBlob, ObjectContext> {
    public ObjectReferenceReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public ObjectDataBlob parse(ObjectContext context) {
        ObjectSpaceLengthHeader lHeader = readStart(2);
        // Exactly the header's length in bytes is read, so the 8-bit end marker of type 1 is found
        // directly after the payload.
        ObjectDataBlob result = new ObjectDataBlob(context.getSerial(), context.getDataId(), getReader().readBytes(lHeader.getLength()));
        readEnd8(1);
        return result;
    }
}
