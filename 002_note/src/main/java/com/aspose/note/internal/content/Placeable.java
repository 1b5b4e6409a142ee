package com.aspose.note.internal.content;

/**
 * An item placed on a page with its own transform and the clip and span it is drawn in.
 */
public interface Placeable {
    /**
     * A null transform means none; Transforms treats it the same as the identity.
     */
    com.aspose.note.internal.drawing.Matrix getTransform();

    ObjectRef getClip();

    ObjectRef getSpan();
}
