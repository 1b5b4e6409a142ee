package com.aspose.note;

/**
 Provides options that control saving one notebook with specified Notebook Save Options.
 */
public class NotebookOneSaveOptions extends NotebookSaveOptionsGeneric<OneSaveOptions>
{
	/**
	 Creates the instance of NotebookOneSaveOptions
	 */
	public NotebookOneSaveOptions()
	{
		// The save format comes from OneSaveOptions.
		setDocumentSaveOptions(new OneSaveOptions());
	}


}
