package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.ObjectGroupProperty;
import com.aspose.note.internal.streamobject.FlagHeader;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ObjectRevisionListReader extends HeaderParser<ObjectGroupProperty, FlagHeader> {
    public ObjectRevisionListReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public ObjectGroupProperty parse(FlagHeader flag) {
        if (flag.getFlag()) {
            return readPlainReference();
        } else {
            return readHashedReference();
        }
    }

    private ObjectGroupProperty readHashedReference() {
        return new ObjectGroupProperty(
                getReader().readDataIdArray(),
                getReader().readDataPairArray(),
                getReader().readByteArrayObject().getBytes());
    }

    private ObjectGroupProperty readPlainReference() {
        return new ObjectGroupProperty(
                getReader().readDataIdArray(),
                getReader().readDataPairArray(),
                getReader().readCompactUInt64());
    }
}
