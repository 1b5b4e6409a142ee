/*
 * Reads a data element package. It first checks a 16-bit start marker of type 21 and a zero
 * reserved byte. It then loops over headers, reads each data element's identity and a type
 * selector, and hands the body to the matching parser from the factory. A package may hold at most
 * one storage index and one storage manifest, while cell manifests, revision manifests, object
 * groups, fragments and data blobs may repeat. The list ends at the first header that is not long,
 * which must be a secondary header of type 0x15.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.ObjectSpaceVersion;
import com.aspose.note.internal.layout2.StorageElementCollection;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ObjectContext;
import com.aspose.note.internal.streamobject.ParserFactory;
import com.aspose.note.internal.store.ObjectId;

public class DataElementPackageReader extends HeaderParser {
    public DataElementPackageReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public StorageElementCollection readDataElementPackage(HeaderMarker marker) {
        StorageElementCollection element = new StorageElementCollection();
        // Type 21 is 0x15, the same value the closing check below expects.
        readStart16(21);

        // reserved byte
        if ((getReader().readByte() & 0xff) != 0)
            throw ExceptionFactory.newFileCorrupted("Reserved byte should have value of zero");

        ObjectSpaceHeaderBase header = readObjectHeaderDefault();
        // Each pass consumes one data element and reads the next header at its end, so the header
        // that stops the loop is the one validated after it.
        for (; header.isLong(); header = readObjectHeaderDefault()) {
            checkHeader(ObjectSpaceHeaderBase.class, header, 1);
            ObjectId stid = getReader().readDataId();
            ObjectSpaceVersion snid = getReader().readSerialNumber();
            // The data ID and serial number travel in a context, so the chosen sub-parser receives
            // the element's identity without reading it again.
            ObjectContext context = new ObjectContext(stid, snid);
            // The selector is a compact integer narrowed to int. For example, 0x04 routes to the
            // factory's node parser, which ElementReaderRegistry maps to ManifestReader.
            switch ((int) getReader().readCompactUInt64()) {
                case 0x01:
                    // A second storage index marks the file as corrupt instead of replacing the
                    // first one; the storage manifest below follows the same rule.
                    if (element.getStorageIndex() != null)
                        throw ExceptionFactory.newFileCorrupted("Storage Index for Data Element Package is already read");
                    element.setStorageIndex(getFactory().getPropertyParser().parse(context));
                    break;
                case 0x02:
                    if (element.getStorageManifest() != null)
                        throw ExceptionFactory.newFileCorrupted("Storage Manifest for Data Element Package is already read");
                    element.setStorageManifest(getFactory().getTypeParser().parse(context));
                    break;
                case 0x03:
                    // Cell manifests, revision manifests, object groups, fragments and blobs have
                    // no such check and may appear any number of times.
                    element.addCellManifest(getFactory().getListParser().parse(context));
                    break;
                case 0x04:
                    element.addRevisionManifest(getFactory().getNodeParser().parse(context));
                    break;
                case 0x05:
                    element.addObjectGroup(getFactory().getRecordParser().parse(context));
                    break;
                case 0x06:
                    element.addDataElementFragment(getFactory().getAttributeParser().parse(context));
                    break;
                case 0x0a:
                    element.addObjectDataBlob(getFactory().getValueParser().parse(context));
                    break;
                default:
                    throw ExceptionFactory.newFileCorrupted("Data Element of unknown type");
            }
        }
        checkHeader(ObjectSpaceHeaderSecondary.class, header, 0x15);

        return element;
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readDataElementPackage(marker);
    }
}
