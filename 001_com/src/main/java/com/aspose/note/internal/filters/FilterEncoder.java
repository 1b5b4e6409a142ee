package com.aspose.note.internal.filters;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.pdf.PdfPrimitiveWriter;

/**
 * A PDF stream filter: encodes the data of a stream and names the filter (and its parameters) in
 * the stream dictionary.
 */
public abstract class FilterEncoder
{
	/**
	 * The filter name as written after /Filter, e.g. "/FlateDecode".
	 */
	public abstract String getFilterName();

	/**
	 * The /DecodeParms dictionary, or null when the filter takes none.
	 */
	public String getDecodeParameters()
	{
		return null;
	}

	/**
	 * Encodes count bytes of data from offset into a new array, as one complete unit ending with
	 * the filter's end marker where it has one.
	 */
	public abstract byte[] encode(byte[] data, int offset, int count);

	public void writeFilterEntries(PdfPrimitiveWriter writer)
	{
		// /DecodeParms is written only after /Filter, and is left out when getDecodeParameters
		// gives null.
		writer.writeKeyValue("/Filter", getFilterName());
		String parameters = getDecodeParameters();
		if (parameters != null)
		{
			writer.writeKeyValue("/DecodeParms", parameters);
		}
	}

	/**
	 * A stream that encodes what is written to it into target. The data is encoded as one unit
	 * when the stream is flushed (or disposed); getLength gives the length of target.
	 */
	public ByteStream openStream(ByteStream target)
	{
		return new EncoderStream(this, target);
	}
}
