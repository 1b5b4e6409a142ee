package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.drawing.Color2;

/**
 * A fill of a hatch pattern (the hatch style number) in a foreground colour over a background
 * colour.
 */
public class HatchBrush extends Brush {
    private final int hatchStyle;
    private final Color2 foregroundColor;
    private final Color2 backgroundColor;

    /**
     * Type 1 marks a hatch. The colours are kept as given and may be null.
     */
    public HatchBrush(int hatchStyle, Color2 foregroundColor, Color2 backgroundColor) {
        super(1);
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
