/*
 * Reports header and block sizes and yields a CryptoTransform for a header or data block,
 * optionally updating the stream.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.crypto.CryptoTransform;

interface ChunkDecoder {
    int getHeaderSize();

    int getBlockSize();

    CryptoTransform decodeBlock(byte[] header, boolean updateStream);

    CryptoTransform decodeBlockChecked(byte[] data, boolean updateStream);
}
