/*
 * Fixes the filter code at 4, so long enough content is Flate-compressed.
 */
package com.aspose.note.internal.pdf;

public class ExtendedContentStreamWriter extends ContentStreamWriter
{
	public ExtendedContentStreamWriter(DocumentContext context)
	{
		super(context);
	}

	@Override
	public int getFilterType()
	{
		return 4;
	}
}
