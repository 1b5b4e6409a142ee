package com.aspose.note.internal.streamobject;

import com.aspose.note.internal.layout2.ByteRange;
import com.aspose.note.internal.layout2.ObjectSpaceData;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderBase;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderPrimary;
import com.aspose.note.internal.layout2.ObjectSpaceHeaderSecondary;
import com.aspose.note.internal.layout2.ObjectSpaceIdPair;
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

    ObjectSpaceLengthHeader readStart();

    ObjectSpaceHeaderSecondary readEnd8();

    ObjectSpaceHeaderPrimary readEnd16();

    ObjectSpaceHeaderBase readEnd();

    ObjectSpaceHeaderBase readObjectHeader();

    ObjectSpaceVersion readSerialNumber();

    ObjectSpaceIdPair readDataPair();

    ObjectSpaceData readByteArrayObject();

    ByteRange readIndexRange();

    ObjectId[] readDataIdArray();

    ObjectSpaceIdPair[] readDataPairArray();
}
