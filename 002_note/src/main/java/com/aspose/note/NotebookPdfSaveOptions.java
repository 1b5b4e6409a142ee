package com.aspose.note;

/**
 Provides options that control how a OneNote notebook is saved as a PDF document.
 */
public class NotebookPdfSaveOptions extends NotebookSaveOptionsGeneric<PdfSaveOptions>
{
	/**
	 Creates the instance of NotebookPdfSaveOptions
	 */
	public NotebookPdfSaveOptions()
	{
		// The save format comes from PdfSaveOptions.
		setDocumentSaveOptions(new PdfSaveOptions());
	}
}
