package com.aspose.note;

import com.aspose.note.internal.html.HtmlTextNode;

/**
 * Holds information about a font that is going to be saved externally.
 */
public class FontSavingArgs extends ResourceSavingArgs {
    // region Fields
    private String fontFamilyName;
    private boolean bold;
    private boolean italic;
    // endregion

    FontSavingArgs(Document document, HtmlTextNode src) {
        super(document, src);

        // The family name comes from the node's text.
        setFontFamilyName(src.getText());
        // Bold comes from isTrimmed and italic from isPreformatted.
        setBold(src.isTrimmed());
        setItalic(src.isPreformatted());
    }

    /**
     * Font family name e.g. "Tahoma".
     */
    public final String getFontFamilyName() {
        return fontFamilyName;
    }

    final void setFontFamilyName(String value) {
        fontFamilyName = value;
    }

    /**
     * Gets value indicating whether this instance is bold.
     */
    public final boolean isBold() {
        return bold;
    }

    final void setBold(boolean value) {
        bold = value;
    }

    /**
     * Gets value indicating whether this instance is italic.
     */
    public final boolean isItalic() {
        return italic;
    }

    final void setItalic(boolean value) {
        italic = value;
    }
}
