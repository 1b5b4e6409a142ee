package com.aspose.note.internal.drawing;

/**
 * A hatch brush: the hatch pattern (its number in the table of 8 by 8 patterns) drawn in the
 * foreground colour over the background colour.
 */
public class HatchBrushInfo {
    /**
     * The fields are final, but the Color2 objects are the caller's own references, not copies.
     */
    private final int hatchStyle;
    private final Color2 foregroundColor;
    private final Color2 backgroundColor;

    public HatchBrushInfo(int hatchStyle, Color2 foregroundColor, Color2 backgroundColor) {
        this.hatchStyle = hatchStyle;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public int getHatchStyle() {
        return hatchStyle;
    }

    public Color2 getForegroundColor() {
        return foregroundColor;
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }
}
