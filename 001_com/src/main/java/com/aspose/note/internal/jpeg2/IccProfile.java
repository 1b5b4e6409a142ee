package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.jpegcore.JpegMath;
import com.aspose.note.system.exceptions.IO.EndOfStreamException;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.text.Encoding;

/**
 International Color Consortium embedded color profiles
 */
public class IccProfile
{
	/**
     * Maximum data length to write in one chunk of a profile
     */
	private final static int maxChunkSize = 0xFFEB;
	
	
	/**
	 * Profile bytes from every read call accumulate here in the order segments arrive; the
	 * sequence byte is not used to reorder them.
	 */
	private final MemoryStream data = new MemoryStream();

	public MemoryStream getData()
	{
		return data;
	}
	
	public static void writeChunks(ByteStream source, ByteStream target)
	{
		// Rewind the source to its beginning
		source.seek(0L, 0);
		
		// A 70000-byte profile gives two chunks of 65515 and 4485 bytes; a full chunk makes a
		// segment length of 65515 + 14 + 2 = 65531, within 16 bits.
		long chunksCount = JpegMath.divideRoundingUp((int)source.getLength(), maxChunkSize);
		// Sequence numbers start at 1.
		for (int index = 1; index <= chunksCount; index++)
		{
			target.writeByte((byte)0xFF);
			target.writeByte((byte)0xE2); // Marker

            MemoryStream buffer = new MemoryStream();
            try
            {
                byte[] data = new byte[maxChunkSize];
                int count = source.read(data, 0, data.length);
                buffer.write(new byte[]{0x49, 0x43, 0x43, 0x5F, 0x50, 0x52, 0x4F, 0x46, 0x49, 0x4C, 0x45, 0x00},0,12); // 12-byte zero-terminated string 'ICC_PROFILE'
                buffer.writeByte((byte)index); // Sequence number of the current profile block
                buffer.writeByte((byte)chunksCount); // Total number of profile blocks
                buffer.write(data, 0, count); // Profile data
                // The length field counts itself, so two is added; it is written high byte first.
                int size = (int)buffer.getLength() + 2;
                target.writeByte((byte)((size >> 8) & 0xFF));
                target.writeByte((byte)(size & 0xFF));
                target.write(buffer.toArray(), 0, (int)buffer.getLength());
            }
            finally
            {
                if (buffer != null)
                {
                    buffer.dispose();
                }
            }

		}
	}
	
	/**
	 Reads International Color Consortium embedded color profile data
	 @param reader The jpeg stream reader
	 */
	public void read(JpegBitReader reader)
	{
		int[] temp = new int[]{0};
		reader.readUInt16(temp);
		int length = temp[0];

		// The length field counts its own two bytes.
		length -= 2;

		byte[] buffer = new byte[12];

		MemoryStream stream = new MemoryStream();
		int lengthRead;
		// readBytes may return fewer bytes than asked, so reading repeats until the whole segment
		// is buffered.
		for (int remaining = length; remaining > 0; remaining -= lengthRead)
		{
			byte[] headerData = new byte[length];
			if (!reader.ensureAvailable())
			{
				throw new ReadException("Cannot parse file.", new EndOfStreamException("Not enough data in stream."));
			}
			lengthRead = reader.readBytes(headerData, remaining);
			stream.write(headerData, 0, lengthRead);
		}

		stream.seek(0L, 0);
		stream.read(buffer, 0, buffer.length);
		// Segments with any other identifier are consumed and ignored.
		String identifier = Encoding.getAscii().getString(buffer, 0, buffer.length);

		// Chunk header #1 - identifier
		
		if (identifier.startsWith("ICC_PROFILE"))
		{
			stream.readByte(); // Sequence number
			stream.readByte(); // Total number of markers

			// Profile data range in the buffered segment
			long iccStart = stream.getPosition();
			long iccEnd = stream.getLength();

			data.write(stream.getBuffer(), (int)iccStart, (int)(iccEnd - iccStart));
		}
	}
}
