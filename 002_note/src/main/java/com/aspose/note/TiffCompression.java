package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

/**
 * TIFF compression types.
 */
public final class TiffCompression extends EnumParser {
	/**
	 * No compression.
	 */
	public static final int None = 0;
	/**
	 * RLE compression.
	 */
	public static final int Rle = 1;
	/**
	 * CCITT Group 3 fax compression.
	 */
	public static final int Ccitt3 = 2;
	/**
	 * CCITT Group 4 fax compression.
	 */
	public static final int Ccitt4 = 3;
	/**
	 * LZW compression.
	 */
	public static final int Lzw = 4;
	/**
	 * PackBits compression.
	 */
	public static final int PackBits = 5;
	/**
	 * JPEG compression.
	 */
	public static final int Jpeg = 6;

	/**
	 * The private constructor keeps this a holder of int constants; it is never instantiated.
	 */
	private TiffCompression() {
	}

	static {
		// Registers each name with its value so the parser can map between them; the names must
		// match the fields exactly.
		register(new Definition(TiffCompression.class, Integer.class) {
			{
				addConstant("None", None);
				addConstant("Rle", Rle);
				addConstant("Ccitt3", Ccitt3);
				addConstant("Ccitt4", Ccitt4);
				addConstant("Lzw", Lzw);
				addConstant("PackBits", PackBits);
				addConstant("Jpeg", Jpeg);
			}
		});
	}
}
