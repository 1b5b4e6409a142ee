package com.aspose.note.internal.content;

/**
 * Helpers for the transforms of placed items.
 */
public class Transforms {
    /**
     * Whether the item moves its content: it has a transform other than the identity.
     */
    public static boolean hasTransform(Placeable placeable) {
        // A missing transform counts as none, the same as the identity.
        return placeable.getTransform() != null && !placeable.getTransform().isIdentity();
    }
}
