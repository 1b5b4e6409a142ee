package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Makes work streams of a given length (zero-filled, in memory) for the codecs' intermediate data.
 */
public final class StreamFactory {
    private StreamFactory() {
    }

    public static StreamContainer create(long length) {
        // The buffer is one Java array, so lengths above Integer.MAX_VALUE are refused; 0 gives an
        // empty stream.
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length");
        }
        // Made with leaveOpen true, so disposing the container leaves the memory stream open.
        return new StreamContainer(new MemoryStream(new byte[(int) length]));
    }
}
