/*
 * Static helpers that decode a Property's raw bytes into typed values. Most readers first check
 * the property's storage shape (fixed-size number, multi-value or stream) and throw a
 * file-corrupted exception on a mismatch; readBytes and readBoolean skip this check. Fixed-size
 * readers choose a conversion by byte length and fall back to zero or an empty value for other
 * lengths. Stream readers work on the length-prefixed payload.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.system.collections.Generic.List;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PropertyValueReader 
{
	public static Guid readBytes(Property property)
	{
		return new Guid(property.getLengthPrefixedValue().getData());
	}
	
	public static String readString(Property property)
	{
		return decodeText(property, Encoding.getUnicode());
	}
	
	public static String readAnsiString(Property property)
	{
		return decodeText(property, Encoding.getEncoding(1252));
	}
	
	public static byte readByte(Property property)
	{
		if (!property.isFixedSizeNumber())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		byte value = 0;
		
		// An empty value yields 0 rather than failing, and longer values use only their first
		// byte.
		if (property.getBytes().length > 0)
		{
			value = property.getBytes()[0];
		}
		
		return value;
	}
	
	public static int readInt32(Property property)
	{
		if (!property.isFixedSizeNumber())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		int value = 0;
		final byte[] bytes = property.getBytes();
		
		// Four bytes are read as a signed 32-bit int, and two bytes are sign-extended from 16
		// bits, so FF FF gives -1; any other length gives 0.
		if (bytes.length == 4)
		{
			value = BinaryUtil.toInt32(bytes, 0);
		}
		else if (property.getBytes().length == 2)
		{
			value = BinaryUtil.toInt16(bytes, 0);
		}
		
		return value;
	}
	
	public static int readInt16(Property property)
	{
		if (!property.isFixedSizeNumber())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		int value = 0;
		final byte[] bytes = property.getBytes();
		
		
		// Unlike readInt32, the 2-byte case here is unsigned, so FF FF gives 65535; any other
		// length gives 0.
		if (property.getBytes().length == 2)
		{
			value = BinaryUtil.toUInt16(bytes, 0);
		}
		
		return value;
	}
	
	public static long readInt64(Property property)
	{
		if (!property.isFixedSizeNumber())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		long value = 0;		
		final byte[] bytes = property.getBytes();
		
		// Only a 4-byte value is decoded, as unsigned 32 bits, so FF FF FF FF gives 4294967295
		// rather than -1; any other length gives 0.
		if (bytes.length == 4)
		{
			value = BinaryUtil.toUInt32(bytes, 0);
		}
		
		return value;
	}
	
	public static long readLong(Property property)
    {
        if (!property.isMultiValue())
        {
        	throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
        }

        return property.getIntegerValue();
    }
	
	public static int[] readInt32Array(Property property)
	{
		if (!property.isStreamValue())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		byte[] bytes = property.getLengthPrefixedValue().getData();
		// Integer division drops trailing bytes that can't fill a whole int: a 10-byte payload
		// gives two values and ignores the last two bytes.
		int[] ints = new int[bytes.length / 4];
		
		for (int i = 0; i < ints.length; i++)
		{
			ints[i] = BinaryUtil.toInt32(bytes, i * 4);
		}
		
		return ints;
	}
	
	public static List<Integer> readInt32List(Property property)
	{
		if (!property.isStreamValue())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		byte[] bytes = property.getLengthPrefixedValue().getData();
		int count = bytes.length / 4;
		List<Integer> result = new List<Integer>(count);
		
		for (int i = 0; i < count; i++)
		{
			result.add(BinaryUtil.toInt32(bytes, i * 4));
		}
		
		return result;
	}
	
	public static byte[] readRawBytes(Property property)
	{
		if (!property.isStreamValue())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		return property.getLengthPrefixedValue().getData();
	}
	
	public static char[] readCharArray(Property property)
	{
		if (!property.isStreamValue())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
        try 
        {
        	InputStream inputStream = null;
        	InputStreamReader streamReader = null;
        	
        	try
        	{
        		inputStream = new ByteArrayInputStream(property.getLengthPrefixedValue().getData());
        		streamReader = new InputStreamReader(inputStream, "UTF-16LE");
        		// the first UTF-16 unit holds the character count
        		int ch = streamReader.read();
        		// The count sets the array length, and the loop stops early at the end of the
        		// stream, so a short payload leaves trailing '\0' characters.
        		char[] array = new char[ch];
        		ch = streamReader.read();
        		
        		for (int i = 0; i < array.length && ch != -1; i++)
        		{
        			array[i] = (char)ch;
        			ch = streamReader.read();
        		}
        		
        		return array;
        	}
        	finally
        	{
        		if (streamReader != null)
        		{
        			streamReader.close();
        		}
        	}
        } 
        catch (IOException e) 
        {
			throw new RuntimeException(e);
		}
	}
	
	public static float readFloat(Property property)
	{
		if (!property.isFixedSizeNumber())
		{
			throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
		}
		
		return BinaryUtil.toSingle(property.getBytes(), 0);
	}
	
	public static boolean readBoolean(Property property)
	{
		// There is no shape check here; the result is whatever the property reports as its boolean
		// flag.
		return property.isBoolValue();		
	}
	
	public static Buffer readNumber(Property property)
    {
        if (!property.isFixedSizeNumber())
        {
        	throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
        }

        if (property.getBytes().length == 8)
        {
            return Buffer.fromInt64(BinaryUtil.toInt64(property.getBytes(), 0));
        }

        if (property.getBytes().length == 4)
        {
            // The value counts seconds from DEFAULT_DATE, and the mask keeps it non-negative, so
            // 60 gives the default date plus one minute; lengths other than 8 or 4 yield a copy of
            // Buffer.EMPTY.
            long value = BinaryUtil.toUInt32(property.getBytes(), 0);
            return Buffer.of(DefaultValues.DEFAULT_DATE.addSeconds((double) (value & 0x00000000ffffffffL)));
        }

        return Buffer.EMPTY.copy();
    }

    public static Color2 readColor(Property property, Color2 defaultColor)
    {
        if (!property.isFixedSizeNumber())
    	{
    		throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
    	}

        byte[] rgb = property.getBytes();
        // A nonzero fourth byte returns the caller's default. Otherwise bytes 0, 1 and 2 become
        // red, green and blue, so 0A 14 1E 00 gives RGB(10, 20, 30). The array must hold at least
        // four bytes.
        if ((rgb[3] & 0xFF) != 0)
        {
            return defaultColor;
        }

        return Color2.fromRgb(rgb[0] & 0xFF, rgb[1] & 0xFF, rgb[2] & 0xFF);
    }
    
    private static String decodeText(Property property, Encoding encodingCode)
    {
        if (!property.isStreamValue())
        {
        	throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
        }

        String value = encodingCode.getString(property.getLengthPrefixedValue().getData());

        if (!StringFormatter.isNullOrEmpty(value))
        {
            // Embedded NUL characters are stripped, so a stored terminator never reaches callers;
            // a null or empty decode is returned unchanged.
            value = StringFormatter.replace(value, "\0", StringFormatter.EMPTY);
        }

        return value;
    }
}
