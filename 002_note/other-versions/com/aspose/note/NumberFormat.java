package com.aspose.note;

/**
 Allows you to use shortcuts to create numbered lists.
 */
public final class NumberFormat extends com.aspose.note.internal.core.EnumParser
{
    /**
     Decimal numbers (1., 2., 3., …)
     */
    public static final byte DecimalNumbers = 0;
    /**
     Upper-case roman numerals (I., II. III, …)
     */
    public static final byte UpperRoman = 1;
    /**
     Lower-case roman numerals (i., ii. iii, …)
     */
    public static final byte LowerRoman = 2;
    /**
     Upper-case letters (A., B., C., …)
     */
    public static final byte UpperLetter = 3;
    /**
     Lower-case letters (a., b., c., …)
     */
    public static final byte LowerLetter = 4;
    /**
     Numerals consisting of Taiwanese-numeral characters (a character by each digit, e.g. 一二三... (123), 一百一 (101), 一千一百一... (1101)). Represent ones, tens, hundreds, thousands, ten-thousands, and hundred-millions.
     */
    public static final byte TaiwaneseCounting = 33;
    /**
     Numerals consisting of Taiwanese-numeral characters (using counting unit of thousands). Represent one, two, three, four, and etc.
     */
    public static final byte TaiwaneseCountingThousand = 35;
    /**
     Numerals consisting of Chinese characters (a character by each digit, e.g. 一二三... (123), 一百一 (101), 一千一百一... (1101)). Represent ones, tens, hundreds, thousands, ten-thousands, and hundred-millions.
     */
    public static final byte ChineseCounting = 37;
    /**
     Numerals consisting of Chinese characters (using counting unit of thousands). Represent one, two, three, four, and etc.
     */
    public static final byte ChineseCountingThousand = 39;

    /**
     * Holds only constants and is never created.
     */
    private NumberFormat()
    {
    }

    /**
     * Registers the name/value pairs with EnumParser so that the constants can be parsed by name.
     * A new constant needs a matching add call here.
     */
    static
{
	com.aspose.note.internal.core.EnumParser.register(new com.aspose.note.internal.core.EnumParser.Registration(NumberFormat.class, java.lang.Byte.class) {
		
		{
			// Values are widened to long for registration, and the registered type is Byte.
			add("DecimalNumbers",(long) DecimalNumbers);
			add("UpperRoman",(long) UpperRoman);
			add("LowerRoman",(long) LowerRoman);
			add("UpperLetter",(long) UpperLetter);
			add("LowerLetter",(long) LowerLetter);
			// The values from 5 to 32 are not defined here, and the values jump by 2 from 33
			// onward.
			add("TaiwaneseCounting",(long) TaiwaneseCounting);
			add("TaiwaneseCountingThousand",(long) TaiwaneseCountingThousand);
			add("ChineseCounting",(long) ChineseCounting);
			add("ChineseCountingThousand",(long) ChineseCountingThousand);
		}
		});
}

}
