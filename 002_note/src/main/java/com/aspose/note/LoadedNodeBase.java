/*
 * Base for child entries whose metadata and node type are fixed at construction. Subclasses supply
 * only getNode, which decides how the node is produced.
 */
package com.aspose.note;

abstract class LoadedNodeBase implements NotebookChildEntry {

    private NodeMetadata metadata;
    private int nodeType;

    protected LoadedNodeBase(NodeMetadata metadata, int nodeType) {
        setMetadata(metadata);
        setNodeType(nodeType);
    }

    @Override
    public NodeMetadata getParentScope() {
        // The metadata object given to the constructor is returned as is, and may be null.
        return metadata;
    }

    private void setMetadata(NodeMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getNodeType() {
        return nodeType;
    }

    private void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    @Override
    public abstract INotebookChildNode getNode();
}
