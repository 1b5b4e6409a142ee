package com.aspose.note.internal.culture;

/**
 * The number formatting of a culture (the runtime's NumberFormatInfo fields) as read from its
 * culture data.
 */
public class NumberFormatData {
    /**
     * Every field keeps Java's default, 0 or null, until the loader sets it. The pattern fields
     * hold numeric pattern codes.
     */
    public int currencyDecimalDigits;
    public String currencyDecimalSeparator;
    public String currencyGroupSeparator;
    public int currencyNegativePattern;
    public int currencyPositivePattern;
    public String currencySymbol;
    public int[] currencyGroupSizes;

    public int numberDecimalDigits;
    public String numberDecimalSeparator;
    public String numberGroupSeparator;
    public int numberNegativePattern;
    public int[] numberGroupSizes;

    public int percentDecimalDigits;
    public String percentDecimalSeparator;
    public String percentGroupSeparator;
    public int percentNegativePattern;
    public int percentPositivePattern;
    public String percentSymbol;
    public int[] percentGroupSizes;

    public String nanSymbol;
    public String negativeInfinitySymbol;
    public String positiveInfinitySymbol;
    public String negativeSign;
    public String positiveSign;
    public String perMilleSymbol;
    public String[] nativeDigits;
}
