/*
 * Reads a cell manifest for selector 0x03. It checks a 16-bit start marker of type 11, reads one
 * data ID and stores it with the context's serial and data ID, then checks an 8-bit end marker of
 * type 1.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.CellManifest;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

class ObjectReader extends HeaderParser<CellManifest, ObjectContext> {
    public ObjectReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public CellManifest parse(ObjectContext context) {
        readStart16(11);
        CellManifest result = new CellManifest(context.getSerial(), context.getDataId(), getReader().readDataId());
        readEnd8(1);
        return result;
    }
}
