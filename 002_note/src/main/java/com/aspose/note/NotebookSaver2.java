/*
 * Saves a Notebook, with every static entry point ending in save2 on an instance obtained through
 * SyncInvoker and NotebookVisitor. save2 first has SaveContextBuilder collect one job per section
 * or nested notebook. It then writes the notebook stream, only for the OneNote format, listing the
 * job nodes as children. Unless saving is deferred, it then runs each job, so sections and nested
 * notebooks go to their own files. ArgumentExceptions thrown by jobs are kept in jobFailure so one
 * bad job doesn't stop the rest, and the first one is thrown at the end.
 */
package com.aspose.note;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.layout.SaveFormats;
import com.aspose.note.internal.layout.SyncInvoker;
import com.aspose.note.internal.layout.TempFiles;
import com.aspose.note.internal.ConvertingEnumerator;
import com.aspose.note.internal.layout.RevisionSerializer;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.ArgumentException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class NotebookSaver2
{
	private final NodeSerializerFactoryBase exporter;

	/**
	 * Holds the first ArgumentException from the current job run; save2 resets it before each run.
	 */
	private ArgumentException jobFailure;

	/**
	 * Saves to a file in the format its extension names.
	 */
	public static void save(Notebook notebook, String fileName) throws IOException
	{
		save(notebook, fileName, SaveFormats.getFormatFromExtension(PathHelper.getExtension(fileName)));
	}

	public static void save(Notebook notebook, String fileName, int saveFormat) throws IOException
	{
		save(notebook, fileName, NotebookSaveOptions.fromFormat(saveFormat));
	}

	/**
	 * The file path tells where the sections and nested notebooks are saved, beside the file.
	 */
	public static void save(Notebook notebook, String fileName, NotebookSaveOptions options) throws IOException
	{
		// The full file path is stored in the options before writing, because the context builder
		// derives the output directory and every job path from it. The stream is closed even if
		// saving throws.
		TempFiles.ensureDirectoryPath(fileName);
		options.setFilePath(PathHelper.getFullPath(fileName));
		OutputStream stream = new FileOutputStream(fileName);
		try
		{
			save(notebook, stream, options);
		}
		finally
		{
			stream.close();
		}
	}

	/**
	 * A stream gets the notebook in OneNote format.
	 */
	public static void save(Notebook notebook, OutputStream stream) throws IOException
	{
		save(notebook, stream, SaveFormat.One);
	}

	public static void save(Notebook notebook, OutputStream stream, int saveFormat) throws IOException
	{
		save(notebook, stream, NotebookSaveOptions.fromFormat(saveFormat));
	}

	/**
	 * In evaluation mode the saver applies the evaluation limits.
	 */
	public static void save(Notebook notebook, OutputStream stream, NotebookSaveOptions options) throws IOException
	{
		// Both factory methods of NotebookVisitor return a NotebookSaver2: either a plain one, or
		// a DocumentLimitFilter built from evaluation limits. The cast therefore holds for either
		// result.
		NotebookSaver2 saver = (NotebookSaver2) new SyncInvoker().invoke(new NotebookVisitor());
		saver.save2(notebook, stream, options);
	}

	public NotebookSaver2(NodeSerializerFactoryBase exporter)
	{
		this.exporter = exporter;
	}

	public void save2(Notebook notebook, OutputStream stream, NotebookSaveOptions options) throws IOException
	{
		NotebookSaveContext context = new SaveContextBuilder(notebook, options).createContext();

		this.writeNotebookStream(context, stream);

		// A deferred save writes only the notebook stream; without a file path there is no
		// directory for job files, so the jobs are skipped.
		if (!this.isDeferred(options))
		{
			this.jobFailure = null;
			this.saveAllJobs(context);
			if (this.jobFailure != null)
			{
				throw this.jobFailure;
			}
		}
	}

	protected void writeNotebookStream(NotebookSaveContext context, OutputStream stream) throws IOException
	{
		// Other formats write nothing to the stream here, and their output comes from the jobs
		// alone.
		if (context.getSaveOptions().getSaveFormat() != SaveFormat.One)
		{
			return;
		}

		ItemGroup root = this.exporter.createNotebookWriter(context.getNotebook(), new JobEnumerable(context.getJobs())).getValue();

		RevisionSerializer.write(stream, root);
	}

	protected void saveAllJobs(NotebookSaveContext context) throws IOException
	{
		// Jobs run in the order the context builder added them, which follows the notebook's child
		// order.
		for (NamedNode job : context.getJobs())
		{
			this.saveJob(job);
		}
	}

	/**
	 * A job may be a section job or a nested notebook job. An ArgumentException ends only the
	 * current job, so the remaining jobs still run; the first one is thrown after all jobs.
	 */
	protected void saveJob(NamedNode job) throws IOException
	{
		// IOException is not caught here, so it leaves saveAllJobs at once and the later jobs do
		// not run.
		try
		{
			SaveOperation documentJob = Casts.tryCast(job, SaveOperation.class);

			if (documentJob != null)
			{
				documentJob.getDocument().save(documentJob.getName(), documentJob.getOptions());
			}

			NotebookSaveRequest notebookJob = Casts.tryCast(job, NotebookSaveRequest.class);

			if (notebookJob != null)
			{
				notebookJob.getNotebook().save(notebookJob.getName(), notebookJob.getSaveOptions());
			}
		}
		catch (ArgumentException ex)
		{
			if (this.jobFailure == null)
			{
				this.jobFailure = ex;
			}
		}
	}

	private boolean isDeferred(NotebookSaveOptions options)
	{
		return options.getDeferredSaving() || options.getFilePath() == null;
	}

	private static class JobEnumerable implements IGenericEnumerable<INotebookChildNode>
	{
		private final IGenericList<NamedNode> jobs;

		@Override
		public IGenericEnumerator<INotebookChildNode> iterator()
		{
			return new JobEnumerator(this.jobs);
		}

		public IEnumerator getEnumerator()
		{
			return this.iterator();
		}

		public JobEnumerable(IGenericList<NamedNode> jobs)
		{
			this.jobs = jobs;
		}

		private static class JobEnumerator extends ConvertingEnumerator<NamedNode, INotebookChildNode>
		{
			public JobEnumerator(IGenericList<NamedNode> source)
			{
				super(source);
			}

			@Override
			protected INotebookChildNode convert(NamedNode sourceItem)
			{
				// Exposes each job's node, so the notebook stream lists its children in job order.
				return sourceItem.getNode();
			}
		}
	}
}
