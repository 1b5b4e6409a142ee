package com.aspose.note.internal.layout;

/**
 * Builds the formatting of one text run (ParagraphStyleObjectForText) from a style object (0x12004D).
 */
class ParagraphStyleObjectForTextReader extends ParagraphStyleObjectReader
{
	public ParagraphStyleObjectForTextReader(ContentNodeInfo context, INodeSource source)
	{
		super(context, source);
	}

	@Override
	public Drawable build()
	{
		// Passing a run object lets readInto keep the run-only properties that a plain style would
		// skip.
		return readInto(new ParagraphStyleObjectForText(getContext().getPrimaryHandle()));
	}
}
