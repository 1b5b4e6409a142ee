package com.aspose.note;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Resources.CultureHelper;
import com.aspose.note.internal.layout.ExceptionFactory;

/**
 Provides base options for all notebook file formats which Aspose.Note supports.
 */
public abstract class NotebookSaveOptions
{
	/**
	 Creates the instance of SaveOptions
	 */
	protected NotebookSaveOptions()
	{
		setFlatten(false);
	}

	/**
	 Gets the save format.
	 <value>The save format.</value>
	 */
	public abstract int getSaveFormat();

	/**
	 Flattens directory structure of the notebook.
	 */
	private boolean flatten;
	public boolean getFlatten()
	{
		return flatten;
	}
	public void setFlatten(boolean value)
	{
		flatten = value;
	}

	/**
	 Enable or disable on-the-fly saving of notebook pages.
	 */
	private boolean deferredSaving;
	public boolean getDeferredSaving()
	{
		return deferredSaving;
	}

	public void setDeferredSaving(boolean value)
	{
		deferredSaving = value;
	}

	/**
	 Gets or sets the name of the file path to be saved to. THIS IS AN INTERNAL VARIABLE, DON'T USE IT.
	 */
	private String filePath;
	String getFilePath()
	{
		return filePath;
	}
	void setFilePath(String value)
	{
		filePath = value;
	}

	/**
	 Gets the document save options inherited class.
	 */
	public abstract SaveOptions getDocumentSaveOptionsInternal();

	/**
	 Creates the instance of SaveOptions according to format
	 */
	static NotebookSaveOptions fromFormat(int format)
	{
		// Formats 1 to 5 are image formats, 6 is PDF and 7 is OneNote.
		switch (format)
		{
			case SaveFormat.Png:
			case SaveFormat.Bmp:
			case SaveFormat.Jpeg:
			case SaveFormat.Gif:
			case SaveFormat.Tiff:
				return new NotebookImageSaveOptions(format);

			case SaveFormat.Pdf:
				return new NotebookPdfSaveOptions();

			case SaveFormat.One:
				return new NotebookOneSaveOptions();
			default:
				// Any other value fails here rather than giving a null options object.
				throw ExceptionFactory.newUnsupportedSaveFormat(StringFormatter.format(CultureHelper.getInvariantCulture(),"Unsupported save format: {0}.", new Object[]{Casts.box(format)}));

		}
	}

}
