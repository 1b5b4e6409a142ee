/*
 * Bundles a brush, an int line width and a pen into one drawing-style value. duplicate, clone and
 * Clone all create a new instance and fill it through copyTo, and equals compares the three parts
 * pairwise.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.EntryBase;

public class StyleState extends EntryBase {
    private ImageBase brush;
    private int lineWidth;
    private EncoderParams pen;

    public ImageBase getBrush() {
        return brush;
    }

    public void setBrush(ImageBase brush) {
        this.brush = brush;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int value) {
        lineWidth = value;
    }

    public EncoderParams getPen() {
        return pen;
    }

    public void setPen(EncoderParams val) {
        pen = val;
    }

    public StyleState() {
    }

    /**
     * Only references are copied, so the target shares the same brush and pen objects; changing
     * one of them through either state shows in both.
     */
    public void copyTo(StyleState obj) {
        obj.brush = brush;
        obj.lineWidth = lineWidth;
        obj.pen = pen;
    }

    public StyleState duplicate() {
        StyleState obj = new StyleState();
        copyTo(obj);
        return obj;
    }

    public Object clone() {
        return duplicate();
    }

    private boolean matches(final StyleState other) {
        // Brush and pen are compared through ObjectUtil.objectEquals rather than by reference,
        // while the line width is a plain int comparison.
        return ObjectUtil.objectEquals(other.brush, brush)
                && other.lineWidth == lineWidth
                && ObjectUtil.objectEquals(other.pen, pen);
    }

    public boolean equals(Object entryBase) {
        // With assertions enabled a null argument fails here; with them disabled it reaches the
        // reference check and returns false.
        assert entryBase != null;
        if (ObjectUtil.referenceEquals(null, entryBase))
            return false;
        if (ObjectUtil.referenceEquals(this, entryBase))
            return true;
        if (!(entryBase instanceof StyleState))
            return false;
        return matches((StyleState) entryBase);
    }

    public static boolean areEqual(final StyleState left, final StyleState right) {
        return left.equals(right);
    }

    public Object Clone() {
        return duplicate();
    }

    public void CloneTo(Object obj) {
        copyTo((StyleState) obj);
    }
}
