/*
 * Holds the settings for stroking lines: a required brush, a width, cap, join and miter values, an
 * alignment, a compound array and a dash pattern. Constructors taking a color wrap it in a
 * SolidBrush, and every constructor ends in the brush one, which rejects null and uses width 1
 * when none is given. The dash style and dash pattern are kept in step: choosing a built-in style
 * picks one of the static patterns, and supplying a pattern switches the style to the custom value
 * 5. copy makes a shallow clone.
 */
package com.aspose.note.internal.drawing2;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.internal.drawing.Color2;

public class FormatAction implements Cloneable {

    /**
     * Built-in dash patterns; getDashPattern hands out these same array objects to every instance
     * that selects the matching style.
     */
    private static final float[] dashArray = {3, 1};
    private static final float[] dashDotArray = {3, 1, 1, 1};
    private static final float[] dashDotDotArray = {3, 1, 1, 1, 1, 1};
    private static final float[] dotArray = {1, 1};
    private static final float[] solidArray = new float[] {};

    //the alignment of a stroke object that is drawn with this pen.
    private int alignment;
    //the Brush object that determines the characteristics of this Pen object.
    private Brush brush;

    /**
     * Both arrays start as the empty solid pattern, matching the default dashStyle 0.
     */
    private float[] compoundArray = solidArray;
    private int startCap = 0;
    private float dashOffset;
    private float[] dashPattern = solidArray;
    private int dashStyle = 0;

    //the cap style used at the end of lines drawn with a pen.
    private int endCap = 0;
    //the join style for the ends of two consecutive line or curve segments.
    private int lineJoin = 0;
    private float miterLimit = 10;

    private int dashCap = 0;
    //the width of a stroke object that is drawn with this pen.
    private float width = 1;

    public FormatAction(Color2 color) {
        this(color, 1);
    }

    public FormatAction(Color2 color, float width) {
        this(new SolidBrush(color), width);
    }

    public FormatAction(Brush brush) {
        this(brush, 1);
    }

    public FormatAction(Brush brush, float width) {
        if (brush == null)
            throw new ArgumentNullException("brush");

        this.brush = brush;
        this.width = width;
    }


    /**
     * Object.clone copies fields one by one, so the copy shares its brush and its dash and
     * compound arrays with the original.
     */
    public FormatAction copy() {
        return (FormatAction)cloneChecked();
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int value) {
        dashCap = value;
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int value) {
        endCap = value;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    public Brush getBrush() {
        return brush;
    }

    public void setBrush(Brush value) {
        brush = value;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float value) {
        miterLimit = value;
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float value) {
        dashOffset = value;
    }

    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int value) {
        startCap = value;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(int value) {
        dashStyle = value;

        // Maps a style code to its pattern, e.g. 3 selects {3, 1, 1, 1}; code 5 leaves the current
        // pattern as it is and any other code throws ArgumentException.
        switch (dashStyle) {
            case 0:
                dashPattern = solidArray;
                break;
            case 1:
                dashPattern = dashArray;
                break;
            case 2:
                dashPattern = dotArray;
                break;
            case 3:
                dashPattern = dashDotArray;
                break;
            case 4:
                dashPattern = dashDotDotArray;
                break;
            case 5:
                // custom pattern, set through setDashPattern
                break;
            default:
                throw new ArgumentException("Unknown dash style.");
        }
    }

    public float[] getDashPattern() {
        return dashPattern;
    }

    public void setDashPattern(float[] value) {
        if (value == null)
            throw new ArgumentNullException("value");

        // The array is kept as given, without copying, and the style becomes 5 so getDashStyle
        // reports a custom pattern.
        dashPattern = value;
        dashStyle = 5;
    }

    public float[] getCompoundArray() {
        return compoundArray;
    }

    public void setCompoundArray(float[] value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        compoundArray = value;
    }


    /**
     * Because the class implements Cloneable, Object.clone succeeds here; the checked
     * CloneNotSupportedException is rethrown unchecked so copy need not declare it.
     */
    protected Object cloneChecked() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
