/*
 * Describes one border edge as a style code, a Color2 and a CssLength width, and prints it as CSS
 * border shorthand. The color field is one Color2 owned by the object: setColor copies into it
 * instead of replacing it, so getColor always returns the same instance.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.util.CommonHelper;
import com.aspose.note.internal.validation.Guard;
import com.aspose.note.system.exceptions.ArgumentException;

public class BorderSide implements DeepCloneable {
    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        style = value;
    }

    private Color2 color = new Color2();

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        value.copyTo(color);
    }

    private CssLength width;

    public CssLength getWidth() {
        return width;
    }

    public void setWidth(CssLength value) {
        Guard.notNull(value, "value");
        width = value;
    }

    /**
     * Constructor. Creates default border.
     */
    public BorderSide() {
        // Defaults are a solid style, a 1px width (unit 4 is px) and a copy of
        // Color2.getDefaultColor().
        this.style = BorderStyle.SOLID;
        // 1px
        this.width = new CssLength(1f, 4);
        Color2.getDefaultColor().copyTo(color);
    }

    /**
     * Constructor. Creates border with specified properties.
     */
    public BorderSide(CssLength width, int style, Color2 color) {
        setWidth(width);
        setStyle(style);
        setColor(color.copy());
    }

    /**
     * Prints itself according to the CSS2 border syntax.
     */
    @Override
    public String toString() {
        String style;
        try {
            // If BorderStyle.getName throws ArgumentException for an unknown style code, the name
            // of NONE is printed instead, so toString still yields three parts.
            style = BorderStyle.getName(BorderStyle.class, this.style);
        } catch (ArgumentException ignore) {
            style = BorderStyle.getName(BorderStyle.class, BorderStyle.NONE);
        }

        return StringFormatter.format("{0} {1} {2}", new Object[]{width, style, CommonHelper.colorToString(color.copy())});
    }

    @Override
    public Object deepClone() {
        // Style and color are copied, but the width object goes to setWidth as is, so the clone
        // and this border share one CssLength.
        return new BorderSide(getWidth(), getStyle(), getColor().copy());
    }
}
