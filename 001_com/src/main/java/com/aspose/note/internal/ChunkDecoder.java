package com.aspose.note.internal;

import com.aspose.note.internal.io.DataBlock;

/**
 * Decodes data blocks using fixed header and block sizes.
 */
interface ChunkDecoder {
    int getHeaderSize();

    int getBlockSize();

    DataBlock decodeBlock(byte[] header, boolean updateStream);

    DataBlock decodeBlockChecked(byte[] data, boolean updateStream);
}
