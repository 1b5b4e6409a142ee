/*
 * Base for builders that produce a RevisionRecord holding one ObjectList. Subclasses fill a node
 * list in populate, and build wraps that list with a header offset taken from the context and an
 * invalid chunk reference.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.binformat.CbChunkReference;
import com.aspose.note.internal.records.ObjectHeader;
import com.aspose.note.internal.records.ObjectList;
import com.aspose.note.internal.records.RevisionRecord;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.system.collections.Generic.List;

public abstract class AbstractRevisionBuilder<TRevisionContext extends RevisionContext> extends RevisionBase {

    final protected TRevisionContext context;

    /**
     * The cast is unchecked, so the context passed in must really be of the subclass's context
     * type. A mismatch shows up only where the typed field is used.
     */
    protected AbstractRevisionBuilder(RevisionContext context) {
        super(context);
        //noinspection unchecked
        this.context = (TRevisionContext) context;
    }

    public RevisionRecord build() {
        RevisionRecord revisionRecord = new RevisionRecord(new List<ObjectList>(1));

        List<VisitableNode> nodes = new List<VisitableNode>();
        this.populate(nodes);

        // populate must run first, because the offset is requested with the final node count.
        revisionRecord.getLists().addItem(new ObjectList(
                new ObjectHeader(this.context.getOffset(nodes.size()), 0L),
                nodes,
                CbChunkReference.createInvalid()));

        return revisionRecord;
    }

    protected abstract void populate(List<VisitableNode> nodes);

    @Override
    public Object create() {
        return build();
    }
}
