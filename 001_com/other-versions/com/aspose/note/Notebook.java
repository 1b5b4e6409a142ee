package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.font3.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileSystem;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.io.StreamHandle;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.IEnumerable;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * Represents a notebook holding child documents and notebooks.
 */
public class Notebook implements INotebookChildNode, IGenericEnumerable<INotebookChildNode> {
    private boolean historyEnabled;
    private Color2 color = new Color2();
    private String displayName;
    private ByteArrayWrapper2 guid = new ByteArrayWrapper2();
    private int fileFormat;
    private NotebookChildren children;

    /**
     * Creates new Notebook
     */
    public Notebook() {
        setGuid(ByteArrayWrapper2.newGuid().copy());
        setFileFormat(1);
        this.setColorInternal(Color2.getDefaultColor().copy());
        this.setChildren(new NotebookChildren());
    }

    /**
     * Creates new instance of {@link Notebook} class.
     *
     * @param fileName filename of notebook.
     */
    public Notebook(String fileName) {
        this(fileName, null);
    }

    /**
     * Creates new instance of {@link Notebook} class with load options.
     *
     * @param fileName    filename of notebook.
     * @param loadOptions load options
     */
    public Notebook(String fileName, NotebookLoadOptions loadOptions) {
        this();

        if (loadOptions == null) {
            loadOptions = new NotebookLoadOptions();
        }

        load(fileName, loadOptions);
    }

    /**
     * Creates new instance of {@link Notebook} class with input stream of notebook.
     *
     * @param inputStream input stream of notebook.
     */
    public Notebook(InputStream inputStream) {
        this(ByteStream.fromJava(inputStream));
    }

    /**
     * Creates new instance of {@link Notebook} class with input stream of notebook.
     *
     * @param inputStream input stream of notebook.
     */
    Notebook(ByteStream inputStream) {
        this(inputStream, null);
    }

    /**
     * Creates new instance of {@link Notebook} class with input stream of notebook.
     *
     * @param inputStream input stream of notebook.
     * @param loadOptions load options
     */
    public Notebook(InputStream inputStream, NotebookLoadOptions loadOptions) {
        this(ByteStream.fromJava(inputStream), loadOptions);
    }

    /**
     * Creates new instance of {@link Notebook} class with input stream of notebook.
     *
     * @param inputStream input stream of notebook.
     * @param loadOptions load options
     */
    Notebook(ByteStream inputStream, NotebookLoadOptions loadOptions) {
        this();

        if (loadOptions == null) {
            loadOptions = new NotebookLoadOptions();
        }

        load(inputStream, loadOptions);
    }


    /**
     * The flag indicates if history is enabled for the notebook.
     */
    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public void setHistoryEnabled(boolean value) {
        historyEnabled = value;
    }

    /**
     * Gets an AWT color of node.
     */
    @Override
    public Color getColor() {
        return Color2.toJava(this.getColorInternal());
    }

    Color2 getColorInternal() {
        return color.copy();
    }

    public void setColor(Color value) {
        setColorInternal(Color2.fromJava(value));
    }

    void setColorInternal(Color2 value) {
        color = value.copy();
    }

    /**
     * The display name of this notebook.
     */
    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * The GUID of this notebook.
     */
    @Override
    public UUID getGuid() {
        return ByteArrayWrapper2.toJava(this.getGuidInternal());
    }

    @Override
    public ByteArrayWrapper2 getGuidInternal() {
        return guid.copy();
    }

    void setGuid(ByteArrayWrapper2 value) {
        guid = value.copy();
    }

    public int getCount() {
        return getChildren().count();
    }

    /**
     * Specifies the file format of the notebook.
     */
    public int getFileFormat() {
        return fileFormat;
    }

    void setFileFormat(int value) {
        fileFormat = value;
    }

    NotebookChildren getChildren() {
        return children;
    }

    void setChildren(NotebookChildren value) {
        children = value;
    }

    /**
     * Gets a child by index.
     */
    public INotebookChildNode get_Item(int index) {
        return getChildren().getChild(index);
    }

    @Override
    public IGenericEnumerator<INotebookChildNode> iterator() {
        return getChildren().iterator();
    }

    public <T extends com.aspose.note.Node> List<T> getChildNodes(Class<T> type) {
        return com.aspose.note.system.collections.Generic.List.toJava(getChildNodesInternal(type));
    }

    <T extends Node> com.aspose.note.system.collections.Generic.List<T> getChildNodesInternal(Class<T> type) {
        com.aspose.note.system.collections.Generic.List<T> nodes = new com.aspose.note.system.collections.Generic.List<T>();
        this.collectNodes(type, nodes, getChildren());
        return nodes;
    }

    /**
     * Appends new child
     */
    public INotebookChildNode appendChild(INotebookChildNode newChild) {
        return getChildren().addChild(newChild);
    }

    /**
     * Removes notebook child
     */
    public INotebookChildNode removeChild(INotebookChildNode oldChild) {
        return getChildren().removeChild(oldChild);
    }

    /**
     * Loads child document from file.
     */
    public void loadChildDocument(String fileName) {
        loadChildDocument(fileName, null);
    }

    /**
     * Loads child document from file.
     */
    public void loadChildDocument(String fileName, LoadOptions loadOptions) {
        if (loadOptions == null) {
            loadOptions = new LoadOptions();
        }
        getChildren().restoreChild(new Document(fileName, loadOptions));
    }

    /**
     * Loads child document from input stream.
     */
    public void loadChildDocument(InputStream stream) {
        loadChildDocumentInternal(ByteStream.fromJava(stream));
    }

    /**
     * Loads child document from input stream.
     */
    void loadChildDocumentInternal(ByteStream stream) {
        loadChildDocumentInternal(stream, null);
    }

    /**
     * Loads child document from input stream.
     */
    public void loadChildDocument(InputStream stream, LoadOptions loadOptions) {
        loadChildDocumentInternal(ByteStream.fromJava(stream), loadOptions);
    }

    /**
     * Loads child document from input stream.
     */
    void loadChildDocumentInternal(ByteStream stream, LoadOptions loadOptions) {
        if (loadOptions == null) {
            loadOptions = new LoadOptions();
        }
        getChildren().restoreChild(new Document(stream, loadOptions));
    }

    /**
     * Loads child notebook from file.
     */
    public void loadChildNotebook(String fileName) {
        loadChildNotebook(fileName, null);
    }

    /**
     * Loads child notebook from file.
     */
    public void loadChildNotebook(String fileName, NotebookLoadOptions loadOptions) {
        if (loadOptions == null) {
            loadOptions = new NotebookLoadOptions();
        }

        getChildren().restoreChild(new Notebook(fileName, loadOptions));
    }

    /**
     * Loads child notebook from input stream.
     */
    public void loadChildNotebook(InputStream stream) {
        loadChildNotebookInternal(ByteStream.fromJava(stream));
    }

    /**
     * Loads child notebook from input stream.
     */
    void loadChildNotebookInternal(ByteStream stream) {
        loadChildNotebookInternal(stream, null);
    }

    /**
     * Loads child notebook from input stream.
     */
    public void loadChildNotebook(InputStream stream, NotebookLoadOptions loadOptions) {
        loadChildNotebookInternal(ByteStream.fromJava(stream), loadOptions);
    }

    /**
     * Loads child notebook from input stream.
     */
    void loadChildNotebookInternal(ByteStream stream, NotebookLoadOptions loadOptions) {
        if (loadOptions == null) {
            loadOptions = new NotebookLoadOptions();
        }

        getChildren().restoreChild(new Notebook(stream, loadOptions));
    }

    /**
     * Saves {@link Notebook} to a file.
     */
    public void save(String fileName) throws IOException {
        NotebookWriter.save(this, fileName);
    }

    /**
     * Saves {@link Notebook} to a stream.
     */
    public void save(OutputStream outputStream) throws IOException {
        saveInternal(outputStream);
    }

    /**
     * Saves {@link Notebook} to a stream.
     */
    void saveInternal(OutputStream outputStream) throws IOException {
        NotebookWriter.save(this, outputStream);
    }

    /**
     * Saves {@link Notebook} to specified format.
     */
    public void save(String fileName, int saveAs) throws IOException {
        NotebookWriter.save(this, fileName, saveAs);
    }

    /**
     * Saves {@link Notebook} to specified format.
     */
    public void save(OutputStream outputStream, int saveAs) throws IOException {
        saveInternal(outputStream, saveAs);
    }

    /**
     * Saves {@link Notebook} to specified format.
     */
    void saveInternal(OutputStream outputStream, int saveAs) throws IOException {
        NotebookWriter.save(this, outputStream, saveAs);
    }

    /**
     * Saves {@link Notebook} with specified save options.
     */
    public void save(String fileName, NotebookSaveOptions options) throws IOException {
        NotebookWriter.save(this, fileName, options);
    }

    /**
     * Saves {@link Notebook} with specified save options.
     */
    public void save(OutputStream outputStream, NotebookSaveOptions options) throws IOException {
        saveInternal(outputStream, options);
    }

    /**
     * Saves {@link Notebook} with specified save options.
     */
    void saveInternal(OutputStream outputStream, NotebookSaveOptions options) throws IOException {
        NotebookWriter.save(this, outputStream, options);
    }

    void load(String fileName, NotebookLoadOptions loadOptions) {
        StreamHandle handle = FileSystem.open(PathHelper.getFullPath(fileName), 3, 1);
        try {
            loadOptions.setFilePath(fileName);
            this.load(handle, loadOptions);
        } finally {
            if (handle != null) {
                handle.dispose();
            }
        }
    }

    void load(ByteStream stream, NotebookLoadOptions loadOptions) {
        NotebookLoader loader = new NotebookLoader();
        loader.loadNotebook(stream, this, loadOptions);
    }

    private <T extends Node> void collectNodes(Class<T> type, com.aspose.note.system.collections.Generic.List<T> nodes, IEnumerable data) {
        for (Object o : data) {
            T node = (T) Casts.tryCast(o, type);
            if (node != null) {
                nodes.addItem(node);
            }

            Notebook notebook = Casts.tryCast(o, Notebook.class);
            if (notebook != null) {
                nodes.addRange(notebook.getChildNodesInternal(type));
            }

            Document document = Casts.tryCast(o, Document.class);
            if (document != null) {
                nodes.addRange(document.getChildNodesInternal(type));
            }
        }
    }
}
