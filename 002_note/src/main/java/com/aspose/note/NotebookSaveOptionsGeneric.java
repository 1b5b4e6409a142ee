package com.aspose.note;

/**
 Provides options that control how a OneNote notebook is saved.
 */
public abstract class NotebookSaveOptionsGeneric<TDocumentSaveOptions extends SaveOptions> extends NotebookSaveOptions
{
	/**
	 Gets the current document save options.
	 */
	private TDocumentSaveOptions documentSaveOptions;
	public TDocumentSaveOptions getDocumentSaveOptions()
	{
		return documentSaveOptions;
	}
	protected void setDocumentSaveOptions(TDocumentSaveOptions value)
	{
		documentSaveOptions = value;
	}

	/**
	 Gets the save format.
	 */
	@Override
	public int getSaveFormat()
	{
		// Throws if the document save options have not been set.
		return getDocumentSaveOptions().getSaveFormat();
	}
	/**
	 Gets the document save options inherited class.
	 */
	@Override
	public SaveOptions getDocumentSaveOptionsInternal()
	{
		return getDocumentSaveOptions();
	}
}
