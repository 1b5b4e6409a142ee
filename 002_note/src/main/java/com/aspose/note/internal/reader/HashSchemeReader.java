/*
 * Reads the hash scheme that ObjectGroupReader stores as a group's kind 0x06 declaration. The
 * scheme consists of a compact version number followed by a byte array object.
 */
package com.aspose.note.internal.reader;

import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout2.KeyedBlob;
import com.aspose.note.internal.layout2.ObjectSpaceElement;
import com.aspose.note.internal.streamobject.HeaderMarker;
import com.aspose.note.internal.streamobject.HeaderParser;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.ParserFactory;

public class HashSchemeReader extends HeaderParser {
    public HashSchemeReader(HeaderReader reader, ParserFactory factory) {
        super(reader, factory);
    }

    public KeyedBlob readHashScheme(HeaderMarker marker) {
        // Any version other than 1, including 0, aborts parsing as a corrupt file before the byte
        // array is read.
        long version = getReader().readCompactUInt64();
        // only hash scheme 1 is supported
        if (version != 1L)
            throw ExceptionFactory.newFileCorrupted("Invalid Data Element Hash Scheme!");
        // Only the raw bytes of the byte array object are kept, paired with the version.
        return new KeyedBlob(version, getReader().readByteArrayObject().getBytes());
    }

    @Override
    public ObjectSpaceElement parse(HeaderMarker marker) {
        return readHashScheme(marker);
    }
}
