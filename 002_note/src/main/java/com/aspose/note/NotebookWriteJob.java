package com.aspose.note;

import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.layout.RevisionSerializer;
import com.aspose.note.internal.layout.SyncInvoker;

/**
 * Loads a notebook from its table of contents stream. The sections and nested notebooks are found
 * beside the file at path; with evaluation limits only some of them are loaded.
 */
class NotebookWriteJob {
    private final String path;
    private final Stream stream;
    private final Notebook notebook;
    private final NotebookLoadOptions loadOptions;

    public NotebookWriteJob(String path, Stream stream, Notebook notebook, NotebookLoadOptions loadOptions) {
        this.path = path;
        this.stream = stream;
        this.notebook = notebook;
        this.loadOptions = loadOptions;
    }

    public void write() {
        // The whole table of contents is read from the stream before any child file is resolved.
        ItemGroup group = RevisionSerializer.read(stream);
        // The cache and the index share the path and load options, so children are looked up
        // beside the same file.
        NodeLoaderCache cache = new NodeLoaderCache(path, loadOptions);
        FileIndex index = new FileIndex(path, loadOptions, new FileLoader(cache));
        ModelBuilderFactory builders = new SyncInvoker().wrap(new DocumentReaderFactory());
        // The result is built into the given notebook rather than a new one, so the return value
        // of build() is not needed.
        builders.buildNotebook(notebook, group, new FileIndexNodeFactory(index, cache)).build();
    }
}
