package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectSpaceObject;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

class ObjectReader extends HeaderParser<ObjectSpaceObject, ObjectContext> {
    public ObjectReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public ObjectSpaceObject parse(ObjectContext context) {
        readStart16(11);
        ObjectSpaceObject result = new ObjectSpaceObject(context.getSerial(), context.getDataId(), getReader().readDataId());
        readEnd8(1);
        return result;
    }
}
