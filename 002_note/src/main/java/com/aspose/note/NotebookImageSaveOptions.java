package com.aspose.note;

/**
 Provides options that control how a OneNote notebook is saved as an image.
 */
public class NotebookImageSaveOptions extends NotebookSaveOptionsGeneric<ImageSaveOptions>
{
    /**
     * Creates the instance of NotebookImageSaveOptions
     *
     * @param saveFormat Save format of the notebook file.
     */
	public NotebookImageSaveOptions(int saveFormat)
	{
		// The format is handed to ImageSaveOptions, and getSaveFormat reports it back from there.
		setDocumentSaveOptions(new ImageSaveOptions(saveFormat));
	}


}
