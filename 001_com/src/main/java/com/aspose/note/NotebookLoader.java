/*
 * Reads notebook content and fills a Notebook object from it. loadNotebook parses the stream into
 * a GroupNode and passes it to loadNotebookData. loadNotebookData links a child loader, an entry
 * reader and an entry index, obtains a ModelFactory through EvaluationResolver.resolve, and starts
 * the conversion by asking the notebook holder for its model.
 */
package com.aspose.note;

import com.aspose.note.internal.GroupNode;
import com.aspose.note.internal.GroupNodeReader;
import com.aspose.note.internal.io.ByteStream;

class NotebookLoader {
    public void loadNotebook(ByteStream notebookStream, Notebook notebook, NotebookLoadOptions loadOptions) {
        GroupNode content = GroupNodeReader.read(notebookStream);
        loadNotebookData(notebook, content, loadOptions);
    }

    public void loadNotebookData(Notebook notebook, GroupNode content, NotebookLoadOptions loadOptions) {
        ModelFactory2 factory = new ModelFactory2();
        ModelFactory modelFactory = new com.aspose.note.internal.EvaluationResolver().resolve(factory);
        NotebookChildLoader loader = new NotebookChildLoader(loadOptions);
        EntryReader reader = new EntryReader(loader);
        EntryIndex index = new EntryIndex(loadOptions, reader);
        ModelHolder<Notebook> holder = modelFactory.buildNotebook(notebook, content, new NodeFactory(index, loader));
        // The return value is unused; only the call itself is needed.
        holder.getModel();
    }
}
