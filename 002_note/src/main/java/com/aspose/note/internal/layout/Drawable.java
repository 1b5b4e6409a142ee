package com.aspose.note.internal.layout;

/**
 * Anything the layout can measure, reduced to a single size.
 */
public interface Drawable {
    int getSize();
}
