package com.aspose.note.internal.foundation;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.io.MemoryStream;

/**
 * Reads whole streams into byte arrays.
 */
public class StreamUtils {
    protected StreamUtils() {
    }

    /** The bytes from the stream's current position to its end. */
    public static byte[] toByteArray(DataStream stream) {
        // Only at position 0 is the whole content the same as the rest of the stream.
        if (stream instanceof MemoryStream && stream.getPosition() == 0) {
            return ((MemoryStream) stream).toArray();
        }
        MemoryStream out = new MemoryStream();
        copy(stream, out);
        return out.toArray();
    }

    /** Copies the rest of the source into the target. */
    public static void copy(DataStream source, DataStream target) {
        // Reads in 81920-byte chunks until read returns zero or less.
        byte[] buffer = new byte[81920];
        int n;
        while ((n = source.read(buffer, 0, buffer.length)) > 0) {
            target.write(buffer, 0, n);
        }
    }

    public static byte[] readAllBytes(DataStream stream) {
        return toByteArray(stream);
    }

    /** A memory stream holding all bytes of a Java stream (null gives null). */
    public static MemoryStream toMemoryStream(java.io.InputStream input) {
        if (input == null) {
            return null;
        }
        try {
            // Reads to the end of the Java stream; an I/O failure becomes the runtime's unchecked
            // IOException.
            return new MemoryStream(input.readAllBytes());
        } catch (java.io.IOException e) {
            throw new com.aspose.note.system.exceptions.IO.IOException(e.getMessage(), e);
        }
    }
}
