package com.aspose.note.internal.render;

import com.aspose.note.internal.io.ByteStream;

/**
 * Renders laid-out pages as a PDF document into a stream.
 */
public class PdfRenderer extends RenderOutput
{
	/**
	 * Only passes the stream and options on; all drawing is done by RenderOutput.
	 */
	public PdfRenderer(ByteStream stream, PdfRenderOptions options)
	{
		super(stream, options);
	}
}
