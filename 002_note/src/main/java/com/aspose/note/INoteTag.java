package com.aspose.note;

import java.awt.Color;

/**
 * Tag that adds a writable label, text color and highlight color.
 */
public interface INoteTag extends ITag {
    /**
     * Specifies text label of tag.
     */
    void setLabel(String value);

    /**
     * Specifies tag text color.
     */
    Color getFontColor();

    void setFontColor(Color value);

    /**
     * Specifies tag highlight color.
     */
    Color getHighlight();

    void setHighlight(Color value);
}
