package com.aspose.note.internal.io;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.io.ByteArrayOutputStream;

/**
 * Reads text from a stream (StreamReader in .NET). The encoding is UTF-8 unless given; a byte
 * order mark at the start selects UTF-8 or UTF-16 and is skipped. The whole remaining content is
 * decoded on the first read.
 */
public class StreamReader {
    /**
     * Set to null on close, so a null stream marks a closed reader.
     */
    private DataStream stream;
    private Encoding encoding;
    private final boolean detectEncoding;
    private final boolean leaveOpen;
    /**
     * The whole decoded content, null until the first read. index is the next character to return.
     */
    private String text;
    private int index;

    public StreamReader(DataStream stream) {
        this(stream, Encoding.getUtf8(), true, false);
    }

    public StreamReader(DataStream stream, boolean leaveOpen) {
        this(stream, Encoding.getUtf8(), true, leaveOpen);
    }

    public StreamReader(DataStream stream, Encoding encoding) {
        this(stream, encoding, true, false);
    }

    public StreamReader(DataStream stream, Encoding encoding, boolean leaveOpen) {
        this(stream, encoding, true, leaveOpen);
    }

    public StreamReader(DataStream stream, Encoding encoding, boolean leaveOpen, int bufferSize) {
        this(stream, encoding, true, leaveOpen);
    }

    /**
     * detectEncoding lets a byte order mark replace encoding. The public stream constructors
     * always pass true.
     */
    private StreamReader(DataStream stream, Encoding encoding, boolean detectEncoding, boolean leaveOpen) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        this.stream = stream;
        this.encoding = encoding;
        this.detectEncoding = detectEncoding;
        this.leaveOpen = leaveOpen;
    }

    public StreamReader(String path) {
        this(path, Encoding.getUtf8(), true);
    }

    public StreamReader(String path, boolean detectEncodingFromByteOrderMarks) {
        this(path, Encoding.getUtf8(), detectEncodingFromByteOrderMarks);
    }

    public StreamReader(String path, Encoding encoding) {
        this(path, encoding, true);
    }

    public StreamReader(String path, Encoding encoding, boolean detectEncodingFromByteOrderMarks) {
        // The reader opens this file itself, so leaveOpen is false and close closes the file.
        this(new FileStream(path, FileStream.MODE_OPEN, FileStream.ACCESS_READ), encoding, detectEncodingFromByteOrderMarks, false);
    }

    public StreamReader(String path, Encoding encoding, boolean detectEncodingFromByteOrderMarks, int bufferSize) {
        this(path, encoding, detectEncodingFromByteOrderMarks);
    }

    private void load() {
        // The content is read and decoded only once. A reader closed after its first read still
        // returns the loaded text; only a first read after close fails.
        if (text != null) {
            return;
        }
        if (stream == null) {
            throw new InvalidOperationException("Cannot read from a closed reader.");
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads from the stream's current position until read returns 0.
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            all.write(buffer, 0, n);
        }
        byte[] bytes = all.toByteArray();
        int start = 0;
        // EF BB BF marks UTF-8, FF FE UTF-16 little-endian and FE FF UTF-16 big-endian. The mark
        // bytes are not decoded.
        if (detectEncoding) {
            if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
                encoding = Encoding.getUtf8();
                start = 3;
            } else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
                encoding = Encoding.getUnicode();
                start = 2;
            } else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
                encoding = Encoding.getBigEndianUnicode();
                start = 2;
            }
        }
        // An empty stream gives empty text, so the first read returns -1 and the first readLine
        // returns null.
        text = encoding.getString(bytes, start, bytes.length - start);
    }

    /**
     * The next character, or -1 at the end.
     */
    public int read() {
        load();
        // A char is returned as 0..65535, so -1 can only mean the end.
        return index < text.length() ? text.charAt(index++) : -1;
    }

    /**
     * The next line without its terminator (\n, \r or \r\n), or null at the end.
     */
    public String readLine() {
        load();
        if (index >= text.length()) {
            return null;
        }
        int start = index;
        while (index < text.length()) {
            char c = text.charAt(index);
            if (c == '\n' || c == '\r') {
                String line = text.substring(start, index);
                index++;
                // \r\n counts as one terminator. A lone \r or \n also ends a line, so "a\r\rb"
                // gives "a", "" and "b".
                if (c == '\r' && index < text.length() && text.charAt(index) == '\n') {
                    index++;
                }
                return line;
            }
            index++;
        }
        // The last line needs no terminator. Text that ends in a terminator gives no empty line
        // after it.
        return text.substring(start);
    }

    public void close() {
        close(true);
    }

    public void dispose() {
        close();
    }

    protected void close(boolean disposing) {
        // A second close does nothing. With leaveOpen the stream stays open for the caller.
        if (stream != null) {
            if (!leaveOpen) {
                stream.close();
            }
            stream = null;
        }
    }
}
