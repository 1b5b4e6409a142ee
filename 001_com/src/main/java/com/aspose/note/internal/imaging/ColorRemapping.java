package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.Color2;

/**
 * Image attributes that replace one colour by another when the image is drawn (a picture's tint).
 */
public class ColorRemapping extends ImageAttributes {
    /** Pixels of the old colour are drawn in the new one; any earlier remap is replaced. */
    public void setRemap(Color2 oldColor, Color2 newColor) {
        // A one-row table, so only oldColor is remapped, and a later call drops the earlier pair.
        getSettings(0).remapTable = new Color2[][]{{oldColor, newColor}};
    }
}
