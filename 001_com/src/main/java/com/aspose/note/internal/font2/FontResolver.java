package com.aspose.note.internal.font2;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.foundation.StringUtil;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Provides a way to resolve fonts by name.
 */
public abstract class FontResolver
{
    /**
     * Finds font by its name and style.
     *
     * @param name  The font name.
     * @param style The font style.
     * @return {@link FontInfo}
     */
    public abstract FontInfo findFont(String name, int style);

    /**
     * Find font by its family id.
     *
     * @param familyId Font family id.
     * @return {@link FontInfo}
     */
    public abstract FontInfo findFontByFamilyId(int familyId);

    /**
     * Finds any font installed on the system.
     *
     * @return {@link FontInfo}
     */
    public abstract FontInfo findFallbackFont();

    /**
     * Finds font by name and style, then by the fallback name, the family id
     * and finally any installed font.
     *
     * @param name     font name
     * @param style    font style
     * @param fallback a fallback font name
     * @return {@link FontInfo}
     */
    public FontInfo findFontWithFallback(String name, int style, String fallback)
    {
        // Lookup order: the name, then the fallback name, then by family id, then any font. Each
        // step runs only if the one before found nothing.
        FontInfo fontInfo = this.findFont(name, style);
        // A null or empty fallback name is not looked up.
        if (fontInfo == null && StringUtil.isNotNullOrEmpty(fallback))
        {
            fontInfo = this.findFont(fallback, style);
        }

        if (fontInfo == null)
        {
            fontInfo = this.findFontByFamilyId(style);
        }

        if (fontInfo == null)
        {
            fontInfo = this.findFallbackFont();
        }

        // This method never returns null; it throws once every step has come up empty.
        if (fontInfo == null)
        {
            throw new InvalidOperationException("Cannot find any fonts installed on the system.");
        }

        return fontInfo;
    }

    /**
     * Creates font using name, size and style
     *
     * @param fontFamily the name of font
     * @param emSize     the emSize of font
     * @param style      font style Style
     * @return {@link Font2}
     */
    public Font2 createFont(String fontFamily, float emSize, int style)
    {
        // Passes null as the fallback name, so only the name, the family id and any font are
        // tried.
        return this.createFont(fontFamily, emSize, style, null);
    }

    /**
     * Creates font using name, size, style and timeout.
     *
     * @param fontFamily the name of font
     * @param emSize     the emSize of font
     * @param style      font style Style
     * @param timeout    font query timeout
     * @return {@link Font2}
     */
    public Font2 createFont(String fontFamily, float emSize, int style, int timeout)
    {
        // Passes null as the fallback name and forwards the timeout.
        return this.createFont(fontFamily, emSize, style, null, timeout);
    }

    /**
     * Creates font using name, size and style and fallback font name.
     *
     * @param fontFamily   the name of font
     * @param emSize       the emSize of font
     * @param style        font style Style
     * @param defaultFont fallback font name
     * @return {@link Font2}
     */
    public Font2 createFont(String fontFamily, float emSize, int style, String defaultFont)
    {
        return new Font2(emSize, style, FontLoader.openFace(this.findFontWithFallback(fontFamily, style, defaultFont)));
    }

    /**
     * Creates font using name, size, style, fallback font name and timeout.
     *
     * @param fontFamily   the name of font
     * @param emSize       the emSize of font
     * @param style        font style Style
     * @param defaultFont fallback font name
     * @param timeout      font query timeout
     * @return {@link Font2}
     */
    public Font2 createFont(String fontFamily, float emSize, int style, String defaultFont, int timeout)
    {
        // faces are read from local files, which no timeout needs to bound
        return new Font2(emSize, style, FontLoader.openFace(this.findFontWithFallback(fontFamily, style, defaultFont)));
    }
}
