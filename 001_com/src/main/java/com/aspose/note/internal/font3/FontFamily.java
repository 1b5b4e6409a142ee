package com.aspose.note.internal.font3;

import com.aspose.note.internal.fonts.FontMapBase;
import com.aspose.note.system.exceptions.ArgumentException;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;

/**
 * A font family installed on this machine (or one of java's logical families), with its design
 * metrics. Metrics are in design units of a 2048-unit em, measured from the java font.
 */
public final class FontFamily {
    /** Units per em the design metrics are given in. */
    private static final int EM_UNITS = 2048;

    /** A graphics to measure fonts with, on no device. */
    static final Graphics2D metricsGraphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    /** The scripts text is checked for when a font's glyphs are placed or replaced. */
    public enum Script {
        CJK, HINDI, TAMIL, TELUGU
    }

    private final String name;
    private final Font baseFont;

    /** The installed family of that name (case ignored); throws when there is none. */
    public FontFamily(String name) {
        // Java's logical families are matched before installed ones. So "serif" always gives
        // Font.SERIF, even when an installed family has that name.
        String found = findInstalled(name);
        if (found == null) {
            throw new ArgumentException("Font '" + name + "' cannot be found.");
        }
        // The stored name uses the spelling that was found, not the spelling asked for.
        this.name = found;
        this.baseFont = new Font(found, Font.PLAIN, 1);
    }

    /** The family a font map holds under that name. */
    public FontFamily(String name, FontMapBase fontMap) {
        Font font = fontMap.getFont(name);
        this.name = name;
        // Unlike the other constructor, this one never throws. A name the map lacks gives a java
        // Font of that name, and java substitutes its default family when none is installed.
        this.baseFont = font != null ? font : new Font(name, Font.PLAIN, 1);
    }

    private static String findInstalled(String name) {
        // A null or empty name is never found, so the first constructor throws for it.
        if (name == null || name.length() == 0) {
            return null;
        }
        for (String logical : new String[]{Font.DIALOG, Font.DIALOG_INPUT, Font.SANS_SERIF, Font.SERIF, Font.MONOSPACED}) {
            if (logical.equalsIgnoreCase(name)) {
                return logical;
            }
        }
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            if (family.equalsIgnoreCase(name)) {
                return family;
            }
        }
        return null;
    }

    /** The name of the generic family: 0 serif, 1 sans serif, 2 monospace. */
    public static String defaultFamily(int genericFamily) {
        switch (genericFamily) {
            case 0:
                return Font.SERIF;
            case 2:
                return Font.MONOSPACED;
            default:
                return Font.SANS_SERIF;
        }
    }

    /** The family used when a requested one cannot be had. */
    public static FontFamily fallbackFamily() {
        return new FontFamily(defaultFamily(1));
    }

    /**
     * Whether the font can be drawn in the style (flags of FontStyle). Java derives bold and
     * italic faces of any font, so every combination of the four flags is supported.
     */
    public static boolean supportsStyle(String family, Font baseFont, int style) {
        // Only the low four flags are allowed. For example, 3 (bold and italic) or 13 is accepted,
        // while 16 or any negative value is rejected.
        return baseFont != null && (style & ~15) == 0;
    }

    public boolean isStyleAvailable(int style) {
        return supportsStyle(name, baseFont, style);
    }

    /** Whether the family offers the style the value names (as isStyleAvailable). */
    public boolean hasCharset(int style) {
        return isStyleAvailable(style);
    }

    public String getName() {
        return name;
    }

    public String getFamilyName() {
        return name;
    }

    /** A 1-point plain font of the family, to derive sized and styled fonts from. */
    public Font getBaseFont() {
        return baseFont;
    }

    private LineMetrics metrics(int style) {
        // Only bold and italic (style & 3) pick the face; underline and strikeout do not change
        // the metrics. The font is sized at 2048 points, so its metrics read directly as design
        // units.
        Font font = baseFont.deriveFont(style & 3, (float) EM_UNITS);
        FontRenderContext context = metricsGraphics.getFontRenderContext();
        return font.getLineMetrics("Xg", context);
    }

    public int getEmHeight(int style) {
        return EM_UNITS;
    }

    public int getEmUnits(int style) {
        return EM_UNITS;
    }

    public int getAscent(int style) {
        return Math.round(metrics(style).getAscent());
    }

    public int getDescent(int style) {
        return Math.round(metrics(style).getDescent());
    }

    public int getLeading(int style) {
        return Math.round(metrics(style).getLeading());
    }

    /** Distance between the baselines of two lines: ascent, descent and leading. */
    public int getLineSpacing(int style) {
        LineMetrics m = metrics(style);
        // The sum is rounded once, so the result can differ by one from adding the separately
        // rounded getters. For example, 1854.4 + 434.4 + 67.4 rounds to 2356, while 1854 + 434 +
        // 67 = 2355.
        return Math.round(m.getAscent() + m.getDescent() + m.getLeading());
    }

    /** The vertical advance of a line, in design units (the line spacing). */
    public int getAdvanceUnits(int style) {
        return getLineSpacing(style);
    }

    /** The code point ranges of a script. */
    public static int[][] getRanges(Script script) {
        switch (script) {
            case CJK:
                return new int[][]{{0x3000, 0x30FF}, {0x3400, 0x4DBF}, {0x4E00, 0x9FFF}, {0xAC00, 0xD7AF}, {0xF900, 0xFAFF}, {0xFF00, 0xFFEF}};
            case HINDI:
                return new int[][]{{0x0900, 0x097F}};
            case TAMIL:
                return new int[][]{{0x0B80, 0x0BFF}};
            default:
                // TELUGU, and any script added later, falls to this default range.
                return new int[][]{{0x0C00, 0x0C7F}};
        }
    }

    /** Whether some character of text lies in the script; a null script is in no text. */
    public static boolean containsScript(String text, Script script) {
        if (script == null || text == null) {
            return false;
        }
        int[][] ranges = getRanges(script);
        // The loop tests UTF-16 chars one at a time. Characters outside the Basic Multilingual
        // Plane never match, and every range lies inside it.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (int[] range : ranges) {
                if (c >= range[0] && c <= range[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Families whose glyphs sit in the private-use block U+F000 to U+F0FF. */
    public static String[] getSymbolFontNames() {
        return new String[]{"Symbol", "Wingdings", "Wingdings 2", "Wingdings 3", "Webdings", "Marlett"};
    }

    /**
     * The font itself when it can show all of text; otherwise the same size and style in the
     * first installed family that can (java's Dialog family, which spans the installed fonts,
     * as a last resort). Symbol fonts are kept: their text is mapped, not replaced.
     */
    public static NoteFont findFallback(NoteFont font, String text) {
        // canDisplayUpTo gives -1 when every character can be shown. Null or empty text returns
        // the font unchanged.
        if (text == null || text.length() == 0 || font.getFont().canDisplayUpTo(text) == -1) {
            return font;
        }
        for (String symbol : getSymbolFontNames()) {
            if (symbol.equalsIgnoreCase(font.getName())) {
                return font;
            }
        }
        // Families are tried in the order getAvailableFontFamilyNames lists them. Dialog is kept
        // only when none of them shows all of the text.
        String replacement = Font.DIALOG;
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            // Coverage is tested with the plain 1-point face only.
            if (new Font(family, Font.PLAIN, 1).canDisplayUpTo(text) == -1) {
                replacement = family;
                break;
            }
        }
        // Only the family changes. Size, style, units, charset and the vertical flag carry over.
        return new NoteFont(replacement, font.getSize(), font.getStyle(), font.getUnits(), font.getCharSet(), font.isVertical());
    }
}
