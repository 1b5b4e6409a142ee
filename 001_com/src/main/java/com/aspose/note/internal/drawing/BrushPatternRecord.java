package com.aspose.note.internal.drawing;

/**
 * The data of a pattern brush creation: the mode, the style and the pattern bitmap.
 */
class BrushPatternRecord {
    short mode;
    short style;
    /**
     * Fields are package-visible and stored exactly as given.
     */
    ShapeData payload;

    BrushPatternRecord(short mode, short style, ShapeData payload) {
        this.mode = mode;
        this.style = style;
        this.payload = payload;
    }
}
