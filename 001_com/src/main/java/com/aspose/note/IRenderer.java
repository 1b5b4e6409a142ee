/*
 * Drawing surface that output is rendered onto: text with a font and paint, raw image bytes, path
 * images and rectangles, plus measureText, which returns a layout size without drawing anything.
 */
package com.aspose.note;

/**
 * The renderer interface.
 */
interface IRenderer
{
    /**
     * This overload also carries a link for the drawn text; the next overload has none.
     */
    void drawText(String text, FontDescriptor font, com.aspose.note.internal.font3.TransformablePaint paint, com.aspose.note.internal.imageproc.PointF location,
            com.aspose.note.internal.drawing.LayoutSize size, String link);

    void drawText(String text, FontDescriptor font, com.aspose.note.internal.font3.TransformablePaint paint, com.aspose.note.internal.imageproc.PointF location,
            com.aspose.note.internal.drawing.LayoutSize size);

    void drawImage(byte[] data, com.aspose.note.internal.drawing.RectF bounds);

    void drawPath(com.aspose.note.internal.font3.ImageBase path,
            com.aspose.note.internal.drawing.RectF matrix, com.aspose.note.internal.drawing.RectF bounds);

    /**
     * fillRect, drawRect and strokeRect each take a colour and a rectangle given as x, y, width
     * and height.
     */
    void fillRect(com.aspose.note.internal.drawing.Color2 color, float x, float y, float width, float height);

    void drawRect(com.aspose.note.internal.drawing.Color2 color, float x, float y, float width, float height);
    
    com.aspose.note.internal.drawing.LayoutSize measureText(String text, FontDescriptor font);

    void strokeRect(com.aspose.note.internal.drawing.Color2 color, float x, float y, float width, float height);
}
