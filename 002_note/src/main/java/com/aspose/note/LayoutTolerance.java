package com.aspose.note;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * This class contains well-known sizes for pages.
 */
class LayoutTolerance {
    /**
     * 0.001 mm expressed in points, about 0.0028 pt at 72 points per inch.
     */
    public static final float EPSILON = DisplayUnitsConverter.millimeterToPoint(0.001f);

    /**
     * This method is used to compare sizes which is not platform-depended
     */
    public static boolean isApproximatelyEqual(float first, float second) {
        // The comparison is strict, so a difference of exactly EPSILON counts as not equal.
        return ColorMath.abs(first - second) < LayoutTolerance.EPSILON;
    }

    /**
     * Returns component-wise maximum size of two sizes
     */
    public static com.aspose.note.internal.drawing.LayoutSize maxOf(com.aspose.note.internal.drawing.LayoutSize first, LayoutSize second)
    {
        // Each dimension is chosen on its own, so the result may match neither input. For example,
        // 100x200 and 150x50 give 150x200.
        return new LayoutSize(ColorMath.max(first.getWidth(), second.getWidth()), ColorMath.max(first.getHeight(), second.getHeight()));
    }

    /**
     * Returns component-wise minimum size of two sizes
     */
    public static com.aspose.note.internal.drawing.LayoutSize minOf(com.aspose.note.internal.drawing.LayoutSize first, LayoutSize second)
    {
        // Each dimension is chosen on its own. For example, 100x200 and 150x50 give 100x50.
        return new LayoutSize(ColorMath.min(first.getWidth(), second.getWidth()), ColorMath.min(first.getHeight(), second.getHeight()));
    }

    /**
     * Returns the size of two boxes set side by side: the widths add up and the taller height is
     * kept. For example, 100x200 and 150x50 give 250x200.
     */
    public static com.aspose.note.internal.drawing.LayoutSize combine(com.aspose.note.internal.drawing.LayoutSize first, LayoutSize second)
    {
        return new LayoutSize(first.getWidth() + second.getWidth(), ColorMath.max(first.getHeight(), second.getHeight()));
    }

    /**
     * Statement paper format (5.5 x 8.5 in size)
     */
    public static final com.aspose.note.internal.drawing.LayoutSize STATEMENT = new LayoutSize(DisplayUnitsConverter.inchToPoint(5.5f), DisplayUnitsConverter.inchToPoint(8.5f));

    /**
     * US paper standard format (8.5 x 11.0 in size)
     */
    public static final com.aspose.note.internal.drawing.LayoutSize LETTER = new LayoutSize(DisplayUnitsConverter.inchToPoint(8.5f), DisplayUnitsConverter.inchToPoint(11.0f));

    /**
     * US paper standard format (11 x 17 in size)
     */
    public static final com.aspose.note.internal.drawing.LayoutSize TABLOID = new LayoutSize(DisplayUnitsConverter.inchToPoint(11.0f), DisplayUnitsConverter.inchToPoint(17.0f));

    /**
     * US legal documents format (8.5 x 14.0 in size)
     */
    public static final com.aspose.note.internal.drawing.LayoutSize LEGAL = new LayoutSize(DisplayUnitsConverter.inchToPoint(8.5f), DisplayUnitsConverter.inchToPoint(14.0f));

    /**
     * European standard paper format size (297 * 420 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize A3 = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(297), DisplayUnitsConverter.millimeterToPoint(420));

    /**
     * European paper format standard size (210 * 297 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize A4 = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(210), DisplayUnitsConverter.millimeterToPoint(297));

    /**
     * European standard paper format size (148 *210 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize A5 = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(148), DisplayUnitsConverter.millimeterToPoint(210));

    /**
     * European standard paper format size (105 * 148 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize A6 = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(105), DisplayUnitsConverter.millimeterToPoint(148));

    /**
     * Japanese standard paper format size (257 * 364 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize B4_JIS = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(257), DisplayUnitsConverter.millimeterToPoint(364));

    /**
     * Japanese standard paper format size (182 * 257 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize B5_JIS = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(182), DisplayUnitsConverter.millimeterToPoint(257));

    /**
     * Japanese standard paper format size (128 * 182 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize B6_JIS = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(128), DisplayUnitsConverter.millimeterToPoint(182));

    /**
     * Japanese standard paper format size (100 * 148 mm in size).
     */
    public static final com.aspose.note.internal.drawing.LayoutSize JAPANESE_POSTCARD = new LayoutSize(DisplayUnitsConverter.millimeterToPoint(100), DisplayUnitsConverter.millimeterToPoint(148));

    /**
     * Index card format (3.0 * 5.0 in size)
     */
    public static final com.aspose.note.internal.drawing.LayoutSize INDEX_3X5 = new LayoutSize(DisplayUnitsConverter.inchToPoint(3), DisplayUnitsConverter.inchToPoint(5));

    /**
     * Size of envelope (3.75 * 6.75 in size)
     */
    public static final com.aspose.note.internal.drawing.LayoutSize ENVELOPE_MONARCH = new LayoutSize(DisplayUnitsConverter.inchToPoint(3.75f), DisplayUnitsConverter.inchToPoint(6.75f));

    /**
     * Maps the keys 1 through 14 to the sizes declared above, in declaration order.
     */
    private static Dictionary<Integer, com.aspose.note.internal.drawing.LayoutSize> pageSizes;

    /**
     * Returns the shared dictionary itself, so any change made through it is seen by every caller.
     */
    public static Dictionary<Integer, com.aspose.note.internal.drawing.LayoutSize> getPageSizes() {
        return pageSizes;
    }

    private static void setPageSizes(Dictionary<Integer, com.aspose.note.internal.drawing.LayoutSize> value) {
        pageSizes = value;
    }

    static {
        // This block must stay below the size constants. Static initializers run in textual order,
        // so the constants would still be null if it came first.
        setPageSizes(new Dictionary<Integer, LayoutSize>());
        getPageSizes().addItem(1, STATEMENT.copy());
        getPageSizes().addItem(2, LETTER.copy());
        getPageSizes().addItem(3, TABLOID.copy());
        getPageSizes().addItem(4, LEGAL.copy());
        getPageSizes().addItem(5, A3.copy());
        getPageSizes().addItem(6, A4.copy());
        getPageSizes().addItem(7, A5.copy());
        getPageSizes().addItem(8, A6.copy());
        getPageSizes().addItem(9, B4_JIS.copy());
        getPageSizes().addItem(10, B5_JIS.copy());
        getPageSizes().addItem(11, B6_JIS.copy());
        getPageSizes().addItem(12, JAPANESE_POSTCARD.copy());
        getPageSizes().addItem(13, INDEX_3X5.copy());
        getPageSizes().addItem(14, ENVELOPE_MONARCH.copy());
    }
}
