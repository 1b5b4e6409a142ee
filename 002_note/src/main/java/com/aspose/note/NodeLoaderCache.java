package com.aspose.note;

import com.aspose.note.internal.io.FileStream;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.system.collections.Generic.Dictionary;

class NodeLoaderCache implements NodeResolver, DocumentResolver {

    private final String path;
    private final NotebookLoadOptions loadOptions;
    /**
     * Both maps are keyed by the exact path string, so two spellings of the same file are cached
     * separately.
     */
    private final Dictionary<String, Document> documents = new Dictionary<>();
    private final Dictionary<String, Notebook> notebooks = new Dictionary<>();

    public NodeLoaderCache(String path, NotebookLoadOptions loadOptions) {
        this.path = path;
        this.loadOptions = loadOptions;
    }

    @Override
    public final DocumentNodeRef resolveDocument(FileEntry fileEntry, NodeMetadata metadata) {
        if (this.documents.containsKey(fileEntry.getPath())) {
            return new DocumentNode(this.documents.get_Item(fileEntry.getPath()), metadata);
        }
        // Instant loading opens and parses the file at once; otherwise nothing is read until the
        // lazy node is used.
        if (this.loadOptions.getInstantLoading()) {
            return new DocumentNode(this.loadDocumentFromFile(fileEntry), metadata);
        }
        LoadOptions options = this.createLoadOptions(fileEntry);
        return new LazyDocumentNode(fileEntry.getPath(), options, metadata);
    }

    @Override
    public final NotebookNodeRef resolveNotebook(FileEntry fileEntry, NodeMetadata metadata) {
        if (this.notebooks.containsKey(fileEntry.getPath())) {
            return new NotebookNode(this.notebooks.get_Item(fileEntry.getPath()), metadata);
        }
        if (this.loadOptions.getInstantLoading()) {
            return new NotebookNode(this.loadNotebookFromFile(fileEntry), metadata);
        }
        NotebookLoadOptions options = this.createNotebookLoadOptions(fileEntry);
        return new LazyNotebookNode(fileEntry.getPath(), options, metadata);
    }

    /**
     * The entry is not used; every document gets default LoadOptions.
     */
    private LoadOptions createLoadOptions(FileEntry fileEntry) {
        return new LoadOptions();
    }

    private NotebookLoadOptions createNotebookLoadOptions(FileEntry fileEntry) {
        NotebookLoadOptions options = new NotebookLoadOptions();
        // A child notebook inherits only the instant-loading flag from the parent's options.
        options.setInstantLoading(this.loadOptions.getInstantLoading());
        return options;
    }

    @Override
    public final Document toDocument(FileEntry entry, Stream stream) {
        if (this.documents.containsKey(entry.getPath())) {
            return this.documents.get_Item(entry.getPath());
        }
        LoadOptions options = this.createLoadOptions(entry);
        // The document is added to the cache only after it is constructed, so a load that throws
        // leaves no entry behind, and FileLoader can then retry the same stream as a notebook.
        Document document = new Document(stream.toInputStream(), options);
        this.documents.addItem(entry.getPath(), document);
        return document;
    }

    private Document loadDocumentFromFile(FileEntry entry) {
        if (this.documents.containsKey(entry.getPath())) {
            return this.documents.get_Item(entry.getPath());
        }
        // The stream is disposed in the finally block whether the load succeeds or throws.
        FileStream stream = new FileStream(entry.getPath(), 3, 1);
        try {
            return this.toDocument(entry, stream);
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    @Override
    public final Notebook toNotebook(FileEntry entry, Stream stream) {
        if (this.notebooks.containsKey(entry.getPath())) {
            return this.notebooks.get_Item(entry.getPath());
        }
        NotebookLoadOptions options = this.createNotebookLoadOptions(entry);
        Notebook notebook = new Notebook();
        // The notebook is given its own path as well as the stream, together with options derived
        // from this cache's options.
        notebook.load(entry.getPath(), stream, options);
        this.notebooks.addItem(entry.getPath(), notebook);
        return notebook;
    }

    private Notebook loadNotebookFromFile(FileEntry entry) {
        if (this.notebooks.containsKey(entry.getPath())) {
            return this.notebooks.get_Item(entry.getPath());
        }
        FileStream stream = new FileStream(entry.getPath(), 3, 1);
        try {
            return this.toNotebook(entry, stream);
        } finally {
            if (stream != null) stream.dispose();
        }
    }
}
