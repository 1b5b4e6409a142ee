/*
 * Declares the decoders for the stream-object binary format: compact integers, start and end
 * headers of each width, serial numbers, data IDs and pairs, byte arrays, index ranges and counted
 * arrays. HeaderParser subclasses call these through getReader(), and each call consumes its bytes
 * from the shared position.
 */
package com.aspose.note.internal.streamobject;

import com.aspose.note.internal.layout2.FileChunkReference;
import com.aspose.note.internal.layout2.DataBlob;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderPrimary;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.IdPair;
import com.aspose.note.internal.layout2.ObjectSpaceLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceLongLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceShortLengthHeader;
import com.aspose.note.internal.layout2.ObjectSpaceVersion;
import com.aspose.note.internal.reader3.ExtendedReader;
import com.aspose.note.internal.store.ObjectId;

public interface HeaderReader extends ExtendedReader {

    long readCompactUInt64();

    ObjectSpaceShortLengthHeader readStart16();

    ObjectSpaceLongLengthHeader readStart32();

    /**
     * In HeaderReaderImpl, readStart, readEnd and readObjectHeader pick the width from the low two
     * bits of the next byte, unlike the fixed-width methods.
     */
    ObjectSpaceLengthHeader readStart();

    ObjectSpaceHeaderSecondary readEnd8();

    ObjectSpaceHeaderPrimary readEnd16();

    ObjectSpaceHeaderBase readEnd();

    ObjectSpaceHeaderBase readObjectHeader();

    ObjectSpaceVersion readSerialNumber();

    IdPair readDataPair();

    DataBlob readByteArrayObject();

    FileChunkReference readIndexRange();

    ObjectId[] readDataIdArray();

    IdPair[] readDataPairArray();
}
