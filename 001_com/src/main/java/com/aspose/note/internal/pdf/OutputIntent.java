package com.aspose.note.internal.pdf;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * The ICC profile stream (sRGB) that the PDF/A output intent names as /DestOutputProfile.
 */
public class OutputIntent extends ContentStreamWriter
{
	public OutputIntent(DocumentContext context)
	{
		super(context);
	}

	@Override
	public void writeExtras(PdfDictionaryWriter writer)
	{
		// Three components, matching the sRGB profile whose bytes write adds.
		writer.writeIntEntry("/N", 3);
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		byte[] profile = ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData();
		writeBytes(profile, 0, profile.length);
		super.write(writer);
	}
}
