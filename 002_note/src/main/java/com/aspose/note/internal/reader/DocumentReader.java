/*
 * Reads the root of the file. It validates the header block, the reserved bytes and the store type
 * GUID, then reads the nested data element package through the factory and wraps everything in a
 * StyleBlock. Everything after the header sits between a 32-bit start marker and a 16-bit end
 * marker, both of type 122. The package must therefore be fully consumed before the end marker is
 * checked.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.binformat.Quad;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.layout2.ObjectSpaceLongLengthHeader;
import com.aspose.note.internal.layout2.StyleBlock;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.system.ValueFilter;

public class DocumentReader extends HeaderParser {
    public DocumentReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public StyleBlock readDocument(HeaderMarker marker) {
        // The header supplies the file type, file ID, legacy version and format. A wrong file type
        // means an unsupported format, while a wrong format means corruption.
        Quad quad = ReaderFactory.readHeaderFrom(getReader());

        if (Guid.notEquals(quad.getFileType(), StoreConstants.EXPECTED_DOCUMENT_TYPE))
            throw ExceptionFactory.newUnsupportedFormat("Unexpected document type");
        if (Guid.notEquals(quad.getFileFormat(), StoreConstants.EXPECTED_FILE_FORMAT))
            throw ExceptionFactory.newFileCorrupted("Unexpected file format");

        // findIndex returns -1 only when no byte passes the nonzero filter, so any nonzero byte
        // among the four rejects the file.
        if (CollectionHelper.findIndex(getReader().readBytes(4), new ValueFilter<Byte>() {
            @Override
            public boolean accept(Byte b) {
                return (b & 0xff) != 0;
            }
        }) != -1) {
            throw ExceptionFactory.newFileCorrupted("All reserved bytes should be zero");
        }
        ObjectSpaceLongLengthHeader lHeader = readStart32(122);
        if (lHeader.getCode() != 0) {
        }
        if (lHeader.getLength() != 0) {
        }
        ObjectId stid = getReader().readDataId();

        Guid type = getReader().readGuid();
        // Either of the two known store GUIDs is accepted; any other GUID is reported as an
        // unsupported file type.
        if (Guid.notEquals(type, StoreConstants.BLOB_STORE_GUID)) {
            if (Guid.notEquals(type, StoreConstants.FILE_DATA_STORE_GUID)) {
                throw ExceptionFactory.newUnsupportedFormat("Unsupported file type.");
            }
        }

        // The package parse is the last argument, so it runs after the data ID and GUID have been
        // read and before readEnd16 closes the body.
        StyleBlock result = new StyleBlock(quad.getFileType(), quad.getFileId(), quad.getLegacyFileVersion(), quad.getFileFormat(), stid, type,
                getFactory().getDataParser().parse(marker));
        readEnd16(122);
        return result;
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readDocument(marker);
    }
}
