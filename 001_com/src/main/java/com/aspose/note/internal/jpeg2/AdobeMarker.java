package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.Casts;

/**
 Marker #$FF#$EE#/  APP14 Adobe segment
 This marker is reserved for applications using the DCT encoder technology by Adobe.
 It currently includes information for in-herited data for color space interpretation
 and can eventually be used to signal the presence of absence of a DCT requantization
 table in an applications #$FF#$DB# DQT marker segment, similar in spirit to the #$FF#$DA# SOS marker
 parameters that serve to establish the meaning of the following encoded segment.
 */
public class AdobeMarker
{
	private int flags0;
	private int flags1;
	private byte transform;
	private int version;

	public int getFlags0()
	{
		return flags0;
	}

	public void setFlags0(int flags0)
	{
		this.flags0 = flags0;
	}

	public int getFlags1()
	{
		return flags1;
	}

	public void setFlags1(int flags1)
	{
		this.flags1 = flags1;
	}

	/**
	 Indicates which color encoding is needed to transform the YCbCr to RGB
	 */
	public byte getTransform()
	{
		return transform;
	}

	public void setTransform(byte value)
	{
		transform = value;
	}

	/**
	 The version identifier
	 */
	public int getVersion()
	{
		return version;
	}

	public void setVersion(int value)
	{
		version = value;
	}

	/**
	 Reads adobe segment data from the stream
	 @param reader The jpeg stream reader
	 */
	public static AdobeMarker read(JpegBitReader reader)
	{
		AdobeMarker result = new AdobeMarker();
		int[] temp = new int[]{0};
		reader.readUInt16(temp);
		// The length field counts its own two bytes, so the payload read below is two bytes
		// shorter.
		int segmentSize = temp[0] - 2;
		byte[] buffer = new byte[segmentSize];
		// The whole segment is consumed before the signature check, so the reader sits at the next
		// marker even when null is returned.
		reader.readBytes(buffer, buffer.length);

		// Check application signature
		if ((Casts.toInt32(buffer[0], Casts.BYTE) == 0x41) && (Casts.toInt32(buffer[1], Casts.BYTE) == 0x64) && (Casts.toInt32(buffer[2], Casts.BYTE) == 0x6F) && (Casts.toInt32(buffer[3], Casts.BYTE) == 0x62) && (Casts.toInt32(buffer[4], Casts.BYTE) == 0x65))
		{
			// Version and both flag words are big-endian pairs at offsets 5, 7 and 9; the
			// transform byte follows at offset 11.
			result.setVersion((Casts.toInt32(buffer[5], Casts.BYTE) << 8) + Casts.toInt32(buffer[5 + 1], Casts.BYTE));
			result.setFlags0((Casts.toInt32(buffer[7], Casts.BYTE) << 8) + Casts.toInt32(buffer[7 + 1], Casts.BYTE));
			result.setFlags1((Casts.toInt32(buffer[9], Casts.BYTE) << 8) + Casts.toInt32(buffer[9 + 1], Casts.BYTE));
			result.setTransform(buffer[11]);
			return result;
		}
		else
		{
			// A segment without the five signature bytes yields null rather than a marker.
			return null;
		}
	}

	/**
	 Writes Adobe APP14 segment data to the stream
	 @param writer The jpeg stream writer
	 @param marker The marker to write
	 */
	public static void write(ByteStream writer, AdobeMarker marker)
	{
		// Write section header XFF EE
		writer.writeByte((byte)0xFF);
		writer.writeByte((byte)0xEE);

		// Write section length 14 bytes
		writer.writeByte((byte)0x00);
		// 14 covers the two length bytes plus the 12-byte buffer below.
		writer.writeByte((byte)0x0E);

		// Write signature
		byte[] buffer = new byte[0x0C];
		buffer[0] = 0x41;
		buffer[1] = 0x64;
		buffer[2] = 0x6F;
		buffer[3] = 0x62;
		buffer[4] = 0x65;
		// Only the low 16 bits of version and flags are written, high byte first; version 0x1234
		// gives 0x12 then 0x34.
		buffer[5] = Casts.toByte(marker.version >> 8, Casts.INT32);
		buffer[6] = Casts.toByte(marker.version & 0x00FF, Casts.INT32);
		buffer[7] = Casts.toByte(marker.flags0 >> 8, Casts.INT32);
		buffer[8] = Casts.toByte(marker.flags0 & 0x00FF, Casts.INT32);
		buffer[9] = Casts.toByte(marker.flags1 >> 8, Casts.INT32);
		buffer[10] = Casts.toByte(marker.flags1 & 0x00FF, Casts.INT32);
		buffer[11] = marker.transform;
		writer.write(buffer, 0, buffer.length);
	}
}
