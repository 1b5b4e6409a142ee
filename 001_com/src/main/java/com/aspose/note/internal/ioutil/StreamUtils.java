package com.aspose.note.internal.ioutil;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;

import java.io.InputStream;

/**
 * Bringing java.io streams in.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * The rest of the java.io stream in a memory stream at position 0, or null for a null stream
     * (as getResourceAsStream gives for a missing resource).
     */
    public static MemoryStream toMemoryStream(InputStream input) {
        // The cast relies on fromInputStream returning a MemoryStream.
        return input == null ? null : (MemoryStream) ByteStream.fromInputStream(input);
    }
}
