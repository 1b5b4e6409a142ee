/*
 * Records where one line sits: an index, a scale and an origin point, all set once by the
 * constructor; the origin goes through PointF.copy() in the constructor, again when stored, and
 * again on every read.
 */
package com.aspose.note;

import com.aspose.note.internal.imageproc.PointF;

class LineMetrics
{
    private int index;
    public int getIndex()
    {
        return index;
    }

    private void setIndex(int value)
    {
        index = value;
    }

    private float scale;
    public float getScale()
    {
        return scale;
    }

    private void setScale(float value)
    {
        scale = value;
    }

    private PointF origin = new PointF();
    public PointF getOrigin()
    {
        return origin.copy();
    }

    private void setOrigin(PointF value)
    {
        origin = value.copy();
    }

    public LineMetrics(int index, float scale, PointF origin)
    {
        setIndex(index);
        setScale(scale);
        setOrigin(origin.copy());
    }
}
