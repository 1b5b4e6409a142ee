package com.aspose.note.internal.nodes;

import com.aspose.note.internal.content.Placeable;

/**
 * Tells whether a placed item changes the drawing state: a transform of its own (other than the
 * identity) or a clip.
 */
public final class Placement {
    private Placement() {
    }

    public static boolean hasTransform(Placeable item) {
        // A null transform and an identity transform both leave the drawing state as it is, so
        // neither counts.
        return item.getTransform() != null && !item.getTransform().isIdentity();
    }

    public static boolean hasClip(Placeable item) {
        return item.getClip() != null;
    }
}
