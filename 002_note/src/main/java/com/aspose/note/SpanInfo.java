/*
 * Holds a list of integer indices with a start and an end value; only start can be changed after
 * construction, and the list reference is kept as passed, so later changes by its owner show
 * through getIndices.
 */
package com.aspose.note;

class SpanInfo
{
    private java.util.List<Integer> indices;
    public java.util.List<Integer> getIndices()
    {
        return indices;
    }

    private void setIndices(java.util.List<Integer> value)
    {
        indices = value;
    }

    private float start;
    public float getStart()
    {
        return start;
    }

    public void setStart(float value)
    {
        start = value;
    }

    private float end;
    public float getEnd()
    {
        return end;
    }

    private void setEnd(float value)
    {
        end = value;
    }

    public SpanInfo(java.util.List<Integer> indices, float start, float end)
    {
        setIndices(indices);
        setStart(start);
        setEnd(end);
    }
}
