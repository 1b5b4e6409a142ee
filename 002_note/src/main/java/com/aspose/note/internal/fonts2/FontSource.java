package com.aspose.note.internal.fonts2;

/**
 * A set of font files that faces are opened from by name and style, by position, or as the
 * default face.
 */
public interface FontSource {
    FontFile openFont(String name, int style);

    FontFile openFontAt(int index);

    FontFile openDefaultFont();
}
