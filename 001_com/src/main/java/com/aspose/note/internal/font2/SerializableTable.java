/*
 * Base for tables that serialize themselves: subclasses implement writeTo, and toStream runs it
 * against a new MemoryStream, which it returns.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.foundation.BinaryWriter;

public abstract class SerializableTable
{
	public abstract void writeTo(BinaryWriter writer);

	public MemoryStream toStream()
	{
		MemoryStream stream = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(stream);
		writeTo(writer);
		return stream;
	}
}
