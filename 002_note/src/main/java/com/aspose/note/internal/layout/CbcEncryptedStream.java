/*
 * Presents a length-prefixed, block-transformed inner stream as a seekable byte stream. The inner
 * layout is a 4-byte plaintext length followed by data in 4096-byte blocks. Only one block is held
 * at a time in blockBuffer: seekBlock writes a modified block back through one transform and loads
 * the target block through another. Reads and writes copy in chunks that stop at block edges and
 * let seekBlock switch blocks. The length header is written by flush, and only after the length
 * has changed; dispose calls flush.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.EncryptionTransform;
import com.aspose.note.internal.crypto.RandomSource;
import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.foundation.ArrayHelper;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

class CbcEncryptedStream extends ByteStream {

    private final ByteCodec cipher;
    private final ByteStream inner;
    /**
     * Holds the one cached block. For example, position 5000 lies in block 1 (5000/4096) at offset
     * 904 within it.
     */
    private final byte[] blockBuffer = new byte[4096];

    private long position;
    private long size;
    /**
     * Set when the tracked length changes and cleared once flush has written the header.
     */
    private boolean headerDirty;
    /**
     * Marks the buffer as changed since it was loaded, so seekBlock must write it back before
     * loading another block.
     */
    private boolean blockPending;

    public CbcEncryptedStream(ByteCodec cipher, ByteStream inner) {
        this.cipher = cipher;
        this.inner = inner;

        // An empty inner stream leaves the length at 0 with no block loaded. A non-empty one has
        // its length header read and block 0 loaded.
        if (inner.length() > 0) {
            inner.setPosition(0);
            size = StreamCodec.readInt(inner);

            seekBlock(0, true);
        }
    }

    @Override
    public boolean canRead() {
        return inner.canRead();
    }

    @Override
    public boolean canWrite() {
        return inner.canWrite();
    }

    @Override
    public boolean canSeek() {
        return inner.canSeek();
    }

    @Override
    public long length() {
        return size;
    }

    @Override
    public long position() {
        return position;
    }

    @Override
    public void setPosition(long pos) {
        seekBlock(pos, false);
    }

    @Override
    public void setLength(long length) {
        // Truncates the inner stream to the header plus the length rounded up to the cipher block
        // size. With a block size of 16, a length of 20 becomes 32, so the inner length is 36.
        long headerPos = headerOffset(alignToBlock(length));
        inner.setLength(headerPos);
        setLengthInternal(length);
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                setPosition(offset);
                return offset;
            case 1:
                setPosition(position() + offset);
                return position();
            case 2:
                long target = length() + offset;
                setPosition(target);
                return target;
            default:
                // Only origins 0, 1 and 2 (from start, current and end) are accepted.
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public int read(byte[] buf, int off, int count) {
    	int start = off;
        // Clamps the count to the bytes left before the length, so reading at or past the end
        // returns 0.
        int remaining = (int) ColorMath.min(count, ColorMath.max(0, length() - position()));

        // The in-block offset matters only for the first chunk; later chunks start at 0 in a
        // freshly loaded block.
        int offset = (int) (position() % blockBuffer.length);
        while (remaining > 0) {
            int chunk = ColorMath.min(blockBuffer.length - offset, remaining);

            ArrayHelper.copy(ArrayFactory.wrap(blockBuffer), offset, ArrayFactory.wrap(buf), off, chunk);

            // Advancing by the chunk crosses into the next block when the chunk reaches the
            // block's end, and seekBlock then loads that block.
            seekBlock(position() + chunk, false);

            off = off + chunk;
            remaining = remaining - chunk;
            offset = 0;
        }
        return off - start;
    }

    @Override
    public void write(byte[] buf, int off, int count) {
        int offset = (int) (position() % blockBuffer.length);
        while (count > 0) {
            // Complete the current block.
            int chunk = ColorMath.min(blockBuffer.length - offset, count);

            ArrayHelper.copy(ArrayFactory.wrap(buf), off, ArrayFactory.wrap(blockBuffer), offset, chunk);

            // The flag is set before moving, so crossing a block edge writes the just-filled block
            // back. The length grows only when the position passes it.
            blockPending = true;
            seekBlock(position() + chunk, false);

            off = off + chunk;
            count = count - chunk;
            offset = 0;
        }

        if (position() > length())
            setLengthInternal(position());
    }

    @Override
    public void flush() {
        // Forcing seekBlock writes the current block back without moving, then reloads the same
        // block.
        if (blockPending) seekBlock(position(), true);

        if (headerDirty) {
            // A zero length empties the inner stream, header included, so a later
            // CbcEncryptedStream over it starts empty. Otherwise the inner stream is cut to the
            // header plus the block-aligned length, and the length is written at offset 0.
            if (length() > 0) {
                long aligned = alignToBlock(length());
                inner.setLength(headerOffset(aligned));
                inner.setPosition(0);
                StreamCodec.writeInt(inner, (int) length());
                inner.setPosition(0);
            } else {
                inner.setLength(0);
            }

            headerDirty = false;
        }

        inner.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) flush();
        super.dispose(disposing);
    }

    private void setLengthInternal(long size) {
        if (length() != size) {
            headerDirty = true;
            this.size = size;
        }
    }

    /**
     * Skips the 4-byte length header. For example, block 1 starts at inner offset 4100.
     */
    private long headerOffset(long l) {
        return l + 4;
    }

    /**
     * Rounds up to a multiple of the cipher block size: with 16, a length of 33 gives
     * (33+15)/16*16 = 48.
     */
    private long alignToBlock(long l) {
        return (l + cipher.getBlockSize() - 1) / cipher.getBlockSize() * cipher.getBlockSize();
    }

    /**
     * When the target is in the current block and no write is forced, only the position changes.
     * Otherwise the pending block is written back and the target block is loaded.
     */
    private void seekBlock(long target, boolean forceWrite) {
        long currentBlock = position / blockBuffer.length;
        long targetBlock = target / blockBuffer.length;
        if (currentBlock != targetBlock || forceWrite) {
            if (blockPending) {
                // With a key size of 1, deriveIv takes a block's vector from the stored bytes just
                // before it, so write-back is only asserted for moves to the same block or the
                // next one.
                Debug.assertTrue(cipher.getKeySize() != 1 || targetBlock == currentBlock
                                || targetBlock == currentBlock + 1,
                        "Random write access in the CBC mode is disallowed.");

                EncryptionTransform blockTransform = createBlockReader(currentBlock);

                try {
                    StreamCodec.checkBlockTransform(blockTransform, blockBuffer, 0, blockBuffer.length);
                } finally {
                    if (blockTransform != null) blockTransform.dispose();
                }

                // The block is written whole at its inner offset, after its transform has run over
                // the full buffer.
                inner.setPosition(headerOffset(currentBlock * blockBuffer.length));
                inner.write(blockBuffer, 0, blockBuffer.length);

                blockPending = false;
            }

            inner.setPosition(headerOffset(targetBlock * blockBuffer.length));
            int read = inner.read(blockBuffer, 0, blockBuffer.length);

            // A short read at the end of the inner stream leaves a tail, which is filled with
            // random bytes so the block is full.
            if (read < blockBuffer.length) {
                byte[] pad = new byte[blockBuffer.length - read];
                RandomSource.create().nextBytes(pad);
                
                ArrayFactory.blockCopy(ArrayFactory.wrap(pad), 0, ArrayFactory.wrap(blockBuffer), read, pad.length);
            }

            EncryptionTransform writer = createBlockWriter(targetBlock);

            try {
                // Only the bytes actually read are transformed; the random tail is left as it is.
                StreamCodec.checkBlockTransform(writer, blockBuffer, 0, read);
            } finally {
                if (writer != null) writer.dispose();
            }
        }

        position = target;
    }

    private EncryptionTransform createBlockReader(long blockIndex) {
        // With a key size of 1, block 0 gets a transform with zero arguments and later blocks get
        // one seeded from deriveIv. Otherwise the block index is passed to the transform.
        if (cipher.getKeySize() == 1) {
            if (blockIndex == 0) {
                return StreamCodec.createForward(cipher, 0, 0);
            }
            return StreamCodec.createBackward(cipher, deriveIv(blockIndex));
        }
        return StreamCodec.createForward(cipher, (int) blockIndex, 0);
    }

    private EncryptionTransform createBlockWriter(long blockIndex) {
        if (cipher.getKeySize() == 1) {
            if (blockIndex == 0) {
                return StreamCodec.createBackward(cipher, 0, 0);
            }
            return StreamCodec.createBackwardDecryptor(cipher, deriveIv(blockIndex));
        }
        return StreamCodec.createBackward(cipher, (int) blockIndex, 0);
    }

    private byte[] deriveIv(long blockIndex) {
        // Reads the cipher-block-sized bytes just before the block in the inner stream. With a
        // block size of 16, block 2 reads inner offsets 8180 to 8195 (4 + 8192 - 16 onward).
        Debug.assertTrue(blockIndex > 0, "Cannot deduce an initialization vector for the first block.");

        byte[] iv = new byte[cipher.getBlockSize()];
        long savedPosition = inner.position();
        inner.setPosition(headerOffset(blockIndex * blockBuffer.length - iv.length));
        inner.read(iv, 0, iv.length);
        // Restores the inner position so the caller finds the inner stream where it left it.
        inner.setPosition(savedPosition);
        return iv;
    }

}
