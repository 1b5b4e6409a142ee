package com.aspose.note.internal.io;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Writes text to a stream in an encoding, UTF-8 without a byte order mark by default. Text is
 * buffered until flush or close; closing also closes the stream.
 */
public class StreamWriter extends TextWriter {
    private DataStream stream;
    private final Encoding encoding;
    private final StringBuilder pending = new StringBuilder();
    private final int bufferSize;
    private boolean preambleWritten;

    public StreamWriter(DataStream stream) {
        this(stream, null, 1024);
    }

    public StreamWriter(DataStream stream, Encoding encoding) {
        this(stream, encoding, 1024);
    }

    public StreamWriter(DataStream stream, Encoding encoding, int bufferSize) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.stream = stream;
        // Without an explicit encoding nothing but the text is written.
        this.preambleWritten = encoding == null || (stream.canSeek() && stream.getPosition() > 0);
        this.encoding = encoding == null ? Encoding.getUtf8() : encoding;
        // A size of 0 or less becomes 1, so every write is encoded at once.
        this.bufferSize = Math.max(bufferSize, 1);
    }

    public StreamWriter(String path) {
        this(path, false);
    }

    public StreamWriter(String path, boolean append) {
        this(path, append, null);
    }

    public StreamWriter(String path, boolean append, Encoding encoding) {
        this(path, append, encoding, 1024);
    }

    /**
     * In append mode the stream starts past the existing data, so an explicit encoding writes no
     * second preamble.
     */
    public StreamWriter(String path, boolean append, Encoding encoding, int bufferSize) {
        this(new FileStream(path, append ? FileStream.MODE_APPEND : FileStream.MODE_CREATE, FileStream.ACCESS_WRITE),
                encoding, bufferSize);
    }

    @Override
    public void write(char[] buffer, int index, int count) {
        if (stream == null) {
            throw new InvalidOperationException("Cannot write to a closed writer.");
        }
        pending.append(buffer, index, count);
        // Text is encoded once at least bufferSize chars are pending. With 1024, a 1000-char write
        // stays buffered, and 30 more chars cause all 1030 to be encoded.
        if (pending.length() >= bufferSize) {
            writePending();
        }
    }

    private void writePending() {
        // The preamble comes before the first bytes, even when nothing is pending at the first
        // flush.
        if (!preambleWritten) {
            byte[] preamble = encoding.getPreamble();
            stream.write(preamble, 0, preamble.length);
            preambleWritten = true;
        }
        // A surrogate pair split over two writes is kept together.
        int n = pending.length();
        if (n > 0 && Character.isHighSurrogate(pending.charAt(n - 1))) {
            n--;
        }
        byte[] bytes = encoding.getBytes(pending.substring(0, n));
        stream.write(bytes, 0, bytes.length);
        // Only the encoded part is removed, so a held-back high surrogate stays pending.
        pending.delete(0, n);
    }

    @Override
    public void flush() {
        if (stream == null) {
            throw new InvalidOperationException("Cannot write to a closed writer.");
        }
        writePending();
        stream.flush();
    }

    @Override
    protected void close(boolean disposing) {
        // A second close does nothing. The stream is still closed and cleared when flushing
        // throws.
        if (stream != null) {
            try {
                flush();
            } finally {
                stream.close();
                stream = null;
            }
        }
    }
}
