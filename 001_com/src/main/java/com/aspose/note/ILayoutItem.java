/*
 * Contract for a box that page layout can place, measure, copy and style; top, bottom, location
 * and size describe where it sits.
 */
package com.aspose.note;

interface ILayoutItem
{
    float getTop();

    com.aspose.note.internal.imageproc.PointF getLocation();
    com.aspose.note.internal.drawing.LayoutSize getSize();
    float getBottom();

    void setTop(float value);

    void setLocation(com.aspose.note.internal.imageproc.PointF value);

    ILayoutItem copy();
    void applyStyle(com.aspose.note.internal.geometry2.LayoutStyle style);
}
