/*
 * Holds raw PDF tokens and writes them out as one PDF array.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.system.collections.Generic.List;

public class PdfArray extends List<String>
{
	public void writeTo(PdfPrimitiveWriter writer)
	{
		writer.writeRaw("[");
		for (int i = 0; i < super.size(); i++)
		{
			// Each item is followed by a space, so "1 0 R" and "2 0 R" give "[1 0 R 2 0 R ]".
			writer.writeRaw(super.get_Item(i));
			writer.writeRaw(" ");
		}
		writer.writeRaw("]");
	}
}
