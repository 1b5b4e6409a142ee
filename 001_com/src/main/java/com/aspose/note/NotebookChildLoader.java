package com.aspose.note;

import com.aspose.note.internal.io.Stream;
import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * Reuses documents and notebooks already read from streams, keyed by path.
 */
class NotebookChildLoader implements NotebookOpener
{
    private final NotebookLoadOptions loadOptions;
    private final Dictionary<String, Document> documentsByPath = new Dictionary<String, Document>();
    private final Dictionary<String, Notebook> notebooksByPath = new Dictionary<String, Notebook>();

    public NotebookChildLoader(NotebookLoadOptions loadOptions)
    {
        this.loadOptions = loadOptions;
    }

    @Override
    public DocumentNodeDescriptor openDocument(NodeReference entry, NodeInfo nodeInfo) {
        // Only readDocument fills this cache. Opening an uncached path twice loads it twice, or
        // makes two lazy nodes.
        if (documentsByPath.containsKey(entry.getPath())) {
            return new DocumentNode(documentsByPath.get_Item(entry.getPath()), nodeInfo);
        }

        LoadOptions options = createLoadOptions(entry);
        // With instant loading the document is read now; otherwise loading waits in the lazy node.
        return loadOptions.getInstantLoading() ?
                new DocumentNode(new Document(entry.getPath(), options), nodeInfo) :
                new LazyDocumentNode(options, nodeInfo);
    }

    @Override
    public NotebookNode openNotebook(NodeReference entry, NodeInfo nodeInfo) {
        if (notebooksByPath.containsKey(entry.getPath())) {
            return new NewNotebookNode(notebooksByPath.get_Item(entry.getPath()), nodeInfo);
        }

        NotebookLoadOptions options = createNotebookLoadOptions(entry);
        return loadOptions.getInstantLoading() ?
                new NewNotebookNode(new Notebook(entry.getPath(), options), nodeInfo) :
                new LoadedNotebookNode(options, nodeInfo);
    }

    @Override
    public Document readDocument(NodeReference entry, Stream stream)
    {
        LoadOptions options = createLoadOptions(entry);
        Document document = new Document(stream, options);
        documentsByPath.addItem(entry.getPath(), document);
        return document;
    }

    @Override
    public Notebook readNotebook(NodeReference entry, Stream stream)
    {
        NotebookLoadOptions options = createNotebookLoadOptions(entry);
        Notebook notebook = new Notebook(stream, options);
        notebooksByPath.addItem(entry.getPath(), notebook);
        return notebook;
    }

    /**
     * Only the path is set here; the instant-loading choice goes to child notebooks alone.
     */
    private LoadOptions createLoadOptions(NodeReference entry) {
        LoadOptions options = new LoadOptions();
        options.setFilePath(entry.getPath());
        return options;
    }

    private NotebookLoadOptions createNotebookLoadOptions(NodeReference entry) {
        NotebookLoadOptions options = new NotebookLoadOptions();
        options.setFilePath(entry.getPath());
        // Child notebooks inherit the choice, so a whole tree loads the same way.
        options.setInstantLoading(loadOptions.getInstantLoading());
        return options;
    }
}
