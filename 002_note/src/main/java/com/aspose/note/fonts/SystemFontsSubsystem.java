package com.aspose.note.fonts;

import com.aspose.note.internal.fonts2.FontFallbacks;
import com.aspose.note.internal.fonts2.FontFile;

import java.awt.Font;

/**
 * The fonts installed on this machine. Its default font is the fallback face of regular text
 * (the first installed of the usual serif and sans serif families), which is also the last
 * resort.
 */
public class SystemFontsSubsystem extends FontsSubsystem {
    private final Font defaultFont;

    public SystemFontsSubsystem() {
        // Read once at construction, so fonts installed later do not change defaultFont.
        FontFile fallback = FontFallbacks.getInstance().getFallback(0);
        // A fallback face whose family java does not list leaves installed null, so the serif
        // family is used.
        Font installed = fallback != null ? findInstalledFamily(fallback.getFamilyName()) : null;
        // Without a fallback the inherited Times New Roman stays the last resort.
        if (fallback != null) {
            this.LastResortFontName = fallback.getFamilyName();
        }
        // java's serif family stands for a machine without font files of its own
        this.defaultFont = installed != null ? installed : new Font(Font.SERIF, Font.PLAIN, 1);
    }

    @Override
    public Font getDefaultFont() {
        return this.defaultFont;
    }

    @Override
    public Font getFontFamily(String familyName) {
        return findInstalledFamily(familyName);
    }
}
