package com.aspose.note.internal.geometry2;

/**
 * Geometry content decorations routines.
 * <p>Elements implementing {@link Decoratable} can be decorated with a background and a frame.</p>
 */
public class ElementUtils {

    /**
     * Tests if an element has decorations.
     *
     * @param decorated the input element
     * @return {@code true} if the element has background or frame
     */
    public static boolean isDecorated(Decoratable decorated) {
        // Either decoration alone is enough.
        return hasBackground(decorated) || hasFrame(decorated);
    }

    /**
     * Tests if an element has background.
     *
     * @param decorated the input element
     * @return {@code true} if the element has defined background
     */
    public static boolean hasBackground(Decoratable decorated) {
        // An identity matrix counts as no background, the same as null.
        return decorated.getBackground() != null && !decorated.getBackground().isIdentity();
    }

    /**
     * Tests if an element has frame.
     *
     * @param decorated the input element
     * @return {@code true} if the element has defined frame
     */
    public static boolean hasFrame(Decoratable decorated) {
        // A frame whose flags are 0 counts as no frame.
        return decorated.getFrame() != null && decorated.getFrame().getFlags() != 0;
    }

    /**
     * Tests if a group node has paint; it may be fill, pen or both.
     *
     * @param group input group existing in node tree
     * @return {@code true} if group has Pen or Brush attribute
     */
    public static boolean hasBorders(PathGroup group) {
        // Either a brush or a pen alone is enough.
        return group.getBrush() != null || group.getPen() != null;
    }
}
