/*
 * Produces glyph origin offsets and horizontal and vertical advances for a font descriptor, scaled
 * to that descriptor's size. forDescriptor picks one of four name-keyed static tables by the two
 * low bits of getCharset() and looks up the font name in it. When the name is absent, it keeps
 * fallback metrics derived from the ascent. Whichever metrics it ends up with then go through
 * scale, which multiplies each value by getSize() and divides it by getAscent(), and always builds
 * a new instance. The static initializer fills the tables once, and nothing in the class writes to
 * them afterwards.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Instances are read-only outside the class: every setter is private and is called only from the
 * two constructors. Table entries can therefore be shared by all lookups without a caller altering
 * them.
 */
class GlyphMetrics {
    /**
     * Used when both bit 0 and bit 1 of getCharset() are set. Unlike the other three tables, it is
     * created at its declaration. That initializer runs before the static block below because it
     * comes first in the source, so the map already exists when the block starts adding to it.
     */
    private static final Dictionary<String, GlyphMetrics> boldItalicMetrics= new Dictionary<String, GlyphMetrics>();
    /**
     * Blank final that the static block assigns and fills. Used only when bit 0 of getCharset() is
     * set and bit 1 is clear.
     */
    private static final Dictionary<String, GlyphMetrics> boldMetrics;
    /**
     * Blank final that the static block assigns and fills. Used only when bit 1 of getCharset() is
     * set and bit 0 is clear.
     */
    private static final Dictionary<String, GlyphMetrics> italicMetrics;
    /**
     * Blank final that the static block assigns and fills. Used when neither low bit of
     * getCharset() is set, including values such as 4 or 8 that have only higher bits set.
     */
    private static final Dictionary<String, GlyphMetrics> regularMetrics;

    /**
     * In table entries these four fields hold raw values that scale has not yet converted. In
     * objects returned by forDescriptor they already hold the size-converted results, so the two
     * kinds must not be mixed by a caller.
     */
    private float originX;

    private float originY;

    private float advanceWidth;

    private float advanceHeight;

    /**
     * Initializes a new instance of the {@link GlyphMetrics} class.
     *
     * @param originX       x offset of the glyph origin
     * @param originY       y offset of the glyph origin
     * @param advanceWidth  horizontal advance
     * @param advanceHeight vertical advance
     */
    private GlyphMetrics(
            float originX,
            float originY,
            float advanceWidth,
            float advanceHeight
    ) {
        // Each value is stored as given, with no range check. Negative origins such as -205,
        // positive ones such as 100, and all-zero metrics are all accepted.
        this.setOriginX(originX);
        this.setOriginY(originY);
        this.setAdvanceWidth(advanceWidth);
        this.setAdvanceHeight(advanceHeight);
    }

    /**
     * Initializes a new instance of the GlyphMetrics class with values derived from the given size.
     *
     * @param size the value the default metrics are proportional to
     */
    private GlyphMetrics(float size) {
        // forDescriptor passes the font's ascent as size, so the fallback is -0.12, 0.05, 0.26 and
        // 0.05 times the ascent. For an ascent of 1000 that is about (-120, 50, 260, 50) before
        // scaling.
        this.setOriginX(-(size * 0.12f));
        this.setOriginY(size * 0.05f);
        this.setAdvanceWidth(size * 0.26f);
        this.setAdvanceHeight(size * 0.05f);
    }

    /**
     * Gets a value indicating x offset of the glyph origin.
     * Origin is a position (0, 0).
     *
     * @return the x offset
     */
    public float getOriginX() {
        return this.originX;
    }

    /**
     * Sets a value indicating x offset of the glyph origin.
     * Origin is a position (0, 0).
     *
     * @param value the value to set
     */
    private void setOriginX(float value) {
        this.originX = value;
    }

    /**
     * Gets a value indicating y offset of the glyph origin.
     * Origin is a position (0, 0).
     *
     * @return the y offset
     */
    public float getOriginY() {
        return this.originY;
    }

    /**
     * Sets a value indicating y offset of the glyph origin.
     * Origin is a position (0, 0).
     *
     * @param value the value to set
     */
    private void setOriginY(float value) {
        this.originY = value;
    }

    /**
     * Gets a value indicating the displacement in the horizontal direction that is
     * used in the calculation of text flow.
     *
     * @return the horizontal advance
     */
    public float getAdvanceWidth() {
        // scale multiplies this by the descriptor size and divides it by the ascent. For example,
        // 530 with size 11 and ascent 1100 becomes 11 * 530 / 1100 = 5.3.
        return this.advanceWidth;
    }

    /**
     * Sets a value indicating the displacement in the horizontal direction that is
     * used in the calculation of text flow.
     *
     * @param value the value to set
     */
    private void setAdvanceWidth(float value) {
        this.advanceWidth = value;
    }

    /**
     * Gets a value indicating the displacement in the vertical direction that is
     * used in the calculation of text flow.
     *
     * @return the vertical advance
     */
    public float getAdvanceHeight() {
        return this.advanceHeight;
    }

    /**
     * Sets a value indicating the displacement in the vertical direction that is
     * used in the calculation of text flow.
     *
     * @param value the value to set
     */
    private void setAdvanceHeight(float value) {
        this.advanceHeight = value;
    }

    /**
     * Creates {@link GlyphMetrics} object for the given font descriptor.
     *
     * @param descriptor font descriptor
     * @return the metrics scaled to the descriptor's size
     */
    public static GlyphMetrics forDescriptor(FontDescriptor descriptor) {
        // Starts from the ascent-derived fallback so that a font name missing from the chosen
        // table still yields metrics; the lookups below replace it only on a hit. Because the
        // fallback uses size = ascent, scaling cancels the ascent. Ascent 1000 gives raw (-120,
        // 50, 260, 50), and size 10 then yields about (-1.2, 0.5, 2.6, 0.5).
        GlyphMetrics metricsData = new GlyphMetrics(descriptor.getAscent());

        // The both-bits test must come before the single-bit tests, or a value with both bits set
        // would be caught by the bold test alone. Traced through the branches, getCharset() 3 or 7
        // selects bold-italic, 1 or 5 selects bold, 2 or 6 selects italic, and 0 or 4 selects
        // regular. Bits above the two lowest never affect the choice.
        if ((descriptor.getCharset() & 1) == 1 && (descriptor.getCharset() & 2) == 2) {
            // The key is the name exactly as getFont().getName() returns it. The containsKey guard
            // means get_Item is reached only for a present key, so a miss leaves the fallback
            // untouched.
            if (boldItalicMetrics.containsKey(descriptor.getFont().getName())) {
                metricsData = boldItalicMetrics.get_Item(descriptor.getFont().getName());
            }
        } else if ((descriptor.getCharset() & 1) == 1) {
            // Same guarded lookup as above but in the bold table, reached only when bit 0 is set
            // and bit 1 is clear. A name that exists only in another table still gets the fallback
            // here.
            if (boldMetrics.containsKey(descriptor.getFont().getName())) {
                metricsData = boldMetrics.get_Item(descriptor.getFont().getName());
            }
        } else if ((descriptor.getCharset() & 2) == 2) {
            // Italic-table lookup, reached only when bit 1 is set and bit 0 is clear. As in the
            // other branches, only an exact name hit replaces the fallback.
            if (italicMetrics.containsKey(descriptor.getFont().getName())) {
                metricsData = italicMetrics.get_Item(descriptor.getFont().getName());
            }
        } else {
            // Regular-table lookup, used when neither low bit is set. It is also the branch that
            // handles descriptors whose getCharset() value is 0.
            if (regularMetrics.containsKey(descriptor.getFont().getName())) {
                metricsData = regularMetrics.get_Item(descriptor.getFont().getName());
            }
        }

        // Table hits and the fallback both go through the same conversion. The caller therefore
        // always gets a new object, and never one of the shared table entries.
        return scale(descriptor, metricsData);
    }

    /**
     * Converts raw metrics to the descriptor's size by applying the ratio getSize() / getAscent()
     * to each of the four values separately. For example, entry (-205, 102, 700, 204) with size 12
     * and ascent 1000 gives (-2.46, 1.224, 8.4, 2.448).
     */
    private static GlyphMetrics scale(FontDescriptor descriptor, GlyphMetrics metrics) {
        // The ascent is read as an int, but each division below is still floating point because
        // its numerator contains a float getter. An ascent of 0 therefore gives infinities, or NaN
        // for zero numerators such as the ascent-derived fallback, instead of throwing an
        // ArithmeticException.
        int azcent = descriptor.getAscent();

        // Evaluated left to right: size times value first, then divided by the ascent, e.g. 12 *
        // -205 = -2460, then -2460 / 1000 = -2.46. For positive size and ascent, signs are kept,
        // so negative table origins stay negative and the few positive ones stay positive.
        float newOriginX = descriptor.getSize() * metrics.getOriginX() / azcent;
        float newOriginY = descriptor.getSize() * metrics.getOriginY() / azcent;
        float newAdvanceWidth = descriptor.getSize() * metrics.getAdvanceWidth() / azcent;
        float newAdvanceHeight = descriptor.getSize() * metrics.getAdvanceHeight() / azcent;

        // Built through the private four-value constructor, so the converted values are stored
        // without further change.
        return new GlyphMetrics(
                newOriginX,
                newOriginY,
                newAdvanceWidth,
                newAdvanceHeight);
    }

    /**
     * Runs once when the class is initialized and assigns the bold, italic and regular tables in
     * that order. It fills all four tables with raw metrics that scale later converts by size /
     * ascent. Each key comes from StringDecoder.decode.
     */
    static
    {
     // Entries reached only when both low bits of getCharset() are set. With size 20 and ascent
     // 2000 (ratio 0.01), this first entry scales to (-2.05, 1.02, 7.0, 2.04).
     boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 700f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 700f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-268f, 119f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 560f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 215f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 215f, 530f, 102f));
        // This line holds two insertions. The second has zero origin offsets, so after scaling
        // both of its origins stay 0 for any non-zero ascent, while its advances become 544 and
        // 102 times the ratio.
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 495f, 102f));    boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(0f, 0f, 544f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-256f, 123f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 450f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 450f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-232f, 134f, 512f, 186f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 102f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-105f, 156f, 510f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 530f, 102f));
        // Here originY and advanceHeight are equal, as in several other entries. Both scale by the
        // same ratio, so with ratio 0.01 they both become 1.94.
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 194f, 512f, 194f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 450f, 100f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-190f, 120f, 512f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-477f, 205f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-181f, 120f, 618f, 120f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-188f, 184f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 297f, 122f));
        // Four consecutive entries share (-200, 100, 800, 100). With ratio 0.01 each scales to
        // (-2, 1, 8, 1).
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-256f, 103f, 530f, 120f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-152f, 120f, 530f, 120f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-223f, 195f, 530f, 102f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-261f, 200f, 530f, 200f));
        // Seven consecutive entries share (-133, 20, 1060, 204), the widest advance in this table.
        // With size 10 and ascent 1000 they scale to (-1.33, 0.2, 10.6, 2.04).
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        // A narrow entry next to the wide group above. With size 12 and ascent 1000, its advance
        // width 307 becomes 3.684.
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-168f, 146f, 307f, 146f));
        boldItalicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-139f, 211f, 773f, 211f));

        // Bold table. Its entries matter only when bit 0 of getCharset() is set and bit 1 is
        // clear; the descriptor's font name must match a key exactly.
        boldMetrics = new Dictionary<String, GlyphMetrics>();
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-260f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 719f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 719f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-268f, 119f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 560f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 215f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 570f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 495f, 102f));
        // Zero origin offsets again, so only the two advances change when scaled. With ratio 0.02
        // this gives (0, 0, 10.88, 2.04).
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(0f, 0f, 544f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-256f, 123f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-212f, 175f, 600f, 175f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-260f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-260f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-232f, 134f, 512f, 186f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-266f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-105f, 156f, 510f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 530f, 102f));
        // Here originY equals advanceHeight at 175. With size 16 and ascent 800 (ratio 0.02), it
        // scales to (-5.44, 3.5, 12.6, 3.5).
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 175f, 630f, 175f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 194f, 512f, 194f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 450f, 100f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-206f, 174f, 525f, 174f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-190f, 120f, 512f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-477f, 205f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 512f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 175f, 530f, 175f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        // With size 16 and ascent 800 (ratio 0.02), this entry becomes (-12, 1.92, 13.04, 2.04).
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-600f, 96f, 652f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 122f, 618f, 122f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 708f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 707f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 452f, 119f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-277f, 130f, 530f, 130f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-188f, 184f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 117f, 550f, 117f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-190f, 90f, 512f, 102f));
        // Here the advance width of 250 is smaller than the magnitude of the x origin, 300.
        // Scaling keeps that relation for any positive ratio; with ratio 0.01 the result is (-3,
        // 0.2, 2.5, 0.5).
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-300f, 20f, 250f, 50f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-356f, 72f, 600f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 301f, 122f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 120f, 530f, 102f));
        // The value (-200, 100, 800, 100) occurs four times in this table, at non-adjacent
        // positions. Each scales identically, to (-2, 1, 8, 1) at ratio 0.01.
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 452f, 119f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-260f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-288f, 119f, 512f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-400f, 119f, 627f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 512f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 512f, 84f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 655f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-144f, 201f, 689f, 201f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 72f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 452f, 119f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-208f, 120f, 530f, 122f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        // The advance width of 800 appears here with the more common origin pair (-205, 102). With
        // size 9 and ascent 900, that pair becomes (-2.05, 1.02) and the width 8.0.
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 800f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-100f, 200f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 64f, 440f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-160f, 140f, 530f, 140f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-160f, 160f, 530f, 160f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-237f, 119f, 614f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 620f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 143f, 634f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-257f, 109f, 489f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 64f, 545f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-150f, 100f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-144f, 201f, 689f, 201f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 452f, 119f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-152f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 120f, 530f, 120f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 130f, 561f, 130f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-223f, 195f, 530f, 102f));
        // The most negative x origin in the bold table. With size 12 and ascent 1000 (ratio
        // 0.012), it becomes -9, while the advance width becomes 6.36.
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-750f, 100f, 530f, 102f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-261f, 200f, 530f, 200f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 64f, 400f, 102f));
        // The same seven-entry (-133, 20, 1060, 204) group as in the bold-italic table, scaled the
        // same way.
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-168f, 146f, 307f, 146f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 122f, 435f, 122f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-139f, 211f, 773f, 211f));
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-220f, 122f, 312f, 122f));
        // Last bold entry. With size 10 and ascent 1000 it becomes (-1.0, 0.5, 5.12, 1.02).
        boldMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-100f, 50f, 512f, 102f));

        // Italic table. Its entries are used only when bit 1 of getCharset() is set and bit 0 is
        // clear.
        italicMetrics = new Dictionary<String, GlyphMetrics>();
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 700f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 700f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-268f, 119f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 560f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        // This line holds three insertions, applied left to right like separate statements. The
        // last one has advance width 531; with ratio 0.01 it becomes 5.31.
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));    italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 580f, 102f));    italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 531f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(0f, 0f, 544f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 495f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-256f, 123f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 450f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 450f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 480f, 102f));
        // Entries where advanceHeight is 134 rather than the frequent 102. With ratio 0.01 this
        // gives (-2.32, 1.34, 5.12, 1.34).
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-232f, 134f, 512f, 134f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-261f, 104f, 512f, 134f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-266f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-125f, 116f, 510f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-266f, 144f, 512f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 450f, 100f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-190f, 120f, 512f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-477f, 84f, 530f, 102f));
        // A smaller entry. With size 10 and ascent 1000 it becomes (-1.33, 0.9, 3.0, 0.9).
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 90f, 300f, 90f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-183f, 96f, 589f, 96f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-197f, 119f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 71f, 550f, 71f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-212f, 227f, 650f, 227f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 289f, 122f));
        // Six consecutive entries share (-200, 100, 800, 100). Each scales to eight times the
        // ratio in width, e.g. 8 at ratio 0.01.
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-208f, 120f, 530f, 120f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 119f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-160f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-152f, 120f, 530f, 120f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-223f, 100f, 530f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-261f, 127f, 530f, 127f));
        // Seven consecutive (-133, 20, 1060, 204) entries. At ratio 0.01 these give a 10.6 advance
        // width and a 2.04 advance height.
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-168f, 102f, 329f, 102f));
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 120f, 679f, 120f));
        // Last italic entry. With size 10 and ascent 1000 it gives (-2.17, 0.77, 5.5, 0.77).
        italicMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 77f, 550f, 77f));

        // Regular table, consulted whenever neither low bit of getCharset() is set. It has more
        // entries than any of the other three tables.
        regularMetrics = new Dictionary<String, GlyphMetrics>();
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-260f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-242f, 117f, 550f, 117f));
        // This x origin of -750 also appears in the bold table. At ratio 0.012 it gives -9, as
        // traced there.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-750f, 100f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 706f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 706f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 560f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-400f, 20f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 632f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-256f, 123f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-225f, 90f, 450f, 85f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-211f, 214f, 550f, 214f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-160f, 130f, 780f, 130f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-268f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 511f, 102f));
        // A zero origin pair: after scaling, only the advances 544 and 102 change, e.g. 5.44 and
        // 1.02 at ratio 0.01.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(0f, 0f, 544f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 495f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-256f, 123f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-260f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-292f, 100f, 530f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        // Much smaller raw values than the neighbouring entries. With ratio 0.01 it becomes
        // (-0.24, 0.12, 0.66, 0.13), because scale applies no minimum.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-24f, 12f, 66f, 13f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-196f, 120f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-232f, 134f, 512f, 134f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-261f, 104f, 512f, 134f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-266f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 720f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 430f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-316f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 450f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 175f, 630f, 175f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-266f, 144f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 450f, 100f));
        // Here originY and advanceHeight are both 257. With size 12 and ascent 1000 both become
        // 3.084.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-238f, 257f, 530f, 257f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-199f, 103f, 508f, 103f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-190f, 120f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 798f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-477f, 84f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        // With ratio 0.01 this becomes (-0.45, 0.1, 4.0, 1.0).
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-45f, 10f, 400f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 674f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 90f, 300f, 90f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 750f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 120f, 530f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 120f, 530f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-73f, 10f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-75f, 50f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-152f, 104f, 530f, 104f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-223f, 100f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-198f, 102f, 430f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 471f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-280f, 140f, 750f, 140f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-600f, 96f, 652f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-181f, 101f, 594f, 101f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 121f, 470f, 121f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 402f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 452f, 119f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-197f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 82f, 550f, 82f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 160f, 700f, 160f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-266f, 40f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 543f, 164f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-51f, 102f, 330f, 110f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 690f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-170f, 102f, 560f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-305f, 102f, 470f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-190f, 90f, 460f, 90f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-280f, 132f, 430f, 132f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-289f, 80f, 380f, 80f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-266f, 175f, 560f, 175f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 175f, 530f, 175f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 121f, 614f, 121f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-110f, 50f, 260f, 51f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-300f, 20f, 250f, 50f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-356f, 72f, 600f, 102f));
        // A positive x origin, unlike the fallback, which is always -0.12 times the size. With
        // ratio 0.01 this gives +1.0.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(100f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-394f, 122f, 293f, 122f));
        // The advance height of 25 here is the smallest among nearby entries. With ratio 0.01 the
        // entry becomes (-2.17, 1.19, 2.0, 0.25).
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 119f, 200f, 25f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 120f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-216f, 256f, 525f, 240f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 452f, 119f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 579f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 579f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-221f, 109f, 614f, 109f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-288f, 119f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-400f, 119f, 627f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 120f, 530f, 120f));
        // All four values are zero, so a hit on this entry gives zero metrics for any non-zero
        // ascent instead of the non-zero fallback. With an ascent of 0 the float division gives
        // NaN for each value.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(0f, 0f, 0f, 0f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 425f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-220f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 480f, 89f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-90f, 50f, 265f, 51f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-304f, 96f, 512f, 88f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-45f, 10f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 512f, 84f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 655f, 102f));
        // Another positive x origin. With ratio 0.01 it becomes +0.06, while the other three
        // values scale as usual.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(6f, 102f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-246f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-340f, 100f, 430f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 120f, 530f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-170f, 130f, 689f, 130f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 72f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-179f, 119f, 452f, 119f));
        // The advance width of 1049 is close to the 1060 group below. With size 10 and ascent 1000
        // it gives 10.49 wide and 2.09 high.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-175f, 50f, 1049f, 209f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-86f, 170f, 530f, 125f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 540f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 559f, 96f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-271f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-208f, 120f, 530f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-150f, 50f, 300f, 50f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-412f, 120f, 470f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 102f, 520f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-170f, 102f, 840f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-100f, 200f, 530f, 102f));
        // Another wide entry. With ratio 0.01 it becomes (-2.77, 1.23, 10.48, 2.08).
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-277f, 123f, 1048f, 208f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-203f, 96f, 620f, 96f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 475f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-321f, 120f, 630f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 64f, 440f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-272f, 120f, 530f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 120f, 679f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-205f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-160f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 150f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-237f, 119f, 614f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 614f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 143f, 612f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 143f, 627f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-260f, 130f, 530f, 130f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 64f, 545f, 102f));
        // Three identical small entries follow, and a fourth with x origin -18 comes shortly
        // after. With ratio 0.01 these give (-0.22, 0.12, 0.65, 0.12).
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-22f, 12f, 65f, 12f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-22f, 12f, 65f, 12f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-22f, 12f, 65f, 12f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-150f, 100f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-478f, 100f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-18f, 12f, 65f, 12f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 512f, 102f));
        // The largest originY and advanceHeight in the regular table. With size 12 and ascent 1000
        // both become 4.596, and the width becomes 7.368.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-289f, 383f, 614f, 383f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-275f, 126f, 724f, 126f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-184f, 95f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-223f, 100f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-170f, 130f, 689f, 130f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-178f, 119f, 452f, 119f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 120f, 530f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-152f, 120f, 530f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-223f, 100f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-750f, 100f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-261f, 127f, 530f, 127f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-320f, 64f, 400f, 102f));
        // The seven-entry (-133, 20, 1060, 204) group once more; its scaled results match those
        // traced for the bold-italic table.
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-133f, 20f, 1060f, 204f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-168f, 102f, 329f, 102f));
        // With ratio 0.01 this becomes (-1.81, 1.01, 4.42, 1.01).
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-181f, 101f, 442f, 101f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-180f, 120f, 679f, 120f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-220f, 102f, 313f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-154f, 102f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-217f, 119f, 530f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-100f, 50f, 512f, 102f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-273f, 100f, 530f, 100f));
        // The table ends with three more (-200, 100, 800, 100) entries; at ratio 0.01 each gives
        // (-2, 1, 8, 1).
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
        regularMetrics.addItem(StringDecoder.decode(new byte[]{}), new GlyphMetrics(-200f, 100f, 800f, 100f));
    }
}
