/*
 * Reads a storage index (data element selector 0x01) into an ObjectSpaceGroup. It loops over
 * headers until one is not long, adding a manifest mapping, mapping entries and mapping records,
 * each decoded by a factory parser from the same stream. The index must close with a secondary
 * header of type 0x01.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout2.ObjectSpaceGroup;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.ObjectSpaceShortLengthHeader;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

public class StorageIndexReader extends HeaderParser<ObjectSpaceGroup, ObjectContext> {

    public StorageIndexReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public ObjectSpaceGroup parse(ObjectContext context) {
        ObjectSpaceGroup result = new ObjectSpaceGroup(context.getSerial(), context.getDataId());
        ObjectSpaceHeaderBase header = readObjectHeaderDefault();
        for (; header.isLong(); header = readObjectHeaderDefault()) {
            // Each header is passed through checkHeader against the short-length header type
            // before its kind is examined.
            checkHeader(ObjectSpaceShortLengthHeader.class, header);

            switch (header.getKind()) {
                case 0x11:
                    // Only one manifest mapping is allowed, so a second 0x11 header reports the
                    // file as corrupt.
                    if (result.getHeader() != null)
                        throw ExceptionFactory.newFileCorrupted("Manifest Mapping for Storage Index is already read");

                    result.setHeader(getFactory().getFieldParser().parse(HeaderMarker.INSTANCE));
                    break;
                case 0x0d:
                    // Kind 0x0d may repeat, and each entry is handed to addRef as soon as it is
                    // read.
                    result.addRef(getFactory().getHandleParser().parse(HeaderMarker.INSTANCE));
                    break;
                case 0x0e:
                    result.addItem(getFactory().getSectionParser().parse(HeaderMarker.INSTANCE));
                    break;
                default:
                    // Any other kind aborts parsing of the whole package instead of being skipped.
                    throw ExceptionFactory.newFileCorrupted("Storage Index subelement of unknown type");
            }
        }
        checkHeader(ObjectSpaceHeaderSecondary.class, header, 0x01);
        return result;
    }
}
