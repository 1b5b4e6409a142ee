package com.aspose.note;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.FileHelper;
import com.aspose.note.internal.io.FileStream;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.IEnumerable;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 Represents OneNote notebook. Node of OneNote Document Object Model.
 */
public class Notebook implements INotebookChildNode, IGenericEnumerable<INotebookChildNode>
{
	private boolean historyEnabled;
	private Color2 color = new Color2();
	private String displayName;
	private com.aspose.note.internal.core.Guid guid = new com.aspose.note.internal.core.Guid();
	private int fileFormat;
	private NotebookChildCollection children;

	/**
	 Creates a notebook on an unknown yet location.
	 */
	public Notebook()
	{
		// Each new notebook gets a fresh Guid, format 2, a white colour and an empty child list.
		this.setGuid(com.aspose.note.internal.core.Guid.newGuid());
		this.setFileFormat(FileFormat.OneNote2010);
		this.setColorInternal(Color2.getWhite());
		this.setChildren(new NotebookChildCollection());
	}

	/**
	 Creates a notebook from the specified file.
	 * 
	 * @param filePath
	 *            the path to the OneNote file to be loaded
	 */
	public Notebook(String filePath)
	{
		this(filePath, null);
	}

	/**
	 Creates a notebook from the specified file with the specified load options.
	 * 
	 * @param filePath
	 *            the path to the OneNote file to be loaded
	 * @param loadOptions
	 *            specified load options
	 */
	public Notebook(String filePath, NotebookLoadOptions loadOptions)
	{
		// Runs the default constructor first so that load fills an already initialised notebook.
		this();
		load(filePath, loadOptions);
	}

	/**
	 Gets or sets History Enabled state.
	 */
	public boolean isHistoryEnabled()
	{
		return historyEnabled;
	}
	public void setHistoryEnabled(boolean value)
	{
		historyEnabled = value;
	}

	/**
	 Gets the color of a notebook.
	 */
	@Override
	public Color getColor()
	{
		return Color2.toJavaColor(getColorInternal());
	}

	Color2 getColorInternal()
	{
		// Returns a copy, so callers cannot change the stored colour through the returned value.
		return color.copy();
	}

	/**
	 Sets the color of a notebook.
	 */
	public void setColor(Color value)
	{
		setColorInternal(Color2.fromJavaColor(value));
	}

	void setColorInternal(Color2 value)
	{
		// Stores a copy, so later changes to the argument do not affect the notebook.
		color = value.copy();
	}

	/**
	 Gets the name of the notebook to be displayed.
	 */
	@Override
	public String getDisplayName()
	{
		return displayName;
	}
	public void setDisplayName(String value)
	{
		displayName = value;
	}

	@Override
	public UUID getGuid()
	{
		return com.aspose.note.internal.core.Guid.toUuid(getGuidInternal());
	}

	@Override
	public com.aspose.note.internal.core.Guid getGuidInternal()
	{
		// Returns a copy of the stored Guid.
		return guid.copy();
	}

	void setGuid(com.aspose.note.internal.core.Guid value)
	{
		guid = value.copy();
	}

	/**
	 Returns the number of nodes directly descended from the notebook.
	 */
	public int getCount()
	{
		return getChildren().count();
	}

	/**
	 Gets the format of a notebook file.
	 */
	public int getFileFormat()
	{
		return fileFormat;
	}
	void setFileFormat(int value)
	{
		fileFormat = value;
	}

	NotebookChildCollection getChildren()
	{
		return children;
	}
	void setChildren(NotebookChildCollection value)
	{
		children = value;
	}

	/**
	 Gets the subnode at the specified index.
	 */
	public INotebookChildNode get_Item(int index)
	{
		return getChildren().getChild(index);
	}

	@Override
	public IGenericEnumerator<INotebookChildNode> iterator()
	{
		return getChildren().iterator();
	}

	public <T1 extends Node> List<T1> getChildNodes(Class<T1> typeParameterClass)
	{
		return com.aspose.note.system.collections.Generic.List.toJava(getChildNodesInternal(typeParameterClass));
	}

	<T1 extends Node> com.aspose.note.system.collections.Generic.List<T1> getChildNodesInternal(Class<T1> typeParameterClass)
	{
		final com.aspose.note.system.collections.Generic.List<T1> list = new com.aspose.note.system.collections.Generic.List<T1>();
		collectChildNodes(typeParameterClass, list, getChildren());
		return list;
	}

	/**
	 Appends specified node to the end of the children collection.
	 */
	public INotebookChildNode appendChild(INotebookChildNode newChild)
	{
		return getChildren().appendChild(newChild);
	}

	/**
	 Removes specified node.
	 */
	public INotebookChildNode removeChild(INotebookChildNode oldChild)
	{
		return getChildren().removeChild(oldChild);
	}

	/**
	 Loads the document from the specified file.
	 * 
	 * @param filePath
	 *            File name to be included to notebook
	 */
	public void loadChildDocument(String filePath)
	{
		loadChildDocument(filePath, null);
	}

	/**
	 Loads the document from the specified file with the specified load options.
	 * 
	 * @param filePath
	 *            File name to be included to notebook
	 * @param loadOptions
	 *            specified load options
	 */
	public void loadChildDocument(String filePath, LoadOptions loadOptions)
	{
		if (loadOptions == null)
		{
			loadOptions = new LoadOptions();
		}
		// insertSorted places the loaded document in sorted order rather than at the end, unlike
		// appendChild. Without stored metadata for its id, the document is appended instead.
		getChildren().insertSorted(new Document(filePath, loadOptions));
	}

	/**
	 Loads the document from the stream.
	 * 
	 * @param stream
	 *            Stream containing the document to be included to notebook
	 */
	public void loadChildDocument(InputStream stream)
	{
		loadChildDocument(stream, null);
	}

	/**
	 Loads the document from the stream with the specified load options.
	 * 
	 * @param stream
	 *            Stream containing the document to be included to notebook
	 * @param loadOptions
	 *            specified load options
	 */
	public void loadChildDocument(InputStream stream, LoadOptions loadOptions)
	{
		if (loadOptions == null)
		{
			loadOptions = new LoadOptions();
		}
		getChildren().insertSorted(new Document(stream, loadOptions));
	}

	/**
	 Loads the notebook from the file.
	 * 
	 * @param filePath
	 *            File name containing the notebook to be included to notebook
	 */
	public void loadChildNotebook(String filePath)
	{
		loadChildNotebook(filePath, null);
	}

	/**
	 Loads the notebook from the file with the specified load options.
	 * 
	 * @param filePath
	 *            File name containing the notebook to be included to notebook
	 * @param loadOptions
	 *            specified load options
	 */
	public void loadChildNotebook(String filePath, NotebookLoadOptions loadOptions)
	{
		if (loadOptions == null)
		{
			loadOptions = new NotebookLoadOptions();
		}
		// A child notebook is loaded in full by its own constructor before it is inserted.
		getChildren().insertSorted(new Notebook(filePath, loadOptions));
	}

	/**
	 Saves the notebook file with the specified file name.
	 * 
	 * @param fileName
	 *            Name of the file
	 */
	public void save(String fileName) throws IOException{
		NotebookSaver2.save(this, fileName);
	}

	/**
	 Saves the notebook file with the specified stream.
	 * 
	 * @param stream
	 *            Stream containing saved notebook file
	 */
	public void save(OutputStream stream) throws IOException {
		saveInternal(stream);
	}

	void saveInternal(OutputStream stream) throws IOException {
		NotebookSaver2.save(this, stream);
	}

	/**
	 Saves the notebook file with the specified file name.
	 * 
	 * @param fileName
	 *            Name of the file
	 * @param saveFormat
	 *            Save format of the file
	 */
	public void save(String fileName, int saveFormat) throws IOException{
		NotebookSaver2.save(this, fileName, saveFormat);
	}

	/**
	 Saves the notebook file with the specified stream and save format.
	 * 
	 * @param stream
	 *            Stream containing saved notebook file
	 * @param saveFormat
	 *            Save format of the file
	 */
	public void save(OutputStream stream, int saveFormat) throws IOException {
		saveInternal(stream, saveFormat);
	}

	void saveInternal(OutputStream stream, int saveFormat) throws IOException {
		NotebookSaver2.save(this, stream, saveFormat);
	}

	/**
	 Saves the notebook file with the specified file name and save options.
	 * 
	 * @param fileName
	 *            Name of the file
	 * @param saveOptions
	 *            Save options of the file
	 */
	public void save(String fileName, NotebookSaveOptions saveOptions) throws IOException {
		NotebookSaver2.save(this, fileName, saveOptions);
	}

	/**
	 Saves the notebook file with the specified stream and save options.
	 * 
	 * @param stream
	 *            Stream containing saved notebook file
	 * @param saveOptions
	 *            Save options of the file
	 */
	public void save(OutputStream stream, NotebookSaveOptions saveOptions) throws IOException {
		saveInternal(stream, saveOptions);
	}

	void saveInternal(OutputStream stream, NotebookSaveOptions saveOptions) throws IOException {
		NotebookSaver2.save(this, stream, saveOptions);
	}

	void load(String fileName, NotebookLoadOptions loadOptions)
	{
		// The file stream is always disposed, even if loading throws.
		final FileStream fileStream = FileHelper.open(PathHelper.getFullPath(fileName), 3, 1);
		try
		{
			load(fileName, fileStream, loadOptions);
		}
		finally
		{
			if (fileStream != null) fileStream.dispose();
		}
	}

	void load(String fileName, Stream stream, NotebookLoadOptions loadOptions)
	{
		// Passes the full path so that relative child paths can be resolved against it. Null
		// options fall back to the defaults.
		final NotebookWriteJob task = new NotebookWriteJob(PathHelper.getFullPath(fileName), stream, this, (loadOptions != null) ? loadOptions : new NotebookLoadOptions());
		task.write();
	}

	@SuppressWarnings({
			"unchecked",
			"rawtypes"
	})
	private <T1 extends Node> void collectChildNodes(Class<T1> typeParameterClass, com.aspose.note.system.collections.Generic.List<T1> list, IEnumerable enumerable)
	{
		// Walks depth-first. A node of the requested type is added itself, and then the children
		// of nested notebooks and documents are added right after it.
		Iterator<Object> it = enumerable.iterator();
		while (it.hasNext()) {
			Object docNode = it.next();
			final T1 nodeInstance = Casts.asType(docNode, typeParameterClass);
			if (nodeInstance != null)
			{
				((com.aspose.note.system.collections.Generic.List)list).addItem(nodeInstance);
			}
			final Notebook notebook = Casts.asType(docNode, Notebook.class);
			if (notebook != null)
			{
				// A Notebook that is itself of type T1 is added first, and then its descendants.
				list.addRange(notebook.getChildNodesInternal(typeParameterClass));
			}

			final Document document =Casts.asType(docNode,Document.class);
			if (document != null)
			{
				list.addRange(document.getChildNodesInternal(typeParameterClass));
			}
		}
	}
}
