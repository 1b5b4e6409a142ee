package com.aspose.note.internal.layout;

import com.aspose.note.internal.codec.ByteBuffer;

/**
 * A block codec whose buffers are sized by getBlockSize and getKeySize.
 */
interface ByteCodec {
    int getBlockSize();

    int getKeySize();

    /**
     * The boolean decides whether padding is added at the tail on encrypt and removed on decrypt.
     */
    ByteBuffer encrypt(byte[] input_buf, boolean addAtTail);

    ByteBuffer decrypt(byte[] input_buf, boolean removeAtTail);
}
