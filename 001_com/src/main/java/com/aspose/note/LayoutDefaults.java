/*
 * Fixed layout constants: margins, padding, default item size, font size, line and paragraph
 * spacing, indent step and the gap Title puts between its date and time parts, plus the default
 * colour.
 */
package com.aspose.note;

class LayoutDefaults
{
    public static final int DEFAULT_MARGIN = 20;
    public static final int DEFAULT_PADDING = 20;
    public static final float DEFAULT_WIDTH = 37.11f;
    public static final float DEFAULT_HEIGHT = 33.029972f;
    public static final int FONT_SIZE = 24;
    public static final int LINE_SPACING = 15;
    public static final int SPACE_BEFORE = 10;
    public static final int SPACE_AFTER = 5;
    public static final int INDENT_STEP = 10;
    public static final int TITLE_GAP = 20;

    public static com.aspose.note.internal.drawing.Color2 getDefaultColor() {
        return com.aspose.note.internal.drawing.Color2.defaultColor();
    }
}
