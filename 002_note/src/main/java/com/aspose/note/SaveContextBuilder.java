/*
 * Works out where a notebook save puts its files and turns the notebook tree into a
 * NotebookSaveContext with one job per output. The constructor derives the output directory and
 * the notebook file name from the options' file path. createContext then walks the notebook's
 * children recursively and names each section and nested notebook through one shared
 * UniqueNameGenerator. Because the generator is shared, names are made unique across the whole
 * walk, including the notebook's own name.
 */
package com.aspose.note;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.Paths;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.layout.SaveFormats;
import com.aspose.note.internal.layout.TempFiles;

class SaveContextBuilder
{
	private final UniqueNameGenerator nameBuilder = new UniqueNameGenerator();

	private final Notebook notebook;

	private final NotebookSaveOptions options;

	private final String outputDirectory;

	private final String outputPath;

	public SaveContextBuilder(Notebook notebook, NotebookSaveOptions options)
	{
		this.notebook = notebook;
		this.options = options;

		// Without a file path, the directory and notebook path stay null and every job gets a null
		// path. With a path such as dir/Book.ext, the directory is dir and the file name is a
		// unique name built from Book plus the notebook extension for the save format.
		if (this.options.getFilePath() != null)
		{
			this.outputDirectory = TempFiles.getDirectoryName(this.options.getFilePath());
			String fileName = this.nameBuilder.makeUniqueName(Paths.getFileNameWithoutExtension(this.options.getFilePath()), "Notebook");
			String extension = SaveFormats.getNotebookExtension(this.options.getSaveFormat());
			this.outputPath = Paths.combine(this.outputDirectory, StringFormatter.concat(new String[]{fileName, extension}));
		}
		else
		{
			this.outputDirectory = null;
			this.outputPath = null;
		}
	}

	public NotebookSaveContext createContext()
	{
		NotebookSaveContext context = new NotebookSaveContext(this.notebook, this.outputPath, this.options);

		this.collectJobs(context, this.notebook);

		return context;
	}

	private void collectJobs(NotebookSaveContext context, Notebook notebook)
	{
		this.collectJobs(context, notebook, "");
	}

	private void collectJobs(NotebookSaveContext context, Notebook notebook, String nodePrefix)
	{
		for (INotebookChildNode node : notebook)
		{
			Document document = Casts.tryCast(node, Document.class);

			if (document != null)
			{
				String fileName = this.nameBuilder.makeUniqueNameWithFallback(document.getDisplayName(), "Section", nodePrefix);
				String path = null;
				if (this.outputDirectory != null)
				{
					String extension = SaveFormats.getDocumentExtension(this.options.getSaveFormat());
					path = Paths.combine(this.outputDirectory, StringFormatter.concat(new String[]{fileName, extension}));
				}

				context.getJobs().addItem(new SaveOperation(document, path, this.options.getDocumentSaveOptionsInternal()));
			}

			Notebook notebookNode = Casts.tryCast(node, Notebook.class);

			if (notebookNode != null)
			{
				String fileName = this.nameBuilder.makeUniqueNameWithFallback(notebookNode.getDisplayName(), "Section Group", nodePrefix);
				String path = null;
				if (this.outputDirectory != null)
				{
					String extension = SaveFormats.getNotebookExtension(this.options.getSaveFormat());
					path = Paths.combine(this.outputDirectory, Paths.combine(fileName, StringFormatter.concat(new String[]{"Notebook", extension})));
				}

				// With flatten, a nested notebook's sections are collected into the same
				// directory, using the nested name plus a dot as their name prefix, and the nested
				// notebook gets no job of its own. Without flatten, the nested notebook becomes
				// one job, saved as Notebook plus the extension inside a folder with its name.
				if (this.options.getFlatten())
				{
					this.collectJobs(context, notebookNode, StringFormatter.concat(new String[]{fileName, "."}));
				}
				else
				{
					context.getJobs().addItem(new NotebookSaveRequest(notebookNode, path, this.options));
				}
			}
		}
	}
}
