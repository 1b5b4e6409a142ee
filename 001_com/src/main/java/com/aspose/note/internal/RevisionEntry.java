/*
 * Record of one revision entry: parent and child handles, a record list, a file node id, and three
 * handle lists, all held in final fields. PageLocator filters these entries by file node id. It
 * reads the child as a node or manifest handle and reads the context's properties for extra data.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

public class RevisionEntry {
    private final RecordList context;
    private final long fileNodeId;
    private final ObjectHandle parent;
    private final ObjectHandle child;
    private final IGenericList<ObjectHandle> children;
    private final IGenericList<ObjectHandle> references;
    private final IGenericList<ObjectHandle> extras;

    /**
     * Through the constructor chain, child defaults to null and the three lists default to empty.
     */
    public RevisionEntry(ObjectHandle parent, RecordList context, long fileNodeId) {
        this(parent, context, fileNodeId, null);
    }

    public RevisionEntry(ObjectHandle parent, RecordList context, long fileNodeId, ObjectHandle child) {
        this(parent, context, fileNodeId, child, null);
    }

    public RevisionEntry(ObjectHandle parent, RecordList context, long fileNodeId, ObjectHandle child, IGenericList<ObjectHandle> children) {
        this(parent, context, fileNodeId, child, children, null);
    }

    public RevisionEntry(ObjectHandle parent, RecordList context, long fileNodeId, ObjectHandle child, IGenericList<ObjectHandle> children, IGenericList<ObjectHandle> references) {
        this(parent, context, fileNodeId, child, children, references, null);
    }

    public RevisionEntry(ObjectHandle parent, RecordList context, long fileNodeId, ObjectHandle child, IGenericList<ObjectHandle> children, IGenericList<ObjectHandle> references, IGenericList<ObjectHandle> extras) {
        this.context = context;
        this.fileNodeId = fileNodeId;
        this.parent = parent;
        this.child = child;
        // Null lists become new empty lists, so the list getters never return null. A non-null
        // list is stored as given, not copied, so changes made through it are visible here.
        this.children = children != null ? children : new List<ObjectHandle>();
        this.references = references != null ? references : new List<ObjectHandle>();
        this.extras = extras != null ? extras : new List<ObjectHandle>();
    }

    public ObjectHandle getParent() {
        return this.parent;
    }

    public ObjectHandle getChild() {
        return this.child;
    }

    public RecordList getContext() {
        return this.context;
    }

    public long getFileNodeId() {
        return this.fileNodeId;
    }

    public IGenericList<ObjectHandle> getChildren() {
        return this.children;
    }

    public IGenericList<ObjectHandle> getReferences() {
        return this.references;
    }

    public IGenericList<ObjectHandle> getExtras() {
        return this.extras;
    }

    @Override
    public String toString() {
        // Formats as the id, a semicolon and the parent; file node id 131140 gives "131140;"
        // followed by the parent's text.
        return StringHelper.format("{0};{1}", new Object[]{Casts.toText(Long.valueOf(this.getFileNodeId())), this.parent});
    }
}
