/*
 * Extends ExtendedReader with fixed-layout reads of file-node IDs, chunk references and stored
 * strings.
 */
package com.aspose.note.internal.typed;

import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.binformat.StpChunkReference;
import com.aspose.note.internal.binformat.ExtendedChunkReference;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.StringInStorageBuffer;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.internal.reader3.ExtendedReader;

public interface TypedReader extends ExtendedReader {

    /**
     * Returns a reader over another data source. TypedReaderImpl builds a fresh reader, so this
     * reader's position is left untouched.
     */
    TypedReader withStream(DataSource dataSource);

    ObjectId readFileNode();

    /**
     * The two format bytes choose how the position field and the length field are encoded.
     */
    FileChunkReference readFileRef(byte positionFormat, byte lengthFormat);

    CbChunkReference readFileChunk();

    ExtendedChunkReference readRange();

    StpChunkReference readExtent();

    StringInStorageBuffer readNamedString();
}
