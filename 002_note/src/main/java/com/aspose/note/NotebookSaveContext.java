/*
 * Carries the inputs of one notebook save: the notebook, the computed notebook file path (null
 * when the options have no file path) and the options. It also holds the job list, which
 * SaveContextBuilder fills and NotebookSaver2 later writes and runs. The setters are private, so
 * after construction only the contents of the jobs list change.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class NotebookSaveContext
{
	private Notebook notebook;

	private String savePath;

	private NotebookSaveOptions saveOptions;

	private IGenericList<NamedNode> jobs;

	public NotebookSaveContext(Notebook notebook, String savePath, NotebookSaveOptions options)
	{
		this.setNotebook(notebook);
		this.setSavePath(savePath);
		this.setSaveOptions(options);
		this.setJobs(new List<NamedNode>());
	}

	public Notebook getNotebook()
	{
		return this.notebook;
	}

	private void setNotebook(Notebook value)
	{
		this.notebook = value;
	}

	public String getSavePath()
	{
		return this.savePath;
	}

	private void setSavePath(String value)
	{
		this.savePath = value;
	}

	public NotebookSaveOptions getSaveOptions()
	{
		return this.saveOptions;
	}

	private void setSaveOptions(NotebookSaveOptions value)
	{
		this.saveOptions = value;
	}

	public IGenericList<NamedNode> getJobs()
	{
		return this.jobs;
	}

	private void setJobs(IGenericList<NamedNode> value)
	{
		this.jobs = value;
	}
}
