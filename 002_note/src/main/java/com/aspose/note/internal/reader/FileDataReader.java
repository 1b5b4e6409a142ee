/*
 * Reads a data element fragment for selector 0x06. After a 32-bit start marker of type 106 it
 * reads a data ID, a byte count, an index range and then that many payload bytes, and tags the
 * result with the context's serial and data ID.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout2.DataElementFragment;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;
import com.aspose.note.internal.store.ObjectId;

class FileDataReader extends HeaderParser<DataElementFragment, ObjectContext> {
    public FileDataReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public DataElementFragment parse(ObjectContext context) {
        readStart32(106);

        ObjectId cofId = this.getReader().readDataId();
        long size = this.getReader().readCompactUInt64();

        // Arguments evaluate left to right, so the index range is read before the payload, and the
        // size read above fixes how many bytes follow it.
        return new DataElementFragment(context.getSerial(), context.getDataId(), cofId, size, this.getReader().readIndexRange(), this.getReader().readBytes(size));
    }

}
