/*
 * Wraps a java.awt.Font together with the size, unit code, charset, vertical flag and FontFamily
 * it was built from, and builds, rescales and queries such fonts for a Renderer. The public
 * constructors pass through to initialize, which checks size, unit and style, fills the attributes
 * map and derives the AWT font from the family's base font; createFont runs the same steps
 * statically through applyFontSettings. The scaling helpers clone an instance, work out a new size
 * through FontMath, put it into the SIZE attribute and derive a fresh font. Style is read back as
 * bit flags from the AWT font. After dispose, getFont throws, and so do the accessors that call it
 * without catching.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.units.FontMath;
import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.fonts.FontMapBase;
import com.aspose.note.internal.fonts.SystemFontMap;
import com.aspose.note.internal.Holder;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class NoteFont implements Disposable, DeepCloneable, Cloneable
{
    /**
     * Charset codes kept as char; DEFAULT_CHARSET is what the overloads that take no charset pass
     * on, and it is also the field's initial value.
     */
    private static final char ANSI_CHARSET = 0;
    private static final char DEFAULT_CHARSET = 1;
    private static final char SYMBOL_CHARSET = 2;
    private static final char SHIFTJIS_CHARSET = 128;
    private static final char HANGUL_CHARSET = 129;
    private static final char HANGUL_CHARSET_2 = 129;
    private static final char GB2312_CHARSET = 134;
    private static final char CHINESEBIG5_CHARSET = 136;
    private static final char OEM_CHARSET = 255;
    private static final char JOHAB_CHARSET = 130;
    private static final char HEBREW_CHARSET = 177;
    private static final char ARABIC_CHARSET = 178;
    private static final char GREEK_CHARSET = 161;
    private static final char TURKISH_CHARSET = 162;
    private static final char VIETNAMESE_CHARSET = 163;
    private static final char THAI_CHARSET = 222;
    private static final char EASTEUROPE_CHARSET = 238;
    private static final char RUSSIAN_CHARSET = 204;
    private static final char MAC_CHARSET = 77;
    private static final char BALTIC_CHARSET = 186;

    /**
     * Text attributes last used to derive the font: filled by initialize, and the scaling helpers
     * put a new SIZE into it. It stays empty for instances built by wrap or by the style-copy
     * constructor.
     */
    private final Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();

    /**
     * Seven factors, 1 for indices 0 to 2 and FontMath.defaultScale() for indices 3 to 6, read by
     * index.
     */
    static float[] unitScales = new float[]{1f, 1f, 1f, FontMath.defaultScale(), FontMath.defaultScale(), FontMath.defaultScale(), FontMath.defaultScale()};

    private Font font;
    /**
     * Unit code of size; the constructor taking a Font relies on this initial 3, because it
     * converts the AWT size into unit 3 and never sets units.
     */
    private int units = 3;
    private float size = 0;
    private String name = null;
    private char charSet = DEFAULT_CHARSET;

    private boolean vertical = false;
    private final FontFamily family;
    private String fallbackName;

    /**
     * Set by dispose; getFont checks it before handing out the AWT font.
     */
    private boolean disposed = false;

    /**
     * Used only by wrap; it keeps the given Font as is and leaves the attributes map empty and the
     * charset at its default.
     */
    private NoteFont(Font font)
    {
        this.font = font;
        this.family = createFamily(font.getFamily());
        // Font.getSize returns whole points, so a fractional size such as 10.5 is rounded before
        // being converted from unit 2 to unit 3.
        this.size = FontMath.convertUnits(2, 3, font.getSize());
        this.name = this.font.getName();
    }

    public Font getFont()
    {
        if (disposed)
            throw new ArgumentException("Parameter is invalid");
        return font;
    }

    /**
     * Derives a restyled copy of oldFont and keeps its unit, family, charset, name, vertical flag
     * and stored size; only the AWT font's style attributes change.
     */
    public NoteFont(NoteFont oldFont, int style)
    {
        // Passing copy=true makes applyStyle work on a new map, so the attribute map read from
        // oldFont's AWT font is left unchanged.
        this.font = oldFont.getFont().deriveFont(applyStyle(oldFont.getFont().getAttributes(), style, true));
        this.units = oldFont.units;
        this.family = oldFont.family;
        this.charSet = oldFont.charSet;
        this.name = oldFont.getName();
        this.vertical = oldFont.isVertical();
        this.size = oldFont.size;
    }

    /**
     * Returns a clone whose size is rescaled from fromUnit by scale; the branch depends on whether
     * fromUnit and the font's own units are display units or codes 3, 5 or 6. Combinations not
     * listed keep the AWT font's point size as ptSize.
     */
    static NoteFont scaleSize(NoteFont font, int fromUnit, float scale)
    {
        // deepClone is a field copy (see cloneInstance), so result shares the attributes map with
        // font.
        NoteFont result = (NoteFont)font.deepClone();
        // Starting value for ptSize, used unchanged when no inner branch below matches.
        double ptSize = result.font.getSize();

        // For a display-unit source the stored size is converted into the font's own units, and
        // that same value also becomes the new AWT point size.
        if (FontMath.isDisplayUnit(fromUnit))
        {
            result.size = FontMath.convertSize(2, font.getUnits(), scale, result.font.getSize());
            ptSize = result.size;
        }
        else if (fromUnit == 3)
        {
            if (FontMath.isDisplayUnit(font.getUnits()))
            {
                ptSize = FontMath.convertSize(2, fromUnit, scale, result.font.getSize());
                result.size = (float) ptSize;
            }

            else
            {
                // A temporary unit-3 font of the same name and size supplies the pixel size that
                // the conversion starts from.
                final NoteFont testFont = new NoteFont(result.getName(), result.getSize(), 0);
                ptSize = FontMath.convertSize(font.getUnits(), 2, scale, testFont.getPixelSize());
                result.size = (float) ptSize;
            }
        }
        else if (fromUnit == 6)
        {
            if (FontMath.isDisplayUnit(font.getUnits()))
            {
                ptSize = FontMath.convertSize(2, fromUnit, scale, result.font.getSize());
                result.size = (float) ptSize;
            }
            else if (font.getUnits() == 6)
            {
                ptSize = FontMath.convertSize(2, fromUnit, scale, result.getSize());
                result.size = (float) ptSize;
            }
            else if(font.getUnits() == 3)
            {
                // With both sides at their nominal setting the conversion uses
                // FontMath.nominalResolution() in place of scale.
                NoteFont testFont = new NoteFont(result.getName(), result.getSize(), 0);
                ptSize = FontMath.convertSize(2, 3, FontMath.nominalResolution(), testFont.getPixelSize());
                result.size = (float) ptSize;

            }
        }
        else if (fromUnit == 5)
        {
            if (FontMath.isDisplayUnit(font.getUnits()))
            {
                ptSize = FontMath.convertSize(2, fromUnit, scale, result.font.getSize());
                result.size = (float) ptSize;
            }

            else if (font.getUnits() == 3)
            {
                new NoteFont(result.getName(), result.getSize(), 0);
                ptSize = FontMath.convertSize(6, fromUnit, scale, result.getSize());
                result.size = (float) ptSize;
            }
            else if (font.getUnits() == 6)
            {
                NoteFont testFont = new NoteFont(result.getName(), result.getSize(), 0);
                // The pixel size times the nominal resolution is converted from unit 6 to unit 2
                // and used as both the stored size and ptSize.
                result.size = FontMath.convertUnits(2, 6, testFont.getPixelSize() * FontMath
                        .nominalResolution());
                ptSize = result.size;
            }
        }
        else
        {
            // Fallback path: the AWT point size is converted from fromUnit to unit 2, then from
            // unit 2 to the font's units for the stored size.
            ptSize = FontMath.convertUnits(2, fromUnit, result.font.getSize());
            result.size = FontMath.convertUnits(2, font.getUnits(), (float) ptSize);
        }

        // ptSize becomes the new AWT size; result.size may hold a value in another unit.
        result.attributes.put(TextAttribute.SIZE, new Float(ptSize));
        // The font is derived from result.font with the entries in the attributes map applied on
        // top. Settings held by result.font but absent from the map are carried over.
        result.font = result.font.deriveFont(result.attributes);
        return result;
    }

    /**
     * Returns size directly when the unit is 6; otherwise it computes scaleTo(res) / advanceRatio
     * / convertUnits(6, 4, res), where the advance ratio cancels out, leaving the size converted
     * to unit 4 and then scaled back into unit 6.
     */
    float getEmSize()
    {
        if (units == 6)
            return getSize();

        float mScale = FontMath.convertUnits(6, 4, FontMath.nominalResolution());
        return (float) ((double) scaleTo(FontMath.nominalResolution()) / getAdvanceRatio()) / mScale;
    }

    /**
     * Scales to the renderer's own unit mode; scaleForGraphicsUnits does the work.
     */
    static NoteFont scaleForGraphics(Renderer graphics, NoteFont font)
    {
        return NoteFont.scaleForGraphicsUnits(graphics, font, graphics.getUnitMode());
    }

    /**
     * Converts the size from the font's units to metafileUnits using the page unit, then rebuilds
     * the AWT font with that size; the clone takes the renderer's unit mode as its units.
     */
    static NoteFont scaleForGraphicsUnits(Renderer graphics, NoteFont font, int metafileUnits)
    {
        NoteFont result = (NoteFont)font.deepClone();
        float newEmSize = (float) FontMath.convertEmSize(font.getUnits(), metafileUnits, graphics.getPageUnit(), result.size);
        result.attributes.put(TextAttribute.SIZE, new Float(newEmSize));
        result.font = result.font.deriveFont(result.attributes);
        result.size = newEmSize;
        result.units = graphics.getUnitMode();
        return result;
    }

    /**
     * Plain regular style in unit 3 with the default charset, not vertical; every FontFamily
     * overload ends in the six-argument constructor.
     */
    public NoteFont(FontFamily family, float emSize)
    {
        this(family, emSize, 0, 3, DEFAULT_CHARSET, false);
    }

    private NoteFont(FontFamily family, float emSize, Holder<Integer> fontStyle)
    {
        this(family, emSize, fontStyle.value, 3, DEFAULT_CHARSET, false);
    }

    private NoteFont(FontFamily family, float emSize, int unit)
    {
        this(family, emSize, 0, unit, DEFAULT_CHARSET, false);
    }

    public NoteFont(FontFamily family, float emSize, int fontStyle, int unit)
    {
        this(family, emSize, fontStyle, unit, DEFAULT_CHARSET, false);
    }

    public NoteFont(FontFamily family, float emSize, int fontStyle, int unit, char charSet)
    {
        this(family, emSize, fontStyle, unit, charSet, false);
    }

    /**
     * Main FontFamily constructor: all other constructors except the private Font one and the
     * style-copy one lead here, and it delegates validation and font creation to initialize.
     */
    public NoteFont(FontFamily family, float emsize, int fontStyle, int unit, char charSet, boolean vertical)
    {
        // Checked before any use, because initialize reads the family's name and base font.
        if (family == null)
            throw new ArgumentNullException("family");

        this.family = family;
        this.initialize(this.family.getFamilyName(), this.family.getBaseFont(), emsize, fontStyle, unit, charSet, vertical, false);
    }

    /**
     * Builds a bare AWT font from a font map without creating a NoteFont; if the map has no font
     * for the family, FontFamily.defaultFamily(1) is looked up in a new SystemFontMap and used as
     * the family instead.
     */
    static Font createFont(String family, float emSize, FontMapBase fontMap)
    {
        Font baseFont = fontMap.getFont(family);

        if (baseFont == null)
        {
            String defaultFamily = FontFamily.defaultFamily(1);
            baseFont = new SystemFontMap().getFont(defaultFamily);
            family = defaultFamily;
        }

        // One-element arrays act as out-parameters for applyFontSettings; only font[0] is
        // returned.
        int[] units = {3};
        char[] charSet = {DEFAULT_CHARSET};
        boolean[] vertical = {false};
        HashMap[] attributes = {null};
        float[] size = {emSize};
        Font[] font = {null};

        // Style 0, unit 3, default charset and non-vertical are fixed here, so emSize is read as a
        // unit-3 size.
        applyFontSettings(family, baseFont, emSize, 0, 3, DEFAULT_CHARSET, false,
                        units, charSet, vertical, attributes, size, font, new String[]{family});

        return font[0];
    }

    /**
     * Static twin of initialize: same checks and same attribute steps, but results go into the
     * one-element arrays instead of instance fields.
     */
    private static void applyFontSettings(
                    String family, Font baseFont, float emsize, int fontStyle, int unit, char charSetValue, boolean verticalValue,
                    int[] units, char[] charSetSet, boolean[] verticalSet, Map<TextAttribute, Object>[] attributes, float[] sizeSet, Font[] fontSet, String[] nameSet)
    {
        // NaN, infinite, zero and negative sizes are all rejected; for example emsize 0f throws
        // before any attribute is set.
        if (Float.isNaN(emsize) || Float.isInfinite(emsize) || emsize <= 0f)
            throw new ArgumentException("Parameter 'emSize' is invalid");

        // The message names Graphics.Display for unit code 1.
        if (unit == 1)
            throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");

        // Throw an exception if font does not support style
        if (!FontFamily.supportsStyle(family, baseFont, fontStyle))
            throw new ArgumentException("Font '" + family + "' does not support style '" + EnumBase.getName(FontStyle.class, fontStyle) + "'");

        // Set class fields
        units[0] = unit;
        charSetSet[0] = charSetValue;
        verticalSet[0] = verticalValue;

        // Initialize font attributes
        attributes[0] = new HashMap<TextAttribute, Object>();
        attributes[0].put(TextAttribute.FAMILY, family);
        attributes[0].put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        attributes[0].put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

        // Set size and unit fields
        sizeSet[0] = emsize;
        // The AWT font is always sized in unit 2, so any other unit is converted first; for unit 2
        // the size is used as given.
        double fontSize = sizeSet[0];
        if (units[0] != 2)
            fontSize = FontMath.convertUnits(units[0], 2, sizeSet[0]);
        attributes[0].put(TextAttribute.SIZE, new Float(fontSize));

        // Style is applied in place (copy=false), replacing the regular weight and posture put
        // above when bold or italic is set.
        NoteFont.applyStyle(attributes[0], fontStyle, false);

        // Instantiate the font
        fontSet[0] = baseFont.deriveFont(attributes[0]);
        // String.matches reads the argument as a regular expression that must match the whole
        // family name of the derived font.
        if (!fontSet[0].getFamily().matches(family))
        {
            // The derived font has another family: derive by size without the family attribute
            attributes[0].remove(TextAttribute.FAMILY);
            // Setting the size on the base font first keeps its own family when the FAMILY
            // attribute is dropped.
            fontSet[0] = baseFont.deriveFont((float) fontSize).deriveFont(attributes[0]);
        }
        nameSet[0] = fontSet[0].getName();
    }

    /**
     * Validates and then sets units, charset, vertical, size, attributes, font and name in that
     * order; size keeps the caller's unit while the SIZE attribute holds the unit-2 value.
     */
    private void initialize(String name, Font font, float emSize, int fontStyle, int unit, char charSet, boolean vertical, boolean checkThis)
    {
        if (Float.isNaN(emSize) || Float.isInfinite(emSize) || emSize <= 0f)
        {
            throw new ArgumentException("Parameter 'emSize' is invalid");
        }

        if (unit == 1)
        {
            throw new ArgumentException("Parameter 'unit' cannot be Graphics.Display");
        }

        if (!FontFamily.supportsStyle(name, font, fontStyle))
        {
            throw new ArgumentException("Font '" + name + "' does not support style '" + EnumBase.getName(FontStyle.class, fontStyle) + "'");
        }


        // Set class fields
        this.units = unit;
        this.charSet = charSet;
        this.vertical = vertical;

        // Initialize font attributes
        this.attributes.put(TextAttribute.FAMILY, name);
        this.attributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        this.attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);

        // Set size and unit fields
        this.size = emSize;
        double fontSize = this.size;
        if (this.units != 2)
        {
            fontSize = FontMath.convertUnits(this.units, 2, this.size);
        }
        this.attributes.put(TextAttribute.SIZE, new Float(fontSize));
        applyStyle(this.attributes, fontStyle, false);

        // Instantiate the font
        this.font = font.deriveFont(this.attributes);
        // Compares against the family field, which the FontFamily constructor sets before calling
        // initialize, so it matches the name argument passed there.
        if (!this.font.getFamily().matches(this.family.getFamilyName()))
        {
            // The derived font has another family: derive by size without the family attribute
            this.attributes.remove(TextAttribute.FAMILY);
            this.font = font.deriveFont((float) fontSize).deriveFont(this.attributes);
        }

        // name comes from the derived AWT font and may differ from the requested family name.
        this.name = this.font.getName();
    }

    /**
     * Constructs a new {@code NoteFont} from a font name and a size.
     * @param name    Font name
     * @param emSize   Size of the font to use
     */
    public NoteFont(String name, float emSize)
    {
        // Delegates to the String constructors, which turn the name into a FontFamily through
        // createFamily.
        this(name, emSize, 0, 3, DEFAULT_CHARSET, false);
    }

    private NoteFont(String name, float emSize, Holder<Integer> fontStyle)
    {
        this(name, emSize, fontStyle.value, 3, DEFAULT_CHARSET, false);
    }

    private NoteFont(String name, float emSize, int units)
    {
        // The only overload that derives the vertical flag from the name, through isVerticalName.
        this(name, emSize, 0, units, DEFAULT_CHARSET, isVerticalName(name));
    }

    public NoteFont(String name, float emSize, int style, int units)
    {
        this(name, emSize, style, units, DEFAULT_CHARSET, false);
    }

    public NoteFont(String name, float emSize, int style, int units, char charSet)
    {
        this(name, emSize, style, units, charSet, false);
    }

    public NoteFont(String name, float emSize, int style, int units, char charSet, boolean vertical)
    {
        // A name that cannot be built into a FontFamily falls back to FontFamily.fallbackFamily()
        // instead of failing.
        this(createFamily(name), emSize, style, units, charSet, vertical);
    }

    public NoteFont(String fontName, float emSize, String fallbackName)
    {
        this(fontName, emSize);
        // Set after full construction; hasFallbackName and getFallbackName read it back.
        this.fallbackName = fallbackName;
    }

    /**
     * Any exception from the FontFamily constructor is swallowed and replaced by the fallback
     * family.
     */
    static FontFamily createFamily(String family)
    {
        FontFamily f;
        try
        {
            f = new FontFamily(family);
        }
        catch (Exception e)
        {
            f = FontFamily.fallbackFamily();
        }

        return f;
    }

    /**
     * True only for a non-empty name starting with '@'; null and "" give false.
     */
    private static boolean isVerticalName(String familyName)
    {
        return (familyName != null && familyName.length() > 0 && familyName
                .charAt(0) == '@');
    }

    /**
     * Drops the AWT font; getSize, getName and getUnits still return the stored values afterwards.
     */
    @Override
    public void dispose()
    {
        this.font = null;
        disposed = true;
    }

    /**
     * Returns a field-by-field copy from cloneInstance.
     */
    @Override
    public Object deepClone()
    {
        return cloneInstance();
    }

    /**
     * Returns a value indicating whether the specified object is a {@code NoteFont} whose underlying {@code Font}
     * equals the one of this instance.
     * @param obj      The object to test for equality
     * @return True if object is equal to the current instance
     * @see Object#equals
     */
    @Override
    public boolean equals(Object obj)
    {
        // Equality is decided by the AWT fonts alone, so two instances with different units or
        // charset but equal Font objects are equal.
        NoteFont font = obj instanceof NoteFont ? (NoteFont) obj : null;
        return (font != null && this.getFont().equals(font.getFont()));
    }

    /**
     * Consistent with equals, since both use getFont().
     */
    @Override
    public int hashCode()
    {
        return this.getFont().hashCode();
    }

    public boolean isBold()
    {
        return this.getFont().isBold();
    }

    public char getCharSet()
    {
        return charSet;
    }

    public boolean isVertical()
    {
        return vertical;
    }

    /**
     * Measured with FontFamily.metricsGraphics, which all instances share.
     */
    public int getLineHeight()
    {
        return FontFamily.metricsGraphics.getFontMetrics(getFont()).getHeight();
    }

    public float getHeightInUnits()
    {
        return scaleTo(FontMath.nominalResolution());
    }

    /**
     * Product of the family's advance-to-em ratio, the size converted to unit 4 and the
     * resolution; for example, ratio 1.2, converted size 10 and resolution 96 give 1152.
     */
    public float scaleTo(float verticalResolution)
    {
        return getAdvanceRatio() * FontMath.convertUnits(units, 4, size) * verticalResolution;
    }

    /**
     * Ratio of advance units to em units for the current style, for example 2400 / 2000 = 1.2.
     */
    private float getAdvanceRatio()
    {
        return (float) ((double) getFamily().getAdvanceUnits(getStyle()) / getFamily().getEmUnits(getStyle()));
    }

    /**
     * Uses the page unit as resolution unless both the renderer's unit mode and the font's units
     * lie outside codes 1, 2 and 0 respectively, in which case the page unit is first converted
     * from unit 2 into the renderer's unit mode.
     */
    public float scaleFor(Renderer graphics)
    {
        if (graphics == null)
            throw new ArgumentNullException("graphics");

        float pageResolution = graphics.getPageUnit();

        int unit = graphics.getUnitMode();
        if(unit != 2 && unit != 1)
        {
            if(units != 2 && units != 0)
            {
                pageResolution = FontMath.convertUnits(2, graphics.getUnitMode(), graphics.getPageUnit());
            }
        }
            
        return scaleTo(pageResolution);
    }

    public boolean isItalic()
    {
        return this.getFont().isItalic();
    }

    /**
     * Name of the derived AWT font, not necessarily the requested family name.
     */
    public String getName3()
    {
        return name;
    }

    public String getName()
    {
        return getName3();
    }

    public FontFamily getFontFamily()
    {
        return family;
    }

    public FontFamily getFamily()
    {
        return family;
    }

    public float getSize()
    {
        return size;
    }

    /**
     * Returns size directly for unit 3; otherwise, as in getEmSize, the advance ratio cancels and
     * the size is converted to unit 4 and back into unit 3.
     */
    public float getPixelSize()
    {
        if (units == 3)
            return getSize();

        float mScale = FontMath.convertUnits(3, 4, FontMath.nominalResolution());
        return (float) ((double) scaleTo(FontMath.nominalResolution()) / getAdvanceRatio()) / mScale;
    }

    public boolean isStrikethrough()
    {
        try
        {
            // Any failure, including the exception getFont throws after dispose, yields false.
            return (Boolean) this.getFont().getAttributes().get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Bits match applyStyle; for example a bold, underlined font gives 1 + 4 = 5.
     */
    public int getStyle()
    {
        int style = 0;

        if (this.isBold())
            style += 1;

        if (this.isItalic())
            style += 2;

        if (this.isUnderlined())
            style += 4;

        if (this.isStrikethrough())
            style += 8;

        return style;
    }

    public boolean isUnderlined()
    {
        try
        {
            // A missing UNDERLINE entry or any exception yields false.
            return (Integer) this.getFont().getAttributes().get(TextAttribute.UNDERLINE) == TextAttribute.UNDERLINE_ON;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public int getUnits()
    {
        return units;
    }

    public boolean hasFallbackName()
    {
        return !StringHelper.isNullOrEmpty(fallbackName);
    }

    public String getFallbackName()
    {
        return fallbackName;
    }

    @Override
    public String toString()
    {
        return "[Font: Name=" + this.getName() + ", Size=" + this.getSize() + ", Style=" + this.getStyle() + ", Units="
                + this.getUnits() + "]";
    }

    /**
     * @param attribs   an java.util.Map of TextAttributes
     * @param style     style flags (1 bold, 2 italic, 4 underline, 8 strikeout)
     * @param copy      whether to apply the style to a copy holding the non-null entries of {@code attribs}
     * @return the java.util.Map of TextAttributes with the given style applied
     */
    public static Map applyStyle(Map attribs, int style, boolean copy)
    {
        // Without copy the caller's map is modified in place and returned.
        Map newAttributes = attribs;

        if (copy)
        {
            // prepare the new attributes using a copy of the input.
            // gather all the non-null val attributes.
            newAttributes = new Hashtable(attribs.size());
            // Null values are skipped because Hashtable rejects null keys and values.
            for (Iterator i = attribs.keySet().iterator(); i.hasNext();)
            {
                Object key = i.next();
                Object val = attribs.get(key);
                if (val != null)
                {
                    newAttributes.put(key, val);
                }
            }
        }

        // Weight and posture are always set, to bold or regular and oblique or regular, while
        // underline and strikethrough are removed when their bits are clear.
        if ((style & FontStyle.BOLD) == FontStyle.BOLD)
        {
            newAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        }
        else
        {
            newAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
        }

        if ((style & FontStyle.ITALIC) == FontStyle.ITALIC)
        {
            newAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
        }
        else
        {
            newAttributes.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
        }

        if ((style & FontStyle.UNDERLINE) == FontStyle.UNDERLINE)
        {
            newAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        else
        {
            newAttributes.remove(TextAttribute.UNDERLINE);
        }

        if ((style & FontStyle.STRIKEOUT) == FontStyle.STRIKEOUT)
        {
            newAttributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        }
        else
        {
            newAttributes.remove(TextAttribute.STRIKETHROUGH);
        }

        return newAttributes;
    }

    /**
     * Object.clone copies fields only, so the clone shares the attributes map, the AWT font and
     * the family; the class implements Cloneable, so the catch only wraps a checked exception.
     */
    protected Object cloneInstance()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the same four bits as getStyle from the raw attribute map; a missing attribute leaves
     * its bit clear, and any weight at or above WEIGHT_BOLD counts as bold.
     */
    private static int getStyleFlags(Font font)
    {
        int style = 0;
        Map attribs = font.getAttributes();
        Float weight = (Float)attribs.get(TextAttribute.WEIGHT);
        if (weight != null && weight >= TextAttribute.WEIGHT_BOLD)
        {
            style |= 1;
        }

        Float posture = (Float)attribs.get(TextAttribute.POSTURE);
        if (posture != null && posture == TextAttribute.POSTURE_OBLIQUE)
        {
            style |= 2;
        }

        Integer underline = (Integer)attribs.get(TextAttribute.UNDERLINE);
        if (underline != null && underline == TextAttribute.UNDERLINE_ON)
        {
            style |= 4;
        }

        Boolean strike = (Boolean)attribs.get(TextAttribute.STRIKETHROUGH);
        if (strike != null && strike == TextAttribute.STRIKETHROUGH_ON)
        {
            style |= 8;
        }

        return style;
    }

    /**
     * Null-tolerant unwrap; a disposed font still throws through getFont.
     */
    public static Font fontOf(NoteFont font)
    {
        if (font == null)
            return null;
        else
            return font.getFont();
    }

    /**
     * Null-tolerant wrap through the private constructor, giving units 3 and an empty attributes
     * map.
     */
    public static NoteFont wrap(Font font)
    {
        if (font == null)
            return null;
        else
            return new NoteFont(font);
    }
}
