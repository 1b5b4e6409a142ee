package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.IO.IOException;

import java.io.InputStream;

/**
 * A stream of bytes (see DataStream for the semantics). The static factories bring java.io
 * streams and byte arrays in.
 */
public abstract class ByteStream extends DocumentStream {

    protected ByteStream() {
    }

    protected ByteStream(boolean littleEndian) {
        super(littleEndian);
    }

    /**
     * Copies what is left in the java.io stream into a seekable memory stream at position 0. The
     * java.io stream is read to its end but not closed.
     */
    public static ByteStream fromInputStream(InputStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        MemoryStream result = new MemoryStream();
        // The copy is made in 64 KiB chunks.
        byte[] buffer = new byte[65536];
        try {
            int n;
            // InputStream.read gives -1 at the end. The loop also stops on 0.
            while ((n = stream.read(buffer)) > 0) {
                result.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            // The java.io failure is rethrown as the library's IOException, with the cause kept.
            throw new IOException(e.getMessage(), e);
        }
        // Rewinding means readers start at the first copied byte.
        result.setPosition(0);
        return result;
    }

    public static ByteStream fromJava(InputStream stream) {
        return fromInputStream(stream);
    }

    public static ByteStream fromBytes(byte[] data) {
        return new MemoryStream(data);
    }
}
