/*
 * Presents a plaintext view of data that the base stream stores encrypted in 4096-byte pages after
 * a 4-byte length prefix. buffer holds one page decrypted at a time. moveToBlock is the only place
 * that encrypts and stores a dirty page, then loads and decrypts the page holding the new
 * position. Reads and writes copy through that page, and flush or dispose stores the pending page
 * and the prefix.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ArrayCopier;
import com.aspose.note.internal.foundation.MathHelper;
import com.aspose.note.internal.crypto.CryptoTransform;
import com.aspose.note.internal.crypto.SecureRandom;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

// Stream whose data is kept encrypted in the base stream, behind a 4-byte length prefix.
class CbcEncryptionStream extends ByteStream {

    private final ChunkDecoder cipher;

    private final ByteStream baseStream;

    /**
     * The one decrypted page; its size also fixes the page size used by every offset calculation
     * below.
     */
    private final byte[] buffer = new byte[4096];

    private long position;

    private long length;

    private boolean lengthDirty;

    /**
     * Set when buffer holds changes that are not yet encrypted into the base stream.
     */
    private boolean blockDirty;

    public CbcEncryptionStream(ChunkDecoder cipher, ByteStream baseStream) {
        this.cipher = cipher;
        this.baseStream = baseStream;
        // An empty base stream counts as a new stream: length stays 0 and no page is loaded, so
        // the zeroed buffer stands for page 0.
        if (baseStream.getLength() > 0) {
            baseStream.setPosition(0);
            length = BinaryHelper.readInt32(baseStream);
            moveToBlock(0, true);
        }
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        moveToBlock(value, false);
    }

    @Override
    public void setLength(long value) {
        // The base keeps whole cipher blocks plus the prefix: with a header size of 16, length
        // 5000 aligns to 5008 and the base becomes 5012 bytes.
        long d = dataOffset(alignToBlock(value));
        baseStream.setLength(d);
        updateLength(value);
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
        case 0:
            setPosition(offset);
            return offset;

        case 1:
            setPosition(getPosition() + offset);
            return getPosition();

        case 2:
            long target = getLength() + offset;
            setPosition(target);
            return target;

        default:
            throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        int start = offset;
        // Reads stop at the plaintext length; at or past the end the count is 0 and nothing is
        // copied.
        int remaining = (int) MathHelper.min(count, MathHelper.max(0L, getLength() - getPosition()));
        int index = (int) (getPosition() % this.buffer.length);

        while (remaining > 0) {
            int chunk = MathHelper.min(this.buffer.length - index, remaining);
            ArrayCopier.blockCopy(ArrayConverter.asArray(this.buffer), index, ArrayConverter.asArray(buffer), offset, chunk);
            // Moving the position through moveToBlock loads and decrypts the next page once the
            // copy has reached the end of this one.
            moveToBlock(getPosition() + chunk, false);

            offset += chunk;
            remaining -= chunk;
            index = 0;
        }

        return (offset - start);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        int index = (int) (getPosition() % this.buffer.length);

        while (count > 0) {

            int chunk = MathHelper.min(this.buffer.length - index, count);
            ArrayCopier.blockCopy(ArrayConverter.asArray(buffer), offset, ArrayConverter.asArray(this.buffer), index, chunk);
            // The dirty flag must be set before moving, so that crossing into the next page
            // encrypts and stores this page first.
            this.blockDirty = true;
            moveToBlock(getPosition() + chunk, false);

            offset += chunk;
            count -= chunk;
            index = 0;
        }

        if (getPosition() > getLength()) {
            updateLength(getPosition());
        }
    }

    @Override
    public void flush() {
        if (blockDirty) {
            // Forcing a move to the same position encrypts and stores the dirty page, then reloads
            // it.
            moveToBlock(getPosition(), true);
        }

        if (lengthDirty) {
            // An empty stream is stored as an empty base with no prefix, which matches the
            // constructor's check for length 0.
            if (getLength() > 0) {
                long aligned = alignToBlock(getLength());
                baseStream.setLength(dataOffset(aligned));
                baseStream.setPosition(0);
                BinaryHelper.writeInt32(baseStream, (int) getLength());
                baseStream.setPosition(0);
            } else {
                baseStream.setLength(0);
            }
            lengthDirty = false;
        }

        baseStream.flush();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            flush();
        }
        super.dispose(disposing);
    }

    private void updateLength(long value) {
        if (getLength() != value) {
            lengthDirty = true;
            this.length = value;
        }
    }

    // skips the 4-byte length prefix
    private long dataOffset(long value) {
        return value + 4;
    }

    private long alignToBlock(long value) {
        // Rounds up to a multiple of the cipher's header size: with 16, 0 stays 0, 1 becomes 16
        // and 32 stays 32.
        return (value + cipher.getHeaderSize() - 1) / cipher.getHeaderSize() * cipher.getHeaderSize();
    }

    private void moveToBlock(long pos, boolean flushBlock) {
        long current = getPosition() / this.buffer.length;
        long target = pos / this.buffer.length;
        CryptoTransform transform = null;

        if (current != target || flushBlock) {
            if (blockDirty) {
                // In mode 1 a dirty page may only be stored when moving to the next page or when
                // staying on the same page. Other modes allow any move.
                com.aspose.note.internal.diagnostics.Contract
                        .requires(cipher.getBlockSize() != 1 || target == current || target == current + 1,
                                "Random write access in the CBC mode is disallowed.");

                // The dirty page is encrypted in place, so buffer holds ciphertext until the
                // reload below overwrites it.
                transform = createEncryptor(current);
                try {
                    BinaryHelper.transformBlocks(transform, this.buffer, 0, this.buffer.length);
                } finally {
                    if (transform != null) {
                        transform.dispose();
                    }
                }

                baseStream.setPosition(dataOffset(current * this.buffer.length));
                baseStream.write(this.buffer, 0, this.buffer.length);
                blockDirty = false;
            }

            baseStream.setPosition(dataOffset(target * this.buffer.length));
            int read = baseStream.read(this.buffer, 0, this.buffer.length);

            // Bytes past what the base returned are filled with random bytes; only the bytes
            // actually read are passed to the decryptor below.
            if (read < this.buffer.length) {
                byte[] padding = new byte[this.buffer.length - read];
                SecureRandom.getInstance().nextBytes(padding);

                ArrayConverter.copy(ArrayConverter.asArray(padding), 0, ArrayConverter.asArray(this.buffer), read, padding.length);
            }

            transform = createDecryptor(target);
            try {
                BinaryHelper.transformBlocks(transform, this.buffer, 0, read);
            } finally {
                if (transform != null) {
                    transform.dispose();
                }
            }
        }

        this.position = pos;
    }

    private CryptoTransform createEncryptor(long block) {
        // In mode 1, page 0 uses the transform looked up by ids 0, 0, and every later page uses
        // one keyed by the IV taken from the page before it; other modes look up the transform by
        // page index.
        if (cipher.getBlockSize() == 1) {
            if (block == 0) {
                return BinaryHelper.getByIds(cipher, 0, 0);
            }
            return BinaryHelper.getOrAddByBytes(cipher, deriveIv(block));
        }

        return BinaryHelper.getByIds(cipher, (int) block, 0);
    }

    private CryptoTransform createDecryptor(long block) {
        if (cipher.getBlockSize() == 1) {
            if (block == 0) {
                return BinaryHelper.getOrAddByIds(cipher, 0, 0);
            }
            return BinaryHelper.getOrAddByBytesRaw(cipher, deriveIv(block));
        }

        return BinaryHelper.getOrAddByIds(cipher, (int) block, 0);
    }

    private byte[] deriveIv(long block) {
        com.aspose.note.internal.diagnostics.Contract.requires(block > 0, "Cannot deduce an initialization vector for the first block.");

        byte[] iv = new byte[cipher.getHeaderSize()];
        long saved = baseStream.getPosition();

        // The IV is the last header-size bytes of the previous page as stored, that is, its
        // ciphertext: with a header size of 16, page 2 reads base offsets 8180 to 8195. Storing a
        // page again changes the IV of the page after it, which is why mode 1 only stores a dirty
        // page when staying on it or moving one page forward.
        baseStream.setPosition(dataOffset(block * this.buffer.length - iv.length));
        baseStream.read(iv, 0, iv.length);
        baseStream.setPosition(saved);

        return iv;
    }
}
