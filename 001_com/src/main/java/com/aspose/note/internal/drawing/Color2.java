package com.aspose.note.internal.drawing;

/**
 * An ARGB colour value (alpha in the high byte, then red, green, blue). The default constructor
 * makes the empty colour, which stands for "no colour set" and differs from transparent black.
 * This one class serves every caller; the several creator and converter names they use are kept
 * as aliases of one operation each.
 */
public class Color2 implements Cloneable {
    /**
     * For the empty colour argb stays 0; equals also compares empty, so EMPTY differs from
     * fromArgb(0).
     */
    private int argb;
    private boolean empty;

    /**
     * Shared instances: setValue or copyFrom on one changes every alias, so copy before mutating.
     */
    public static final Color2 EMPTY = new Color2();
    public static final Color2 Empty = EMPTY;
    public static final Color2 UNSET = EMPTY;
    /** The colour that means "no explicit colour": callers store it when nothing was read. */
    public static final Color2 DEFAULT = EMPTY;
    public static final Color2 DEFAULT_COLOR = EMPTY;
    public static final Color2 BLACK = fromArgb(0xFF000000);
    public static final Color2 WHITE = fromArgb(0xFFFFFFFF);
    public static final Color2 GRAY = fromArgb(0xFF808080);
    /**
     * Alpha 0 but not empty: isEmpty is false and isVisible is false.
     */
    public static final Color2 TRANSPARENT = fromArgb(0x00FFFFFF);
    public static final Color2 DEFAULT_TEXT_COLOR = BLACK;
    public static final Color2 DEFAULT_FOREGROUND = BLACK;
    public static final Color2 DEFAULT_BACKGROUND = TRANSPARENT;
    public static final Color2 OUTLINE = fromArgb(0xFF808080);
    public static final Color2 LABEL_COLOR = fromArgb(0xFF0000FF);
    // Border sides are told apart by colour when the border segments are placed.
    public static final Color2 BORDER_DEFAULT = BLACK;
    /**
     * These differ from black only in blue (1 to 4), so they draw nearly black yet compare
     * unequal.
     */
    public static final Color2 BORDER_TOP = fromArgb(0xFF000001);
    public static final Color2 BORDER_BOTTOM = fromArgb(0xFF000002);
    public static final Color2 BORDER_LEFT = fromArgb(0xFF000003);
    public static final Color2 BORDER_RIGHT = fromArgb(0xFF000004);

    public Color2() {
        this.empty = true;
    }

    /** Opaque colour from red, green and blue. */
    public Color2(int r, int g, int b) {
        this(255, r, g, b);
    }

    public Color2(int a, int r, int g, int b) {
        // Each channel is masked to 8 bits: 256 becomes 0, and -1 becomes 255.
        this.argb = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    public Color2(int argb) {
        // Never empty, even for 0.
        this.argb = argb;
    }

    public Color2(java.awt.Color color) {
        // A null colour throws NullPointerException; use fromJavaColor to allow null.
        this(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue());
    }

    // ---- creators

    public static Color2 fromArgb(int argb) {
        return new Color2(argb);
    }

    public static Color2 fromArgb(int r, int g, int b) {
        return new Color2(255, r, g, b);
    }

    public static Color2 fromArgb(int a, int r, int g, int b) {
        return new Color2(a, r, g, b);
    }

    /** Alpha replaced, colour channels kept. */
    public static Color2 fromArgb(int a, Color2 color) {
        // An empty colour gives its zero channels and a non-empty result.
        return new Color2(a, color.getRed(), color.getGreen(), color.getBlue());
    }

    public static Color2 withAlpha(int a, Color2 color) {
        return fromArgb(a, color);
    }

    public static Color2 fromRgb(int r, int g, int b) {
        return fromArgb(r, g, b);
    }

    /** Opaque colour from a packed 0xRRGGBB value; any alpha bits of the value are ignored. */
    public static Color2 fromRgb(int rgb) {
        // 0x123456 gives 0xFF123456.
        return new Color2(0xFF000000 | rgb);
    }

    public static Color2 fromGray(int level) {
        // Not clamped; each channel is masked, so 300 gives 44.
        return fromArgb(level, level, level);
    }

    /** A null java colour gives the empty colour. */
    public static Color2 fromJavaColor(java.awt.Color color) {
        return color == null ? new Color2() : new Color2(color);
    }

    public static Color2 fromJava(java.awt.Color color) {
        return fromJavaColor(color);
    }

    public static Color2 fromAwtColor(java.awt.Color color) {
        return fromJavaColor(color);
    }

    public static Color2 fromColor(java.awt.Color color) {
        return fromJavaColor(color);
    }

    public static Color2 fromNativeColor(Color2 color) {
        // Null throws NullPointerException.
        return color.copy();
    }

    public static Color2 empty() {
        // Returns the shared instance; getEmpty returns a fresh one that is safe to mutate.
        return EMPTY;
    }

    public static Color2 getEmpty() {
        return new Color2();
    }

    public static Color2 getAutomatic() {
        return new Color2();
    }

    public static Color2 getBlack() {
        // A copy, so the caller may change it without touching BLACK.
        return BLACK.copy();
    }

    public static Color2 getWhite() {
        return WHITE.copy();
    }

    public static Color2 defaultColor() {
        return BLACK.copy();
    }

    public static Color2 getDefaultColor() {
        return defaultColor();
    }

    public static Color2 getDefaultTextColor() {
        return defaultColor();
    }

    public static Color2 defaultTextColor() {
        return defaultColor();
    }

    /** Outline colours of the first and last measured line, when borders are shown. */
    public static Color2 firstMarkerColor() {
        return fromArgb(0xFFFF0000);
    }

    public static Color2 lastMarkerColor() {
        return fromArgb(0xFF0000FF);
    }

    public static Color2 evaluationTextColor() {
        return fromArgb(0xFFFF0000);
    }

    public static Color2 getHyperlinkColor() {
        return fromArgb(0xFF0000FF);
    }

    public static Color2 getLinkColor() {
        return getHyperlinkColor();
    }

    /** A half-transparent white that washes out the image it is painted over. */
    public static Color2 getTint() {
        return fromArgb(128, 255, 255, 255);
    }

    public static Color2 getBackground() {
        return WHITE.copy();
    }

    public static Color2 backgroundColor() {
        return getBackground();
    }

    // Text styles that callers tell apart by colour.
    public static Color2 regular() {
        return BLACK.copy();
    }

    public static Color2 bold() {
        // Each style colour is black offset by one unit in some channels, so they are distinct
        // keys.
        return fromArgb(0xFF010000);
    }

    public static Color2 italic() {
        return fromArgb(0xFF000100);
    }

    public static Color2 underline() {
        return fromArgb(0xFF000101);
    }

    public static Color2 strikethrough() {
        return fromArgb(0xFF010001);
    }

    public static Color2 superscript() {
        return fromArgb(0xFF010100);
    }

    /**
     * Source-over blend of color onto background: each channel is a*c + (1-a)*b with the
     * colour's alpha, and the result is opaque when the background is.
     */
    public static Color2 blend(Color2 color, Color2 background) {
        int a = color.getAlpha();
        int inv = 255 - a;
        // With alpha 128 over an opaque background, inv is 127 and outA is 128 + 255*127/255 =
        // 255. Red 255 over 0 gives 255*128/255 = 128 (truncated). Empty colours blend as their
        // zero bits.
        int outA = a + background.getAlpha() * inv / 255;
        return fromArgb(outA,
                (color.getRed() * a + background.getRed() * inv) / 255,
                (color.getGreen() * a + background.getGreen() * inv) / 255,
                (color.getBlue() * a + background.getBlue() * inv) / 255);
    }

    // ---- converters

    /** The empty colour and null give null, as there is nothing to paint. */
    public static java.awt.Color toJavaColor(Color2 color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        // The true flag keeps the alpha bits; without it the result would be opaque.
        return new java.awt.Color(color.argb, true);
    }

    public static java.awt.Color toJava(Color2 color) {
        return toJavaColor(color);
    }

    public static java.awt.Color toAwtColor(Color2 color) {
        return toJavaColor(color);
    }

    public static java.awt.Color toColor(Color2 color) {
        return toJavaColor(color);
    }

    public java.awt.Color getColor() {
        return toJavaColor(this);
    }

    public Color2 toColor() {
        return copy();
    }

    public Color2 toNativeColor() {
        return copy();
    }

    public int toArgb() {
        return argb;
    }

    public int getValue() {
        return argb;
    }

    /** Sets the colour from packed ARGB bits (the low 32 bits of value). */
    public void setValue(long value) {
        // Upper bits are dropped (0x1FF000000L gives 0xFF000000), and the colour stops being
        // empty.
        argb = (int) value;
        empty = false;
    }

    /**
     * The colour as the layout nodes store it (and hand back when read): a copy of this colour;
     * the empty colour stays empty ("automatic").
     */
    public Color2 toStoredColor() {
        return copy();
    }

    // ---- channels

    public int getAlpha() {
        // The unsigned shift keeps alpha in 0..255; a signed shift would go negative from 128.
        return argb >>> 24;
    }

    public int getRed() {
        // Shift binds tighter than &, so this is (argb >> 16) & 0xFF.
        return argb >> 16 & 0xFF;
    }

    public int getGreen() {
        return argb >> 8 & 0xFF;
    }

    public int getBlue() {
        return argb & 0xFF;
    }

    public int getA() {
        return getAlpha();
    }

    public int getR() {
        return getRed();
    }

    public int getG() {
        return getGreen();
    }

    public int getB() {
        return getBlue();
    }

    public boolean isEmpty() {
        return empty;
    }

    /** A colour shows when it is set and not fully transparent. */
    public boolean isVisible() {
        return !empty && getAlpha() != 0;
    }

    /** Opaque: the alpha channel is at its maximum. */
    public boolean isNormalized() {
        return !empty && getAlpha() == 255;
    }

    // ---- value semantics

    public void copyTo(Color2 target) {
        target.argb = argb;
        // The empty flag is copied too, so a copy of EMPTY is empty.
        target.empty = empty;
    }

    public void copyFrom(Color2 source) {
        source.copyTo(this);
    }

    public Color2 copy() {
        Color2 result = new Color2();
        copyTo(result);
        return result;
    }

    public Color2 cloneColor() {
        return copy();
    }

    public Color2 cloneValue() {
        return copy();
    }

    public Color2 Clone() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Color2)) {
            return false;
        }
        Color2 other = (Color2) obj;
        // Same bits with different empty flags are unequal.
        return other.argb == argb && other.empty == empty;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every empty colour hashes to 0.
        return empty ? 0 : argb;
    }

    public static boolean areEqual(Color2 a, Color2 b) {
        // Two nulls are equal; null and non-null are not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean op_Equality(Color2 a, Color2 b) {
        return areEqual(a, b);
    }

    public static boolean notEquals(Color2 a, Color2 b) {
        return !areEqual(a, b);
    }

    public static boolean notEqual(Color2 a, Color2 b) {
        return notEquals(a, b);
    }

    public static boolean areNotEqual(Color2 a, Color2 b) {
        return notEquals(a, b);
    }

    public static boolean op_Inequality(Color2 a, Color2 b) {
        return notEquals(a, b);
    }

    @Override
    public String toString() {
        return empty ? "Color [Empty]"
                : "Color [A=" + getAlpha() + ", R=" + getRed() + ", G=" + getGreen() + ", B=" + getBlue() + "]";
    }
}
