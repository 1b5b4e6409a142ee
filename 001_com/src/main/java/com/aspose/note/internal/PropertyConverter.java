/*
 * Decodes typed values from a Property's slots. Most methods first check the header's type group
 * (fixed-size, length-prefixed or four-byte slot) and throw a corruption exception on a mismatch,
 * then read the matching slot. Strings come from the length-prefixed data through a text encoding,
 * with NUL characters removed. Bit-packed structures are read field by field through a BitReader,
 * where each read advances the position, so the order of reads is the layout.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.BitArray;

/**
 A helper class to retrieve value from a property

*/
public class PropertyConverter
{
	/**
	 Gets value as ByteArrayWrapper2

	 @return The value

	*/
	public static ByteArrayWrapper2 getByteArrayWrapper(Property property)
	{
		// No type check is made; the property must hold length-prefixed data or this dereferences
		// null.
		return new ByteArrayWrapper2(property.getFourBytesValue().getData());
	}

	/**
	 Gets value as UTF-16 string

	 @return The value

	*/
	public static String getUnicodeString(Property property)
	{
		return getString(property, Encoding.getUnicode());
	}

	/**
	 Gets value as ANSI string

	 @return The value

	*/
	public static String getAnsiString(Property property)
	{
		// Code page 1252 is the Windows single-byte Western encoding, so each byte yields one
		// character.
		return getString(property, Encoding.getEncoding(1252));
	}

	/**
	 Gets value as Byte

	 @return The value

	*/
	public static byte getByte(Property property)
	{
		if (!property.isFixedSize())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		// An empty payload yields 0; otherwise only the first byte is returned, whatever the
		// payload length.
		byte result = 0x00;
		if (property.getBytesValue().length > 0)
		{
			result = property.getBytesValue()[0];
		}

		return result;
	}

	/**
	 Gets value as Integer

	 @return The value

	*/
	public static int getInt(Property property)
	{
		if (!property.isFixedSize())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		byte[] bytes = property.getBytesValue();

		// Only 4- and 2-byte payloads are decoded; a 1- or 8-byte payload falls through and
		// returns 0.
		if (bytes.length == 4)
		{
			return BitConverter.toInt32(bytes, 0);
		}

		if (property.getBytesValue().length == 2)
		{
			return BitConverter.toInt16(bytes, 0);
		}

		return 0;
	}

	/**
	 Gets value as Long

	 @return The value

	*/
	public static long getLong(Property property)
	{
		if (!property.hasFourByteSlot())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		return property.getIntegerValue();
	}

	/**
	 Gets value as Integer[]

	 @return The value

	*/
	public static int[] getIntArray(Property property)
	{
		if (!property.isLengthPrefixed())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		byte[] data = property.getFourBytesValue().getData();
		// Integer division drops a trailing partial group: a 10-byte payload gives 2 ints, read
		// from offsets 0 and 4.
		int[] output = new int[data.length / 4];

		for (int i = 0; i < output.length; i++)
		{
			output[i] = BitConverter.toInt32(data, i * 4);
		}

		return output;
	}

	/**
	 Gets value as byte[]

	 @return The value

	*/
	public static byte[] getByteArray(Property property)
	{
		if (!property.isLengthPrefixed())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		return property.getFourBytesValue().getData();
	}

	/**
	 Gets value as char[]

	 @return The value

	*/
	public static char[] getCharArray(Property property)
	{
		if (!property.isLengthPrefixed())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		MemoryStream ms = new MemoryStream(property.getFourBytesValue().getData());
		try
		{
			BinaryReader reader = new BinaryReader(ms, Encoding.getUnicode());
			try
			{
				char[] result;

				// The payload starts with a 16-bit count of characters, followed by two bytes per
				// character.
				int count = reader.readUInt16();

				byte[] buffer = reader.readBytes(count * 2);

				result = new char[count];
				for (int i = 0; i < result.length; i++)
				{
					int ind = i << 1;
					// Each character is built with the low byte first: bytes 02 00 41 00 42 00
					// give count 2 and the characters A, B.
					result[i] = (char)(((buffer[ind + 1] & 0xFF) << 8) + (buffer[ind] & 0xFF));
				}

				return result;
			}
			finally
			{
				// The reader is disposed before the stream it wraps, and both are disposed even
				// when a read throws.
				reader.dispose();
			}
		}
		finally
		{
			ms.dispose();
		}
	}

	/**
	 Gets value as Float

	 @return The value

	*/
	public static float getFloat(Property property)
	{
		if (!property.isFixedSize())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		// Only the first four bytes are read as a single-precision float.
		return BitConverter.toSingle(property.getBytesValue(), 0);
	}

	/**
	 Gets value as Boolean

	 @return The value

	*/
	public static boolean getBool(Property property)
	{
		return property.getBoolValue();
	}

	/**
	 Gets value as DateTime

	 @return The value

	*/
	public static DateTime getDateTime(Property property)
	{
		// A copy of MIN_VALUE is returned when the payload is neither 8 nor 4 bytes long.
		DateTime result = DateTime.MIN_VALUE.copy();

		if (!property.isFixedSize())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		if (property.getBytesValue().length == 8)
		{
			// An 8-byte payload is taken as a file time.
			result = DateTime.fromFileTime(BitConverter.toInt642(property.getBytesValue(), 0));
		}
		else if (property.getBytesValue().length == 4)
		{
			// 4-byte values count from 1980-01-01
			int dateInt = BitConverter.toInt32(property.getBytesValue(), 0);
			// The count is in seconds, so a stored 86400 gives the day after the base date.
			result = new DateTime(1980,1,1).addSeconds((double)dateInt);
		}

		return result;
	}

	/**
	 Gets value as Color, or the default color when the fourth byte is not zero

	 @param defaultColor The default color

	 @return The value

	*/
	public static Color2 getColor(Property property, Color2 defaultColor)
	{
		Color2 result = new Color2();

		if (!property.isFixedSize())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		byte[] value = property.getBytesValue();

		// The payload needs at least four bytes; bytes 0 to 2 give red, green and blue only when
		// byte 3 is zero.
		if (Casts.toInt(value[3], Casts.BYTE) == 0)
		{
			result = Color2.fromArgb(Casts.toInt(value[0], Casts.BYTE), Casts.toInt(value[1], Casts.BYTE), Casts.toInt(value[2], Casts.BYTE));
		}
		else
		{
			// The initial Color2 is replaced on both branches, so it is never returned.
			result = defaultColor;
		}

		return result;
	}

	/**
	 Gets value as ParameterSet

	*/
    public static ParameterSet getParameterSet(Property property) {
        // No type check is made; the layout is a count byte, 24 flag bits, then that many floats.
        BitReader reader = new BitReader(property.getFourBytesValue().getData());

        byte count = reader.readByte();
        // The flag bits are read after the count and before the floats, matching the stored order.
        BitArray useParam = reader.readBitArray(0x18);

        float[] parameters = new float[Casts.toInt(count, Casts.BYTE)];
        for (int i = 0; i < parameters.length; i++) {
            parameters[i] = reader.readFloat();
        }

        return new ParameterSet(count, parameters, useParam);
    }

	/**
	 Gets value as Anchor

	*/
	public static Anchor getAnchor(Property property)
	{
		if (!property.isFixedSize())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		BitReader reader = new BitReader(property.getBytesValue());

		Anchor result = new Anchor();

		// Reads total 3+1+12+1+2+1+11+1 = 32 bits, one 4-byte value; the unused reads keep the
		// later fields at their offsets.
		result.setEdgeAlignment(reader.readByteBits(3));//ApBottom, ApTop, ApRightCenter
		result.setLeftCenter(reader.readByteBits(1));//ApLeftCenter

		reader.readByteBits(12);//unused

		result.setPageMarginVertical(reader.readByteBits(1));//ApPageMarginVertical

		reader.readByteBits(2);//unused

		result.setPageMarginHorizontal(reader.readByteBits(1));//ApPageMarginHorizontal

		reader.readByteBits(11);//unused

		result.setBodyLeft(! reader.readFlag());//ApBodyLeft, stored inverted

		return result;
	}

	/**
	 Gets value as NoteTagPropertyStatus

	*/
	public static NoteTagPropertyStatus getFlagSet2(Property property)
	{
		// No type check is made; twelve bits are read in order.
		NoteTagPropertyStatus result = new NoteTagPropertyStatus();
		BitReader reader = new BitReader(property.getBytesValue());

		result.setFlagA(reader.readFlag());
		result.setFlagB(reader.readFlag());
		result.setFlagC(reader.readFlag());
		result.setFlagD(reader.readFlag());
		boolean b1 = reader.readFlag();
		boolean b2 = reader.readFlag();
		// The assertion holds only when both bits are zero, since it needs b1 equal to b2 and b2
		// false.
		com.aspose.note.internal.diagnostics.Debug.assertTrue(b1 == b2 && !b2, "Unused bit should be 0 for note tag property.");
		result.setFlagE(reader.readFlag());
		result.setFlagF(reader.readFlag());
		result.setFlagG(reader.readFlag());
		result.setFlagH(reader.readFlag());
		result.setFlagI(reader.readFlag());
		result.setFlagJ(reader.readFlag());

		return result;
	}

    public static FlagSet getFlagSet(Property property) {
        // Only the first five bits of the payload are read; any later bits are ignored.
        FlagSet flags = new FlagSet();
        BitReader reader = new BitReader(property.getBytesValue());

        flags.setFlagA(reader.readFlag());//fChecked
        flags.setFlagB(reader.readFlag());//fCompleted
        flags.setFlagC(reader.readFlag());//fDiscarded
        flags.setFlagD(reader.readFlag());//fAddToMyOutlook
        flags.setFlagE(reader.readFlag());//fRemoveFromOutlook
        return flags;
    }

	private static String getString(Property property, Encoding encoding)
	{
		if (!property.isLengthPrefixed())
		{
			throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
		}

		String result = encoding.getString(property.getFourBytesValue().getData());

		// Remove \0 character
		if (!StringHelper.isNullOrEmpty(result))
		{
			// Every NUL is removed, not only a trailing one, so "a\0b\0" becomes "ab"; the replace
			// is skipped for an empty result.
			result = StringHelper.replace(result, "\0", StringHelper.EMPTY);
		}

		return result;
	}
}
