package com.aspose.note.internal.numbers;

import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.internal.primitives.ByteFormatter;
import com.aspose.note.internal.primitives.ByteParser;

/**
 * Parses and formats doubles by NumberStyles and culture (default style Float | AllowThousands).
 */
public class DoubleParser {
    public static final int DEFAULT_STYLE = 231;

    /**
     * All members are static.
     */
    protected DoubleParser() {
    }

    public static double parse(String s) {
        return parse(s, DEFAULT_STYLE, null);
    }

    public static double parse(String s, int style) {
        return parse(s, style, null);
    }

    public static double parse(String s, FormatProvider provider) {
        return parse(s, DEFAULT_STYLE, provider);
    }

    /**
     * Every overload ends here, and a null provider is passed on as it is.
     */
    public static double parse(String s, int style, FormatProvider provider) {
        return ByteParser.parseDouble(s, style, provider);
    }

    public static String format(double value, String format, FormatProvider provider) {
        return ByteFormatter.format(format, value, provider);
    }
}
