package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * Builds one file node list for a document: subclasses append the nodes, and build wraps them in a
 * single fragment whose list id is registered with the node count in the document's id map.
 */
abstract class CommandBuilderBase<T extends IDocumentContext> implements IRevisionObjectProvider<FileNodeList> {
    protected final T proxy;

    protected CommandBuilderBase(T proxy) {
        this.proxy = proxy;
    }

    /**
     * Appends the nodes of the list.
     */
    protected abstract void build(List<FileNode> nodes);

    /**
     * Every call runs build(nodes) again, so getRevisionObject returns a fresh list each time.
     */
    public FileNodeList build() {
        List<FileNode> nodes = new List<FileNode>();
        build(nodes);
        List<FileNodeListEntry> fragments = new List<FileNodeListEntry>();
        // The node count is the key for the list id. The one fragment has sequence 0 and
        // FileChunkReferenceSmall.maxValue() as its next-fragment reference.
        fragments.addItem(new FileNodeListEntry(new ChunkReader(proxy.getIdAt(nodes.size()), 0L), nodes,
                FileChunkReferenceSmall.maxValue()));
        return new FileNodeList(fragments);
    }

    @Override
    public FileNodeList getRevisionObject() {
        return build();
    }
}
