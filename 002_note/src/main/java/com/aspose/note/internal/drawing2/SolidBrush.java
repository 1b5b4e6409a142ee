/*
 * Describes a single-color brush, paint type 0, whose color must not be null: the constructor and
 * setColor share one null check, which throws ArgumentNullException.
 */
package com.aspose.note.internal.drawing2;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.internal.drawing.Color2;

public class SolidBrush extends Brush {

    private Color2 color;

    public SolidBrush(Color2 color) {
        super(0);

        setColor(color);
    }

    public Color2 getColor() {
        return color;
    }

    public void setColor(Color2 value) {
        if (value == null)
            throw new ArgumentNullException("value");

        color = value;
    }
}
