/*
 * Carries the caller-facing cursors and counters for a deflate run and delegates compression to a
 * DeflateState created by an init method. The caller sets nextIn/availIn and nextOut/availOut,
 * then calls deflate. The state pulls input through readBuffer, which advances the input cursor
 * and, for wrapped streams, the running Adler-32. It pushes output through flushPending, which
 * moves pending bytes into nextOut. deflateEnd discards the state, after which deflate, deflateEnd
 * and resetDeflate throw until an init method runs again.
 */
package com.aspose.note.internal.compression;

final class ZStream {
    /**
     * next byte to compress
     */
    public byte[] nextIn;

    /**
     * next input byte index
     */
    public int nextInOffset;

    /**
     * number of available bytes in nextIn
     */
    public int availIn;

    /**
     * total number of input bytes read so far
     */
    public long totalIn;

    /**
     * output buffer
     */
    public byte[] nextOut;

    /**
     * next output byte index
     */
    public int nextOutOffset;

    /**
     * remaining free space at next output
     */
    public int availOut;

    /**
     * total number of bytes output so far
     */
    public long totalOut;

    DeflateState state;

    private long adler;

    /**
     * Gets or sets the adler.
     *
     * @return The adler.
     */
    public long getAdler() {
        return this.adler;
    }

    public void setAdler(long value) {
        this.adler = value;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    // Default level is 6
    private int level = 6;

    public int windowBits = 15;

    public int strategy = 0;

    public ZStream() {
        // Construction already builds a wrapped state at level 6, so a constructed object is ready
        // for deflate; the init methods replace that state.
        if (initDefault() != DeflateState.Z_OK) {
            throw new com.aspose.note.system.exceptions.InvalidOperationException("CompressorException: Cannot initialize for deflate.");
        }
    }

    private int initDefault() {
        return initState(true);
    }

    public int initWithLevel(int level) {
        // The level is stored first because initState passes getLevel() to the new state.
        setLevel(level);
        return this.initState(true);
    }

    public int initWithLevelAndWrap(int level, boolean wrap) {
        setLevel(level);
        return initState(wrap);
    }

    private int initState(boolean wrap) {
        state = new DeflateState();
        state.setWrapped(wrap);
        return state.initialize(this, getLevel());
    }

    public int deflate(boolean flushCommand) {
        if (state == null) {
            throw new com.aspose.note.system.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
        }

        return state.deflate(flushCommand);
    }

    public int deflateEnd() {
        if (state == null) {
            throw new com.aspose.note.system.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
        }

        int ret = state.end();
        state = null;
        return ret;
    }

    public void resetDeflate() {
        if (state == null) {
            throw new com.aspose.note.system.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
        }

        state.reset();
    }

    void flushPending() {
        // Copies min(pendingCount, availOut) bytes; e.g. 300 pending with 100 free moves 100 and
        // leaves 200 pending at the advanced offset.
        int len = this.state.pendingCount;

        if (len > availOut) {
            len = availOut;
        }

        if (len == 0) {
            return;
        }

        if (this.state.pending.length <= this.state.pendingOffset ||
                nextOut.length <= nextOutOffset ||
                this.state.pending.length < (this.state.pendingOffset + len) ||
                nextOut.length < (nextOutOffset + len)) {
            throw new com.aspose.note.system.exceptions.InvalidOperationException(
                    com.aspose.note.internal.convert.StringHelper.format("CompressorException: Invalid State. (pending.Length={0}, pendingCount={1})",
                            new Object[]{com.aspose.note.internal.Casts.box(this.state.pending.length),
                            com.aspose.note.internal.Casts.box(this.state.pendingCount)}));
        }

        System.arraycopy(this.state.pending, this.state.pendingOffset, nextOut, nextOutOffset, len);

        nextOutOffset += len;
        this.state.pendingOffset += len;
        totalOut += len;
        availOut -= len;
        this.state.pendingCount -= len;
        // Once everything is drained the offset returns to 0, so later pending output starts at
        // the front of the buffer.
        if (this.state.pendingCount == 0) {
            this.state.pendingOffset = 0;
        }
    }

    int readBuffer(byte[] buffer, int offset, int count) {
        // Takes min(availIn, count) bytes; a zero length returns 0 without touching the checksum
        // or cursors.
        int len = availIn;
        if (len > count) {
            len = count;
        }
        if (len == 0) {
            return 0;
        }

        availIn -= len;

        if (this.state.isWrapped()) {
            // The checksum is updated over the bytes before they are copied, and it is kept to its
            // low 32 bits.
            setAdler(Adler32.update(getAdler() & 0xFFFFFFFFL, nextIn, nextInOffset, len) & 0xFFFFFFFFL);
        }

        System.arraycopy(nextIn, nextInOffset, buffer, offset, len);
        nextInOffset += len;
        totalIn += len;
        return len;
    }
}
