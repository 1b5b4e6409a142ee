/*
 * Maps numeric Mac charset identifiers to code page numbers, and detects a text encoding from a
 * leading byte-order mark. The charset table is filled once in the static initializer, and
 * toCodePage reads it with a fallback supplied by the caller. detectEncoding compares the start of
 * the data with each mark in PREAMBLES. On a match it returns the Encoding at the same index of
 * ENCODINGS_BY_PREAMBLE and reports the mark's length, so callers can skip the mark.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.collections.Hashtable;

public class CodePages {
	public static final int CODE_PAGE_2 = 2;
	public static final int CODE_PAGE_437 = 437;
	public static final int CODE_PAGE_850 = 850;
	public static final int CODE_PAGE_1200 = 1200;
	public static final int CODE_PAGE_1201 = 1201;
	public static final int CODE_PAGE_1252 = 1252;
	public static final int CODE_PAGE_10000 = 10000;
	public static final int CODE_PAGE_12000 = 12000;
	public static final int CODE_PAGE_12001 = 12001;
	public static final int CODE_PAGE_65000 = 65000;
	public static final int CODE_PAGE_65001 = 65001;

	private static final Hashtable macCharsetToCodePage;
	private static final byte[] UTF7_PREAMBLE = new byte[] { (byte) 43, (byte) 47, (byte) 118, (byte) 56, (byte) 45 };
	private static final byte[] UTF8_PREAMBLE = new byte[] { (byte) 239, (byte) 187, (byte) 191 };
	private static final byte[] UTF16_LE_PREAMBLE = new byte[] { (byte) 255, (byte) 254 };
	private static final byte[] UTF16_BE_PREAMBLE = new byte[] { (byte) 254, (byte) 255 };
	private static final byte[] UTF32_LE_PREAMBLE = new byte[] { (byte) 255, (byte) 254, (byte) 0, (byte) 0 };
	private static final byte[] UTF32_BE_PREAMBLE = new byte[] { (byte) 0, (byte) 0, (byte) 254, (byte) 255 };

	/**
	 * Order matters because the first match wins. The UTF-32 LE mark comes before the UTF-16 LE
	 * mark, which is its two-byte prefix.
	 */
	private static final byte[][] PREAMBLES = new byte[][] { UTF8_PREAMBLE, UTF7_PREAMBLE, UTF32_LE_PREAMBLE,
			UTF32_BE_PREAMBLE, UTF16_LE_PREAMBLE, UTF16_BE_PREAMBLE };
	/**
	 * Entries pair with PREAMBLES by index, so the two arrays must be reordered or extended
	 * together.
	 */
	private static final Encoding[] ENCODINGS_BY_PREAMBLE = new Encoding[] { Encoding.getUtf8(), Encoding.getUtf7(),
			Encoding.getUtf32(), Encoding.getEncoding(12001), Encoding.getUnicode(), Encoding.getBigEndianUnicode() };

	static {
		// Charset ids 0 and 1 both map to 1252; any id not added here falls back in toCodePage.
		macCharsetToCodePage = new Hashtable();
		macCharsetToCodePage.addItem(0, 1252);
		macCharsetToCodePage.addItem(1, 1252);
		macCharsetToCodePage.addItem(77, 10000);
		macCharsetToCodePage.addItem(78, 10001);
		macCharsetToCodePage.addItem(79, 10003);
		macCharsetToCodePage.addItem(80, 10008);
		macCharsetToCodePage.addItem(81, 10002);
		macCharsetToCodePage.addItem(83, 10005);
		macCharsetToCodePage.addItem(84, 10004);
		macCharsetToCodePage.addItem(85, 10006);
		macCharsetToCodePage.addItem(86, 10081);
		macCharsetToCodePage.addItem(87, 10021);
		macCharsetToCodePage.addItem(88, 10029);
		macCharsetToCodePage.addItem(89, 10007);
		macCharsetToCodePage.addItem(128, 932);
		macCharsetToCodePage.addItem(129, 949);
		macCharsetToCodePage.addItem(130, 1361);
		macCharsetToCodePage.addItem(134, 936);
		macCharsetToCodePage.addItem(136, 950);
		macCharsetToCodePage.addItem(161, 1253);
		macCharsetToCodePage.addItem(162, 1254);
		macCharsetToCodePage.addItem(163, 1258);
		macCharsetToCodePage.addItem(177, 1255);
		macCharsetToCodePage.addItem(178, 1256);
		macCharsetToCodePage.addItem(186, 1257);
		macCharsetToCodePage.addItem(204, 1251);
		macCharsetToCodePage.addItem(222, 874);
		macCharsetToCodePage.addItem(238, 1250);
		macCharsetToCodePage.addItem(254, 437);
		macCharsetToCodePage.addItem(255, 850);
	}

	/**
	 * When the lookup yields null, defaultCodePage is returned. For example, toCodePage(128, 1252)
	 * gives 932, and toCodePage(2, 1252) gives 1252 because 2 is not a key.
	 */
	public static int toCodePage(int macCharSet, int defaultCodePage) {
		Object codePage = macCharsetToCodePage.get_Item(macCharSet);
		return codePage != null ? (int) codePage : defaultCodePage;
	}

	/**
	 * data must hold at least size bytes, and outPreambleSize needs at least one slot. When no
	 * mark matches, the method returns null and the slot holds 0.
	 */
	public static Encoding detectEncoding(byte[] data, int size, int[] outPreambleSize) {
		Encoding encoding = null;
		outPreambleSize[0] = 0;

		for (int i = 0; i < ArrayConverter.wrapJagged(PREAMBLES, 1, true).getLength(); i++) {
			// Stops at the first match, so later and shorter marks are never checked once one has
			// been found.
			if (encoding != null)
				break;

			byte[] preamble = PREAMBLES[i];
			int preambleSize = ArrayConverter.wrap(preamble).getLength();
			// A mark longer than size is skipped. A 2-byte input can still match UTF-16 LE even
			// though the UTF-32 LE check was skipped.
			if (preambleSize <= size) {
				boolean equals = true;
				for (int j = 0; j < preambleSize; j++) {
					if (preamble[j] != data[j]) {
						equals = false;
						break;
					}
				}

				if (equals) {
					encoding = ENCODINGS_BY_PREAMBLE[i];
					outPreambleSize[0] = preambleSize;
				}
			}
		}

		return encoding;
	}

	/**
	 * Returns the array that detection itself uses, not a copy, so changing it would change what
	 * detectEncoding recognises.
	 */
	public static byte[] getUtf7Preamble() {
		return UTF7_PREAMBLE;
	}
}
