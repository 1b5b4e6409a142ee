/*
 * Wraps a ByteStream so that data written to it is deflate-compressed into the wrapped stream, or
 * data read is inflated from it. Writing goes through a ZStream compressor that is created on the
 * first write. Reading uses java.util.zip.Inflater, which exists only when a nonzero mode is given
 * to a constructor. Both directions share one 8 KB staging buffer. close finishes the compressed
 * stream, releases both engines and closes the wrapped stream unless leaveOpen was set; position
 * and seeking are not supported.
 */
package com.aspose.note.internal.compression;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;

public class DeflateStream extends ByteStream {
    /**
     * Set to null by close, which is how a later close recognises that the stream is already
     * closed.
     */
    protected ByteStream baseStream;
    protected byte[] buffer;
    protected int bufferSize = 8 * 1024;
    private ZStream deflater;
    private boolean disposed;
    private Crc32 crc;
    private final boolean leaveOpen;
    private final boolean noWrap;
    private final int level;
    private java.util.zip.Inflater inflater;

    /**
     * Raw deflate data: mode 0 compresses what is written, 1 decompresses what is read.
     */
    public DeflateStream(ByteStream stream, int mode, boolean leaveOpen) {
        // Always uses compression level 6 and no zlib header or trailer.
        this(stream, mode, 6, true, leaveOpen);
    }

    protected DeflateStream(ByteStream stream, int mode, int level, boolean noWrap, boolean leaveOpen) {
        this(stream, level, noWrap, leaveOpen);
        // Any mode other than 0 enables reading; Inflater(true) expects raw deflate data without
        // the zlib wrapper.
        if (mode != 0) {
            this.inflater = new java.util.zip.Inflater(noWrap);
        }
    }

    /**
     * This constructor creates no Inflater, so read on such an instance throws
     * NotImplementedException.
     */
    public DeflateStream(ByteStream stream, int level, boolean noWrap, boolean leaveOpen) {
        this.baseStream = stream;
        this.leaveOpen = leaveOpen;
        this.level = level;
        this.noWrap = noWrap;
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        throw new NotImplementedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    /**
     * Returns 0 while no checksum object is kept.
     */
    int getChecksum() {
        if (crc == null) {
            return 0;
        }

        return crc.getValue();
    }

    private ZStream ensureDeflater() {
        if (deflater == null) {
            deflater = new ZStream();
            deflater.strategy = 0;
            // The second argument asks for a zlib header, so it is the inverse of noWrap.
            deflater.initWithLevelAndWrap(level, !noWrap);
        }

        return deflater;
    }

    private byte[] ensureBuffer() {
        if (this.buffer == null) {
            this.buffer = new byte[bufferSize];
        }

        return this.buffer;
    }

    @Override
    public void close() {
        // A local copy keeps the null check and the rest of close working on the same reference.
        ByteStream baseStream = this.baseStream;
        if (baseStream == null) {
            return;
        }
        try {
            // Writes the final compressed block before anything is released; the finally block
            // still releases everything if that write throws.
            flushDeflater();
        } finally {
            if (ensureDeflater() != null) {
                deflater.deflateEnd();
            }
            if (inflater != null) {
                inflater.end();
            }
            if (!leaveOpen) {
                this.baseStream.close();
            }
            // Clearing the reference makes any later close return at once.
            this.baseStream = null;
        }
    }

    @Override
    public void flush() {
        this.baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (inflater == null) {
            throw new NotImplementedException();
        }
        if (count == 0) {
            return 0;
        }
        try {
            int n;
            // inflate returns 0 when it needs more input, has finished, or needs a preset
            // dictionary. Only the first case refills from the wrapped stream; the others report 0
            // bytes as the end of data.
            while ((n = inflater.inflate(buffer, offset, count)) == 0) {
                if (inflater.finished() || inflater.needsDictionary() || !inflater.needsInput()) {
                    return 0;
                }
                int read = baseStream.read(ensureBuffer(), 0, this.buffer.length);
                // A wrapped stream that has no more bytes also ends reading with 0.
                if (read <= 0) {
                    return 0;
                }
                inflater.setInput(this.buffer, 0, read);
            }
            return n;
        } catch (java.util.zip.DataFormatException e) {
            throw new InvalidOperationException("DeflateCompressorException: " + e.getMessage());
        }
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value) {
        this.baseStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // The checksum covers the uncompressed bytes and is updated before compression.
        if (crc != null) {
            crc.update(buffer, offset, count);
        }

        if (count == 0) {
            return;
        }

        // The deflater reads directly from the caller's array, so that array must not change until
        // write returns.
        ensureDeflater().nextIn = buffer;
        this.deflater.nextInOffset = offset;
        this.deflater.availIn = count;

        boolean finished;
        do {
            ByteStream baseStream = this.baseStream;

            this.deflater.nextOut = this.ensureBuffer();
            this.deflater.nextOutOffset = 0;
            this.deflater.availOut = this.buffer.length;

            int res = this.deflater.deflate(false);
            if (res != DeflateState.Z_OK && res != DeflateState.Z_STREAM_END) {
                throw new InvalidOperationException(StringHelper.format("CompressorException: deflating error.", new Object[0]));
            }

            baseStream.write(this.buffer, 0, this.buffer.length - this.deflater.availOut);

            // A full output buffer means the deflater may still hold output, so the loop runs
            // until all input is consumed and the last pass left room. Example: input that
            // compresses to 9000 bytes takes two passes with the 8192-byte buffer.
            finished = this.deflater.availIn == 0 && this.deflater.availOut != 0;
        }
        while (!finished);
    }

    @Override
    protected void dispose(boolean flag) {
        // Only the first call acts, and close runs only when flag is true and the stream is still
        // open.
        if (!disposed) {
            if (flag && baseStream != null) {
                this.close();
            }
            disposed = true;
        }
    }

    private void flushDeflater() {
        // Returns at once when nothing was ever written.
        if (deflater == null) {
            return;
        }

        boolean finished;
        do {
            this.deflater.nextOut = this.ensureBuffer();
            this.deflater.nextOutOffset = 0;
            this.deflater.availOut = this.buffer.length;

            // deflate(true) asks the compressor to finish the stream, emitting the remaining data
            // and the end marker.
            int res = this.deflater.deflate(true);
            if (res != DeflateState.Z_STREAM_END && res != DeflateState.Z_OK) {
                throw new InvalidOperationException(StringHelper.format("CompressorException: deflating error.", new Object[0]));
            }

            // Passes that produced nothing write nothing.
            if (this.buffer.length - this.deflater.availOut > 0) {
                this.baseStream.write(this.buffer, 0, this.buffer.length - this.deflater.availOut);
            }

            finished = this.deflater.availIn == 0 && this.deflater.availOut != 0;
        }
        while (!finished);
        this.flush();
    }
}
