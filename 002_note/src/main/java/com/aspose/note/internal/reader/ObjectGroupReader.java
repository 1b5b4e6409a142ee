/*
 * Reads an object group (data element selector 0x05) as nested sections delimited by headers. The
 * top level accepts a declaration (kind 0x06), an items section (0x1e) and a data section (0x1d).
 * Each section runs its own loop over long headers and must close with a secondary header that
 * carries its own kind, while the group itself closes with 0x01. Each leaf is decoded by the
 * factory parser for its kind, and any unrecognised kind throws.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout2.ObjectGroup;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.streamobject.FlagHeader;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;

public class ObjectGroupReader extends HeaderParser<ObjectGroup, ObjectContext> {
    public ObjectGroupReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    @Override
    public ObjectGroup parse(ObjectContext context) {
        ObjectGroup group = new ObjectGroup(context.getSerial(), context.getDataId());
        ObjectSpaceHeaderBase header = readObjectHeaderDefault();
        // The loop stops at the first header that is not long, and because the next header is read
        // at the end of each pass, that header is the one checked after the loop.
        for (; header.isLong(); header = readObjectHeaderDefault()) {
            switch (header.getKind()) {
                case 0x06:
                    // The block parser, which ElementReaderRegistry maps to HashSchemeReader,
                    // reads the declaration.
                    group.setDeclaration(getFactory().getBlockParser().parse(HeaderMarker.INSTANCE));
                    break;
                case 0x1e:
                    readObjectGroupItems(group);
                    break;
                case 0x1d:
                    readGroupDataItems(group);
                    break;
                default:
                    failUnknownSubelement();
            }
        }
        checkHeader(ObjectSpaceHeaderSecondary.class, header, 0x01);
        return group;
    }

    /**
     * Reads the body of a 0x1e section until a header that is not long, which must be a secondary
     * header of kind 0x1e.
     */
    public final void readObjectGroupItems(ObjectGroup group) {
        ObjectSpaceHeaderBase header = readObjectHeaderDefault();
        for (; header.isLong(); header = readObjectHeaderDefault()) {
            switch (header.getKind()) {
                case 0x16:
                    // Kind 0x16 passes a false flag, so ObjectRevisionListReader ends the
                    // reference with a byte array. Kind 0x03 passes true and ends it with a
                    // compact integer instead.
                    group.addDataElementPackage(getFactory().getChunkParser().parse(new FlagHeader(false)));
                    break;
                case 0x03:
                    group.addDataElementPackage(getFactory().getChunkParser().parse(new FlagHeader(true)));
                    break;
                case 0x1c:
                    group.addBlobReference(getFactory().getStringParser().parse(HeaderMarker.INSTANCE));
                    break;
                default:
                    failUnknownSubelement();
            }
        }
        checkHeader(ObjectSpaceHeaderSecondary.class, header, 0x1e);
    }

    /**
     * Reads the body of a 0x1d section, sorting entries into data items (0x18, offset ranges) and
     * metadata items (0x05, linked ranges); it closes on a secondary header of kind 0x1d.
     */
    public final void readGroupDataItems(ObjectGroup group) {
        ObjectSpaceHeaderBase header = readObjectHeaderDefault();
        for (; header.isLong(); header = readObjectHeaderDefault()) {
            switch (header.getKind()) {
                case 0x18:
                    group.addDataItem(getFactory().getIntParser().parse(HeaderMarker.INSTANCE));
                    break;
                case 0x05:
                    group.addMetadataItem(getFactory().getShortParser().parse(HeaderMarker.INSTANCE));
                    break;
                default:
                    failUnknownSubelement();
            }
        }
        checkHeader(ObjectSpaceHeaderSecondary.class, header, 0x1d);
    }

    /**
     * Always throws, so reaching a default branch ends parsing of the whole group.
     */
    private static void failUnknownSubelement() {
        throw ExceptionFactory.newFileCorrupted("Object Group subelement of unknown type");
    }
}
