/*
 * Reads a revision manifest (data element selector 0x04) into a Section. After a 16-bit start
 * marker of type 26 and two data IDs, it reads a run of short-length kind 0x0a headers, each
 * followed by an ID pair. It then reads a run of kind 0x19 headers, each followed by a data ID. A
 * secondary header of type 0x01 must close the manifest.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.ObjectSpaceShortLengthHeader;
import com.aspose.note.internal.layout2.Section;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ManifestReader extends HeaderParser<Section, ObjectContext> {

    public ManifestReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public Section parse(ObjectContext context) {
        readStart16(26);
        // The serial and data ID come from the package's context, while the two data IDs are read
        // from the stream in argument order.
        Section result = new Section(
                context.getSerial(),
                context.getDataId(),
                getReader().readDataId(),
                getReader().readDataId());
        ObjectSpaceHeaderBase header = readObjectHeaderDefault();

        // The header that ends this loop is not discarded; the next loop tests it first.
        for (; Casts.isInstance(header, ObjectSpaceShortLengthHeader.class) && header.getKind() == 0x0a; header = readObjectHeaderDefault()) {
            result.addHeadItem(getFactory().getEntryParser().parse(HeaderMarker.INSTANCE));
        }

        // Because the first loop's last header is reused here, every 0x0a item must come before
        // every 0x19 item. A 0x0a after a 0x19 ends this loop and reaches the closing check with
        // the wrong header.
        for (; Casts.isInstance(header, ObjectSpaceShortLengthHeader.class) && header.getKind() == 0x19; header = readObjectHeaderDefault()) {
            result.addTailItem(getReader().readDataId());
        }

        checkHeader(ObjectSpaceHeaderSecondary.class, header, 0x01);

        return result;
    }
}
