package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.internal.font3.NoteFont;
import com.aspose.note.internal.imaging2.ResourceManager;

/**
 * Makes the renderer's font of a font of the drawing model: the family of that name loaded into
 * the resources (fonts embedded in the document), else the installed family; the size in points.
 */
public final class FontFactory {
    private static final int UNIT_POINT = 3;

    private FontFactory() {
    }

    public static NoteFont createFont(Font2 font, ResourceManager resources) {
        // Without resources, or when they hold no family of that name, the installed family of
        // that name is used instead; font must not be null.
        FontFamily family = resources == null ? null : resources.findByName(font.getFamilyName());
        if (family == null) {
            family = new FontFamily(font.getFamilyName());
        }
        return new NoteFont(family, font.getSize(), font.getStyle(), UNIT_POINT);
    }
}
