package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.Color2;

/**
 * The standard brushes; each call returns a new brush the caller may change.
 */
public final class Brushes {
    private Brushes() {
    }

    public static SolidBrush getDefaultBrush() {
        return new SolidBrush(Color2.defaultColor());
    }

    /**
     * Same as getDefaultBrush. Each call makes a new brush, so changing it never alters a brush
     * another caller holds.
     */
    public static SolidBrush defaultBrush() {
        return getDefaultBrush();
    }

    public static SolidBrush getDefaultTextBrush() {
        return new SolidBrush(Color2.getDefaultTextColor());
    }

    public static SolidBrush getBackground() {
        return new SolidBrush(Color2.getBackground());
    }
}
