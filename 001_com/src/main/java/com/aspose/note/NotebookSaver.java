/*
 * Saves a Notebook by first planning a NotebookSaveTask, then writing the notebook file and, when
 * required, saving each planned entry. The file is written only for SaveFormat.One: the notebook
 * and the task's entries are converted into a RootNode through the DefaultConverterFactory and
 * passed to GroupNodeFileWriter. Entries are then saved one by one unless saving is deferred or no
 * file path is set. writeContent, saveNodes and saveNode are protected, so a subclass can replace
 * individual steps.
 */
package com.aspose.note;

import com.aspose.note.internal.ConvertingEnumerator;
import com.aspose.note.internal.GroupNodeFileWriter;
import com.aspose.note.internal.RootNode;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.IEnumerator;
import com.aspose.note.system.exceptions.ArgumentException;

import java.io.IOException;
import java.io.OutputStream;

class NotebookSaver {

    private final DefaultConverterFactory factory;

    public NotebookSaver(final DefaultConverterFactory fact) {
        factory = fact;
    }

    public void save2(final Notebook notebook, final OutputStream stream, final NotebookSaveOptions options) throws IOException {
        final NotebookSaveTask task = new NotebookSavePlanner(notebook, options).plan();
        writeContent(task, stream);
        // Entries are saved here only when deferred saving is off and a file path is set.
        if (!shouldSaveNodesSeparately(options)) {
            saveNodes(task);
        }
    }

    protected void writeContent(final NotebookSaveTask task, final OutputStream stream) throws IOException {
        if (task.getSaveOptions().getSaveFormat() != SaveFormat.One) {
            return;
        }
        GroupNodeFileWriter.save(stream, (RootNode) factory.createNotebookConverter(task.getNotebook(), new NodeEnumerable(task.getEntries())).create());
    }

    protected void saveNodes(final NotebookSaveTask task) throws IOException {
        for (NodeWithText entry : task.getEntries()) {
            saveNode(entry);
        }
    }

    protected void saveNode(final NodeWithText node) throws IOException {
        // An ArgumentException from one entry is swallowed, so saveNodes moves on to the next
        // entry.
        try {
            // An entry may be a document save or a notebook save; both checks run, and a notebook
            // entry calls Notebook.save with its own target and options.
            final SaveOperation operation1 = Casts.tryCast(node, SaveOperation.class);
            if (operation1 != null) {
                operation1.getDocument().save(operation1.getTarget(), operation1.getSaveOptions());
            }
            final NotebookSaveEntry entry = Casts.tryCast(node, NotebookSaveEntry.class);
            if (entry != null) {
                entry.getNotebook().save(entry.getTarget(), entry.getSaveOptions());
            }
        } catch (ArgumentException ae) {
            // ignored
        }
    }

    private boolean shouldSaveNodesSeparately(final NotebookSaveOptions options) {
        return options.getDeferredSaving() || options.getFilePath() == null;
    }

    /**
     * Presents the task's entry list as notebook child nodes by mapping each NodeWithText to
     * getNode during iteration; each iterator() call starts a new enumerator.
     */
    private static class NodeEnumerable implements IGenericEnumerable<INotebookChildNode> {

        private final IGenericList<NodeWithText> nodes;

        public NodeEnumerable(IGenericList<NodeWithText> nodes) {
            this.nodes = nodes;
        }

        @Override
        public IGenericEnumerator<INotebookChildNode> iterator() {
            return new NodeEnumerator(nodes);
        }

        public IEnumerator getEnumerator() {
            return iterator();
        }

        private static class NodeEnumerator extends ConvertingEnumerator<NodeWithText, INotebookChildNode> {

            public NodeEnumerator(IGenericList<NodeWithText> list) {
                super(list);
            }

            @Override
            protected INotebookChildNode convert(NodeWithText node) {
                return node.getNode();
            }
        }
    }
}
