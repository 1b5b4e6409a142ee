package com.aspose.note.internal.convert;

/**
 * The callback data pointer that a thumbnail/resize call takes with its abort callback
 * (an IntPtr; see Handle).
 */
public class ResizeOptions extends Handle {
    public ResizeOptions(long value) {
        // A bare numeric handle, so getTarget returns null.
        super(value);
    }
}
