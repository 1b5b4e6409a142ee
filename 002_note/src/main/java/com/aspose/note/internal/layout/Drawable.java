package com.aspose.note.internal.layout;

/**
 * A node of the loaded document tree, told apart by its node type code.
 */
public interface Drawable {
    int getType();
}
