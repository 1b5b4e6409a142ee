package com.aspose.note.internal.drawing;

/**
 * The data of a pen creation: the logical pen (its colour) with style and width.
 */
class CreatePenRecord {
    LogBrush logPen;
    int penStyle;
    /**
     * Style and width are raw ints with no range check.
     */
    int penWidth;

    CreatePenRecord(LogBrush logPen, int penStyle, int penWidth) {
        this.logPen = logPen;
        this.penStyle = penStyle;
        this.penWidth = penWidth;
    }
}
