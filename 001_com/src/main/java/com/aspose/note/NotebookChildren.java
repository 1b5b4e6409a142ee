/*
 * Holds a notebook's children as an ordered list of lazy descriptors, plus info for unresolved
 * items keyed by guid. Enumeration and getChild return nodes produced by the descriptors, while
 * getEntries exposes the descriptors themselves. addChild appends a new document or notebook,
 * removeChild drops the first entry matching both guid and node identity, and restoreChild
 * reinserts a child whose guid is in the stored info at the position its level implies.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.CastingEnumerator;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

class NotebookChildren implements IGenericEnumerable<INotebookChildNode> {

    private final IGenericList<LazyNodeDescriptor> entries = new List<LazyNodeDescriptor>();
    /**
     * Not final: the two-argument constructor replaces this empty map with the caller's map, which
     * is then shared rather than copied.
     */
    private IGenericDictionary<ByteArrayWrapper2, NodeInfo> infoByGuid = new Dictionary<ByteArrayWrapper2, NodeInfo>();

    NotebookChildren() {
    }

    NotebookChildren(IGenericList<ChildNodeDescriptor> entries) {
        this();
        for (ChildNodeDescriptor entry : entries) {
            addEntry(entry);
        }
    }

    NotebookChildren(IGenericList<ChildNodeDescriptor> entries,
                     IGenericDictionary<ByteArrayWrapper2, NodeInfo> infoByGuid) {
        // Entries are wrapped first; the caller's map is assigned afterwards, replacing the
        // default one.
        this(entries);
        this.infoByGuid = infoByGuid;
    }


    public int count() {
        return entries.size();
    }

    /**
     * Unlike getEntries, this returns the node, not its descriptor.
     */
    public INotebookChildNode getChild(int index) {
        LazyNodeDescriptor descriptor = entries.get_Item(index);
        return descriptor.getNode();
    }

    @Override
    public IGenericEnumerator<INotebookChildNode> iterator() {
        return new NodeIterator(this.entries);
    }

    public IGenericEnumerable<ChildNodeDescriptor> getEntries() {
        IGenericEnumerable<ChildNodeDescriptor> entries = new IGenericEnumerable<ChildNodeDescriptor>() {
            @Override
            public IGenericEnumerator<ChildNodeDescriptor> iterator() {
                // Each enumeration starts a new iterator over the live list, so later additions
                // and removals show up.
                return new CastingEnumerator<LazyNodeDescriptor, ChildNodeDescriptor>(NotebookChildren.this.entries.iterator());
            }
        };
        return entries;
    }

    void addEntry(ChildNodeDescriptor entry) {
        entries.addItem(wrap(entry));
    }

    void insertEntry(int index, ChildNodeDescriptor entry) {
        entries.insertItem(index, wrap(entry));
    }

    void removeEntryAt(int index) {
        entries.removeAt(index);
    }

    INotebookChildNode addChild(INotebookChildNode child) {
        if (child == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // createDescriptor throws for a child that is neither a Document nor a Notebook, so
        // nothing is added then.
        LazyNodeDescriptor descriptor = wrap(createDescriptor(child));
        entries.addItem(descriptor);
        return child;
    }

    INotebookChildNode removeChild(INotebookChildNode child) {
        if (child == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        for (int i = 0; i < entries.size(); i++) {
            LazyNodeDescriptor node = entries.get_Item(i);
            // Both the guid and the node reference must match; only the first match is removed,
            // and a child that is not found is still returned without error.
            if (ByteArrayWrapper2.areEqual(node.getDescriptor().getGuid(), child.getGuidInternal()) &&
                    node.getNode() == child) {
                entries.removeAt(i);
                break;
            }
        }
        return child;
    }

    boolean restoreChild(INotebookChildNode child) {
        NodeInfo[] info = new NodeInfo[] {null};
        // The child's guid is wrapped in a new key; info[0] receives the stored info when the guid
        // is found.
        boolean restorable = infoByGuid.tryGetValue(new com.aspose.note.internal.ByteArrayWrapper2(child.getGuidInternal()), info);
        NodeInfo auxInfo = info[0];

        if (restorable) {
            int index = 0;
            // Skips every entry whose level is at most the stored one, so the child goes after
            // equal levels: levels 1, 2, 2, 5 with stored level 2 give index 3.
            while (index < entries.size() &&
                    entries.get_Item(index).getDescriptor().getLevel() <= auxInfo.getLevel()) {
                index++;
            }
            // The restored descriptor uses the stored info, so a Document takes its display name
            // from it.
            insertEntry(index, createDescriptor(child, auxInfo));
            return true;
        }
        // Unknown guid: nothing is inserted.
        return false;
    }

    private LazyNodeDescriptor wrap(ChildNodeDescriptor descriptor) {
        return new LazyNodeDescriptor(descriptor);
    }

    /**
     * Document is checked before Notebook; a Document gets a DocumentNode whose info comes from
     * the document itself.
     */
    private ChildNodeDescriptor createDescriptor(INotebookChildNode child) {
        Document document = Casts.as(child, Document.class);
        if (document != null) {
            return new DocumentNode(document);
        }

        Notebook notebook = Casts.as(child, Notebook.class);
        if (notebook != null) {
            return new NewNotebookNode(notebook);
        }

        // Any other child type is rejected with an ArgumentException.
        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }

    private ChildNodeDescriptor createDescriptor(INotebookChildNode child, NodeInfo info) {
        Document document = Casts.as(child, Document.class);
        if (document != null) {
            return new DocumentNode(document, info);
        }

        Notebook notebook = Casts.as(child, Notebook.class);
        if (notebook != null) {
            return new NewNotebookNode(notebook, info);
        }

        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
    }
}
