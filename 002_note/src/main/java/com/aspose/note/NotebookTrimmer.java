/*
 * Replaces, after the first preservedCount entries, every notebook child entry whose node type is
 * 0 with an EvaluationPlaceholderNode carrying that entry's parent scope. Entries of other types
 * keep their places. build runs the wrapped builder and then trims the result.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

class NotebookTrimmer implements ModelBuilder {
    private final ModelBuilder<Notebook> source;
    private final int preservedCount;

    public NotebookTrimmer(ModelBuilder<Notebook> source, int preservedCount) {
        this.source = source;
        this.preservedCount = preservedCount;
    }

    public Notebook trim() {
        Notebook notebook = source.build();

        // children of node type 0 beyond preservedCount are replaced by placeholders
        Dictionary<Integer, NodeMetadata> offsets = new Dictionary<Integer, NodeMetadata>();
        // The index counts every entry, not just type 0, so it matches the position in the
        // children list.
        int index = 0;
        int documentCount = 0;

        Iterator iterator = notebook.getChildren().getEntries().iterator();
        while (iterator.hasNext()) {
            NotebookChildEntry info = (NotebookChildEntry) iterator.next();
            if (info.getNodeType() == 0) {
                ++documentCount;

                // With preservedCount 2 and types [0,1,0,0,0], positions 3 and 4 are recorded. A
                // count of 0 or below records every type-0 entry.
                if (documentCount > preservedCount) {
                    offsets.addItem(index, info.getParentScope());
                }
            }

            index += 1;
        }

        for (KeyValuePair<Integer, NodeMetadata> skip : offsets) {
            // Removing and inserting at the same index keeps the list length and the positions of
            // the other recorded indices unchanged.
            notebook.getChildren().removeAt(skip.getKey());
            notebook.getChildren().insert(skip.getKey(), new EvaluationPlaceholderNode(skip.getValue()));
        }

        return notebook;
    }

    @Override
    public Object build() {
        return trim();
    }
}
