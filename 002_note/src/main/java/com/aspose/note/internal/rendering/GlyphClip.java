package com.aspose.note.internal.rendering;

import com.aspose.note.internal.font3.Region;

/**
 * Builds the clip region of an element from its clip ObjectRef: the area inside the ObjectRef's
 * path, by its fill mode.
 */
public class GlyphClip extends ResourceTracker {
    /**
     * The region of the visited path.
     */
    public Region getBrush() {
        // A new Region is built on each call, from the path of the last visited ObjectRef.
        return new Region(current());
    }
}
