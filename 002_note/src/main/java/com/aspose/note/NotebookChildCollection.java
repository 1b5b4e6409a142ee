/*
 * Holds the ordered children of a notebook, wrapping each entry in a LazyNodeEntry so a child's
 * node is loaded only when it is first read. Children can be added as raw entries or as Document
 * or Notebook nodes, and insertSorted places a node by the order stored in the Guid-to-metadata
 * map. Enumerating the collection yields nodes, which loads them, while getEntries yields the
 * entries without loading.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.CastEnumerator;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

class NotebookChildCollection implements IGenericEnumerable<INotebookChildNode> {

    /**
     * Every element is a LazyNodeEntry, because add and insert both go through wrap.
     */
    private final IGenericList<LazyNodeEntry> nodes = new List<>();
    /**
     * Empty unless the three-argument constructor supplies a map; with the empty map, insertSorted
     * always appends.
     */
    private IGenericDictionary<Guid, NodeMetadata> metadataByGuid = new Dictionary<>();

    NotebookChildCollection() {
    }

    NotebookChildCollection(IGenericList<NotebookChildEntry> nodes) {
        this();
        for (NotebookChildEntry node : nodes) {
            add(node);
        }
    }

    NotebookChildCollection(IGenericList<NotebookChildEntry> nodes, IGenericDictionary<Guid, NodeMetadata> metadataByGuid) {
        this(nodes);
        // The given map replaces the default empty one after the entries have been added, so
        // building the list does not depend on it.
        this.metadataByGuid = metadataByGuid;
    }

    public int count() {
        return nodes.size();
    }

    public INotebookChildNode getChild(int index) {
        // Reading a child by index may load that child's node.
        return nodes.get_Item(index).getNode();
    }

    @Override
    public IGenericEnumerator<INotebookChildNode> iterator() {
        return new ChildNodeEnumerator(nodes);
    }

    public IGenericEnumerable<NotebookChildEntry> getEntries() {
        return new IGenericEnumerable<NotebookChildEntry>() {

            @Override
            public IGenericEnumerator<NotebookChildEntry> iterator() {
                // Casts the LazyNodeEntry items to NotebookChildEntry without calling getNode, so
                // no node is loaded.
                return new CastEnumerator<>(nodes.iterator());
            }
        };
    }

    void add(NotebookChildEntry entry) {
        nodes.addItem(wrap(entry));
    }

    void insert(int index, NotebookChildEntry entry) {
        nodes.insertItem(index, wrap(entry));
    }

    void removeAt(int index) {
        nodes.removeAt(index);
    }

    INotebookChildNode appendChild(INotebookChildNode newChild) {
        if (newChild == null) {
            throw new ArgumentNullException("newChild", "The argument cannot be a null reference.");
        }
        add(toEntry(newChild));
        return newChild;
    }

    INotebookChildNode removeChild(INotebookChildNode oldChild) {
        if (oldChild == null) {
            throw new ArgumentNullException("oldChild", "The argument cannot be a null reference.");
        }
        for (int i = 0; i < nodes.size(); i++) {
            LazyNodeEntry node = nodes.get_Item(i);
            // A match needs both an equal Guid and the same node instance; the Guid check comes
            // first, so getNode, which may load the node, runs only for entries whose Guid
            // matches.
            if (Guid.areEqual(node.getParentScope().getGuid(), oldChild.getGuidInternal()) &&
                    node.getNode() == oldChild) {
                nodes.removeAt(i);
                // Only the first match is removed; if nothing matches, the collection is unchanged
                // and oldChild is still returned.
                break;
            }
        }
        return oldChild;
    }

    /**
     * Inserts the child before the first entry whose order is greater, so entries with equal order
     * keep the order in which they were added. When no metadata is stored for the child, it is
     * appended at the end and false is returned.
     */
    boolean insertSorted(INotebookChildNode newChild) {
        NodeMetadata[] metadatas = {null};
        boolean stored = metadataByGuid.tryGetValue(newChild.getGuidInternal().copy(), metadatas);
        NodeMetadata metadata = metadatas[0];
        if (stored) {
            int i;
            // For example, with stored orders [1, 2, 2, 5] and a new child of order 2, the loop
            // stops at index 3 (order 5), so the child goes after both 2s and before the 5.
            for (i = 0; i < nodes.size(); i++) {
                if (nodes.get_Item(i).getParentScope().getOrder() > metadata.getOrder()) {
                    break;
                }
            }
            // The stored metadata, including its order, is attached to the new entry, so later
            // sorted inserts can compare against it.
            insert(i, toEntryWithMetadata(newChild, metadata));
            return true;
        }
        appendChild(newChild);
        return false;
    }

    private LazyNodeEntry wrap(NotebookChildEntry entry) {
        return new LazyNodeEntry(entry);
    }

    private NotebookChildEntry toEntry(INotebookChildNode newChild) {
        // Only Document and Notebook nodes are accepted; any other type throws ArgumentException.
        Document document = Casts.safeCast(newChild, Document.class);
        if (document != null) {
            return new DocumentNode(document);
        }

        Notebook notebook = Casts.safeCast(newChild, Notebook.class);
        if (notebook != null) {
            return new NotebookNode(notebook);
        }

        throw new ArgumentException("The node's type is not supported.");
    }

    private NotebookChildEntry toEntryWithMetadata(INotebookChildNode newChild, NodeMetadata metadata) {
        Document document = Casts.safeCast(newChild, Document.class);
        if (document != null) {
            return new DocumentNode(document, metadata);
        }

        Notebook notebook = Casts.safeCast(newChild, Notebook.class);
        if (notebook != null) {
            return new NotebookNode(notebook, metadata);
        }

        throw new ArgumentException("The node's type is not supported.");
    }
}
