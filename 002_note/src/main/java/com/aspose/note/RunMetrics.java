/*
 * Holds the placement of one text run: its box (left, top, width, height), the run and line it
 * belongs to, its advance and its baseline. Values are fixed by the constructor and change only
 * when copyTo writes into another instance; duplicate, clone and Clone each build a new instance
 * from all eight fields, and equals compares all eight.
 */
package com.aspose.note;

import com.aspose.note.internal.functional.Struct;

class RunMetrics extends Struct
{
    private float left;
    public float getLeft()
    {
        return left;
    }

    private float top;
    public float getTop()
    {
        return top;
    }

    private float width;
    public float getWidth()
    {
        return width;
    }

    private float height;
    public float getHeight()
    {
        return height;
    }

    private int runIndex;
    public int getRunIndex()
    {
        return runIndex;
    }

    private int lineIndex;
    public int getLineIndex()
    {
        return lineIndex;
    }

    private float advance;
    public float getAdvance()
    {
        return advance;
    }

    private float baseline;
    public float getBaseline()
    {
        return baseline;
    }

    /**
     * Leaves every field at zero.
     */
    public RunMetrics()
    {
    }

    public RunMetrics(float left, float top, float width, float height,
                      int runIndex, int lineIndex, float advance, float baseline)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.runIndex = runIndex;
        this.lineIndex = lineIndex;
        this.advance = advance;
        this.baseline = baseline;
    }

    /**
     * Overwrites all eight fields of dst; a null dst throws NullPointerException.
     */
    public void copyTo(RunMetrics dst)
    {
        dst.left = left;
        dst.top = top;
        dst.width = width;
        dst.height = height;
        dst.advance = advance;
        dst.lineIndex = lineIndex;
        dst.runIndex = runIndex;
        dst.baseline = baseline;
    }

    public RunMetrics duplicate()
    {
        return new RunMetrics(left, top, width, height,
                runIndex, lineIndex, advance, baseline);
    }

    public Object clone()
    {
        return duplicate();
    }

    /**
     * Compares with ==, so a field holding NaN never matches and 0.0 matches -0.0; two runs are
     * equal only when every one of the eight fields matches exactly.
     */
    private boolean valuesEqual(RunMetrics other)
    {
        return
                other.getLeft() == left &&
                        other.getTop() == top &&
                        other.width == width &&
                        other.height == height &&
                        other.advance == advance &&
                        other.lineIndex == lineIndex &&
                        other.runIndex == runIndex &&
                        other.baseline == baseline;
    }

    public boolean equals(Object obj)
    {
        // Null is never equal and the same reference always is, both decided before any field is
        // read.
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (com.aspose.note.internal.core.ReflectionHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof RunMetrics))
        {
            return false;
        }

        return valuesEqual((RunMetrics)obj);
    }

    /**
     * Delegates to left.equals, so left must not be null, while a null right just gives false.
     */
    public static boolean equalValues(RunMetrics left, RunMetrics right)
    {
        return left.equals(right);
    }

    public Object Clone()
    {
        return duplicate();
    }

    /**
     * The cast throws ClassCastException when dest is not a RunMetrics.
     */
    public void CloneTo(Object dest)
    {
        this.copyTo((RunMetrics)dest);
    }
}
