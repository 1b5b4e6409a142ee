package com.aspose.note.internal.convert;

/**
 * The callback data pointer that the image-drawing calls pass on to their abort callback
 * (an IntPtr; see Handle).
 */
public class Options extends Handle {
    public Options(long value) {
        // A bare numeric handle, so getTarget returns null.
        super(value);
    }
}
