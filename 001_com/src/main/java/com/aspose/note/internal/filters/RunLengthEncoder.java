package com.aspose.note.internal.filters;

import java.io.ByteArrayOutputStream;

/**
 * The /RunLengthDecode filter: runs of 2 to 128 equal bytes become (257 - n, byte), other bytes go
 * out in literal groups of up to 128 after (n - 1); 128 ends the data.
 */
public class RunLengthEncoder extends FilterEncoder
{
	@Override
	public String getFilterName()
	{
		return "/RunLengthDecode";
	}

	@Override
	public byte[] encode(byte[] data, int offset, int count)
	{
		// Capacity covers the worst case: all literals, with one length byte per 128 and the end
		// marker.
		ByteArrayOutputStream result = new ByteArrayOutputStream(count + count / 128 + 2);
		int end = offset + count;
		int i = offset;
		while (i < end)
		{
			int run = 1;
			while (i + run < end && run < 128 && data[i + run] == data[i])
			{
				run++;
			}
			if (run > 1)
			{
				// A run of 2 gives 255, and a run of 128 gives 129.
				result.write(257 - run);
				result.write(data[i]);
				i += run;
				continue;
			}
			int start = i;
			// A literal group stops before a byte that starts a run, at the end of the data, or
			// after 128 bytes.
			while (i < end && i - start < 128 && (i + 1 >= end || data[i + 1] != data[i]))
			{
				i++;
			}
			if (i == start)
			{
				i++;
			}
			// The length byte is n - 1, so 0 means one literal and 127 means 128.
			result.write(i - start - 1);
			result.write(data, start, i - start);
		}
		// The end marker is written even for empty input.
		result.write(128);
		return result.toByteArray();
	}
}
