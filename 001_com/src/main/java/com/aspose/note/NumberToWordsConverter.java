/*
 * Spells a number as words by joining words from a lookup of digits and place values. toWords
 * splits the number at the largest matching place value and writes the leading part as digit or
 * group words plus the place word. It then recurses on the remainder, passing the next smaller
 * place value as factor. formatNumber handles 0 to 19 itself and hands larger numbers to toWords.
 */
package com.aspose.note;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.collections.Generic.Dictionary;

class NumberToWordsConverter extends NumberFormatter
{
	/**
	 * Holds exactly the keys 0 to 9, 10, 100, 1000, 10000 and 100000000; every get_Item call in
	 * toWords uses one of them.
	 */
	private Dictionary<Integer, String> wordsByNumber = new Dictionary<Integer, String>();

	// factor is the place value of the enclosing part; a smaller number gets the zero word in front
	private String toWords(int number, Integer factor)
	{
		// With no factor the value becomes Integer.MIN_VALUE, so a top-level number never gets the
		// zero word.
		if (factor == null)
			factor = Integer.MIN_VALUE;
		if (number < 10)
		{
			String ordinal = wordsByNumber.get_Item(number);
			if (factor > number)
				return StringHelper.concat(new String[]{wordsByNumber.get_Item(0), ordinal});
			else
				return ordinal;
		}
		else if (number < 100)
		{
			// For example, 47 gives word(4) word(10) word(7). The ones part is passed with no
			// factor, so it never gets a zero word.
			int remainder = number % 10;
			String cardinal = StringHelper.concat(new String[]{wordsByNumber.get_Item(number / 10), wordsByNumber.get_Item(10)});
			if (remainder != 0)
				cardinal = StringHelper.concat(cardinal, toWords(remainder, null));
			if (factor > number)
				return StringHelper.concat(new String[]{wordsByNumber.get_Item(0), cardinal});
			else
				return cardinal;
		}
		else if (number < 1000)
		{
			int remainder = number % 100;
			// For example, 105 gives word(1) word(100), then toWords(5, 10) adds word(0) word(5),
			// because factor 10 is greater than 5. For 110, toWords(10, 10) yields word(1)
			// word(10) with no zero, since 10 is not greater than 10.
			String cardinal = StringHelper.concat(new String[]{wordsByNumber.get_Item(number / 100), wordsByNumber.get_Item(100)});
			if (remainder != 0)
				cardinal = StringHelper.concat(cardinal, toWords(remainder, 10));
			if (factor > number)
				return StringHelper.concat(new String[]{wordsByNumber.get_Item(0), cardinal});
			else
				return cardinal;
		}
		else if (number < 10000)
		{
			int remainder = number % 1000;
			String cardinal = StringHelper.concat(new String[]{wordsByNumber.get_Item(number / 1000), wordsByNumber.get_Item(1000)});
			if (remainder != 0)
				cardinal = StringHelper.concat(cardinal, toWords(remainder, 100));
			if (factor > number)
				return StringHelper.concat(new String[]{wordsByNumber.get_Item(0), cardinal});
			else
				return cardinal;
		}
		else if (number < 100000000)
		{
			int remainder = number % 10000;
			// The count of ten-thousands can be up to 9999, so it is spelled recursively rather
			// than looked up. For example, 10050 gives word(1) word(10000), then toWords(50, 1000)
			// gives word(0) word(5) word(10). Only one zero word is added, however many places are
			// skipped.
			String cardinal = StringHelper.concat(new String[]{toWords(number / 10000, null), wordsByNumber.get_Item(10000)});
			if (remainder != 0)
				cardinal = StringHelper.concat(cardinal, toWords(remainder, 1000));
			if (factor > number)
				return StringHelper.concat(new String[]{wordsByNumber.get_Item(0), cardinal});
			else
				return cardinal;
		}
		else
		{
			// This is the largest group, so no factor test is needed. The remainder uses factor
			// 10000000 to mark a gap below the next group.
			int remainder = number % 100000000;
			String cardinal = StringHelper.concat(new String[]{toWords(number / 100000000, null), wordsByNumber.get_Item(100000000)});
			if (remainder != 0)
				cardinal = StringHelper.concat(new String[]{cardinal, toWords(remainder, 10000000)});
			return cardinal;
		}
	}

	@Override
	public String formatNumber(int number)
	{
		// Values up to 10, including 10 itself, come straight from the lookup.
		if (number <= 10)
		{
			return wordsByNumber.get_Item(number);
		}
		// For 11 to 19 the tens digit word is left out, so 15 gives word(10) word(5). Inside
		// toWords, 15 would instead give word(1) word(10) word(5).
		if (number < 20)
		{
			int remainder = number % 10;
			return StringHelper.concat(new String[]{wordsByNumber.get_Item(10), toWords(remainder, null)});
		}
		return toWords(number, null);
	}

	public NumberToWordsConverter()
	{
		wordsByNumber.addItem(0, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(1, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(2, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(3, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(4, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(5, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(6, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(7, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(8, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(9, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(10, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(100, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(1000, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(10000, StringDecoder.decode(new byte[]{}));
		wordsByNumber.addItem(100000000, StringDecoder.decode(new byte[]{}));
	}
}
