package com.aspose.note;

import com.aspose.note.internal.convert.EnumBase;

/**
 * Number format for list elements.
 */
public final class NumberFormat extends EnumBase {
    /**
     * List uses 1, 2, 3, …
     */
    public static final byte DecimalNumbers = 0x00;

    /**
     * List uses I, II, III, IV…
     */
    public static final byte UpperRoman = 0x01;

    /**
     * List uses i, ii, iii, iv…
     */
    public static final byte LowerRoman = 0x02;

    /**
     * List uses A, B, C, D…
     */
    public static final byte UpperLetter = 0x03;

    /**
     * List uses a, b, c, d…
     */
    public static final byte LowerLetter = 0x04;

    /**
     * Taiwanese counting.
     */
    public static final byte TaiwaneseCounting = 0x21;

    /**
     * Taiwanese counting with thousands.
     */
    public static final byte TaiwaneseCountingThousand = 0x23;

    /**
     * Chinese counting.
     */
    public static final byte ChineseCounting = 0x25;

    /**
     * Chinese counting with thousands.
     */
    public static final byte ChineseCountingThousand = 0x27;

    private NumberFormat() {
    }

    static {
        register(new EnumBase.SingleValueEnumInfo(NumberFormat.class, Byte.class) {
            {
                define(cC.a(new byte[]{}), DecimalNumbers);
                define(cC.a(new byte[]{}), UpperRoman);
                define(cC.a(new byte[]{}), LowerRoman);
                define(cC.a(new byte[]{}), UpperLetter);
                define(cC.a(new byte[]{}), LowerLetter);
                define(cC.a(new byte[]{}), TaiwaneseCounting);
                define(cC.a(new byte[]{}), TaiwaneseCountingThousand);
                define(cC.a(new byte[]{}), ChineseCounting);
                define(cC.a(new byte[]{}), ChineseCountingThousand);
            }
        });
    }
}
