package com.aspose.note.internal.render;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.forms.AcroForm;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfOptions;
import com.aspose.note.internal.pdf.PdfWriter;

/**
 * The PDF document that ContentFilter draws into: pages are begun and ended here, and each page's
 * items go to the page writer (the device).
 */
public class RenderOutput extends PdfWriter
{
	private PdfDevice device;

	public RenderOutput(ByteStream stream, PdfOptions options)
	{
		super(stream, options);
	}

	/**
	 * Begins page number pageNumber (counted from 1) of the given size in points.
	 */
	public void beginPage(LayoutSize size, int pageNumber)
	{
		// The page number is not used; the page is begun from its size alone.
		beginPage(size);
	}

	/**
	 * The writer of the current page.
	 */
	public PdfDevice getDevice()
	{
		// A new device is made whenever the current page has changed, so a device never outlives
		// its page.
		if (device == null || device.getPage() != getCurrentPage())
		{
			device = new PdfDevice(getCurrentPage());
		}
		return device;
	}

	public DocumentContext getSettings()
	{
		return getContext();
	}

	/**
	 * Renders the form items (text fields, lists, check boxes) as fields of the document's form.
	 */
	public AcroForm getPathRenderer()
	{
		return getAcroForm();
	}

	/**
	 * Writes out a page that is still open, so all drawn content is in the document.
	 */
	public void flush()
	{
		// With no open page this does nothing, so a second call has no effect.
		if (getCurrentPage() != null)
		{
			endPage();
		}
	}

	/**
	 * The document being written; complete() closes it.
	 */
	public RenderOutput getOutput()
	{
		return this;
	}

	/**
	 * Writes the document's resources, catalog and trailer.
	 */
	public void complete()
	{
		close();
	}
}
