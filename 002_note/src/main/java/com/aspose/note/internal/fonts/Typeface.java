package com.aspose.note.internal.fonts;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.fonts2.TableKey;

/**
 * A face of a font family as text is drawn and embedded with it: its names, its style and whether
 * its outlines and licence let it be embedded as a TrueType font.
 */
public abstract class Typeface {
    public abstract String getFamilyName();

    /**
     * The face's own style name, such as "Bold Italic".
     */
    public abstract String getStyleName();

    /**
     * Style bits of the face itself: 1 bold, 2 italic.
     */
    public abstract int getStyleFlags();

    /**
     * True for a face with TrueType (quadratic) outlines.
     */
    public abstract boolean isTrueType();

    /**
     * False when the font's licence forbids embedding it in a document.
     */
    public abstract boolean isEmbeddable();

    /**
     * The font file the face is read from.
     */
    public abstract FontFile getFontFile();

    /**
     * Where the bytes of the face's font file come from.
     */
    public TableKey getFontSource() {
        // Derived from getFontFile, so a subclass need only supply the file.
        return this.getFontFile().getTableKey();
    }
}
