package com.aspose.note.internal.typed;

import com.aspose.note.internal.binformat.FileChunk;
import com.aspose.note.internal.binformat.FileExtent;
import com.aspose.note.internal.binformat.FileRange;
import com.aspose.note.internal.binformat.FileReference;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.internal.reader3.ExtendedReader;

public interface TypedReader extends ExtendedReader {

    TypedReader withStream(DataSource dataSource);

    ObjectId readFileNode();

    FileReference readFileRef(byte positionFormat, byte lengthFormat);

    FileChunk readFileChunk();

    FileRange readRange();

    FileExtent readExtent();

    StringInStorageBuffer readNamedString();
}
