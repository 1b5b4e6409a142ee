package com.aspose.note.internal.filters;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.streams.FilterStream;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes written to it and hands them, encoded by its filter, to the inner stream
 * when flushed. Position and length are those of the inner stream.
 */
class EncoderStream extends FilterStream
{
	private final FilterEncoder encoder;
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	EncoderStream(FilterEncoder encoder, ByteStream inner)
	{
		super(inner);
		this.encoder = encoder;
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		pending.write(buffer, offset, count);
	}

	@Override
	public void writeByte(byte value)
	{
		pending.write(value);
	}

	@Override
	public void flush()
	{
		// With nothing pending nothing is encoded, so an extra flush or dispose adds no second end
		// marker or zlib stream.
		if (pending.size() > 0)
		{
			byte[] data = pending.toByteArray();
			// Each flush encodes what was written since the last one as a separate unit. Data
			// written after a flush is encoded on its own and appended behind it.
			pending.reset();
			byte[] encoded = encoder.encode(data, 0, data.length);
			inner.write(encoded, 0, encoded.length);
		}
		inner.flush();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// Pending bytes reach the inner stream only on an explicit dispose. The finalizer path
		// leaves them unwritten.
		if (disposing)
		{
			flush();
		}
		super.dispose(disposing);
	}
}
