/*
 * Groups the border and cell-spacing settings of a box: a default border, separate top, right and
 * bottom borders, a collapse flag, and one spacing length with four per-side copies. Each object
 * field is set non-null in the constructor, and each object setter passes its argument to
 * Guard.notNull to keep that rule. Setting the overall spacing overwrites all four side spacings.
 * Setting one side leaves the others and the overall value alone.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.validation.Guard;

public class BorderSet {
    // All non-null
    private BorderSide defaultBorder;

    public BorderSide getDefaultBorder() { return defaultBorder; }

    public void setDefaultBorder(BorderSide value) {
        // The given object is stored itself, not copied, so later changes the caller makes to it
        // show through this border.
        Guard.notNull(value, "value");
        defaultBorder = value;
    }

    private BorderSide topBorder;

    public BorderSide getTopBorder() { return topBorder; }

    public void setTopBorder(BorderSide value) {
        Guard.notNull(value, "value");
        topBorder = value;
    }

    private BorderSide rightBorder;

    public BorderSide getRightBorder() { return rightBorder; }

    public void setRightBorder(BorderSide value) {
        Guard.notNull(value, "value");
        rightBorder = value;
    }

    private BorderSide bottomBorder;

    public BorderSide getBottomBorder() { return bottomBorder; }

    public void setBottomBorder(BorderSide value) {
        Guard.notNull(value, "value");
        bottomBorder = value;
    }

    /**
     * CSS property.
     * Collapses borders with same properties shared by adjacent cells.
     */
    private boolean collapsed;

    public boolean isCollapsed() { return collapsed; }

    public void setCollapsed(boolean value) { collapsed = value; }

    private CssLength spacing;

    public CssLength getSpacing() { return spacing; }

    public void setSpacing(CssLength value) {
        Guard.notNull(value, "value");
        spacing = value;
        // Each side gets its own CssLength built from the four fields of value. For example,
        // setting 2px gives four separate 2px objects, and a later setSpacingTop with 5px leaves
        // right, bottom and left at 2px.
        spacingTop = new CssLength(value.getValue(), value.getUnit(), value.isAuto(), value.isInherited());
        spacingRight = new CssLength(value.getValue(), value.getUnit(), value.isAuto(), value.isInherited());
        spacingBottom = new CssLength(value.getValue(), value.getUnit(), value.isAuto(), value.isInherited());
        spacingLeft = new CssLength(value.getValue(), value.getUnit(), value.isAuto(), value.isInherited());
    }

    private CssLength spacingTop;

    public CssLength getSpacingTop() { return spacingTop; }

    public void setSpacingTop(CssLength value) {
        Guard.notNull(value, "value");
        spacingTop = value;
    }

    private CssLength spacingRight;

    public CssLength getSpacingRight() { return spacingRight; }

    public void setSpacingRight(CssLength value) {
        Guard.notNull(value, "value");
        spacingRight = value;
    }

    private CssLength spacingBottom;

    public CssLength getSpacingBottom() { return spacingBottom; }

    public void setSpacingBottom(CssLength value) {
        Guard.notNull(value, "value");
        spacingBottom = value;
    }

    private CssLength spacingLeft;

    public CssLength getSpacingLeft() { return spacingLeft; }

    public void setSpacingLeft(CssLength value) {
        Guard.notNull(value, "value");
        spacingLeft = value;
    }

    public BorderSet() {
        this.defaultBorder = new BorderSide();
        // Each side is a separate BorderSide made by deepClone, so setting the style or color of
        // one side leaves the other sides and defaultBorder unchanged.
        this.topBorder = (BorderSide)defaultBorder.deepClone();
        this.rightBorder = (BorderSide)defaultBorder.deepClone();
        this.bottomBorder = (BorderSide)defaultBorder.deepClone();
        this.collapsed = false;
        // Unit code 4 prints as px in CssLength.toString, so every spacing starts as zero pixels.
        this.spacing = new CssLength(0f, 4);

        this.spacingTop = new CssLength(0f, 4);
        this.spacingRight = new CssLength(0f, 4);
        this.spacingBottom = new CssLength(0f, 4);
        this.spacingLeft = new CssLength(0f, 4);
    }
}
