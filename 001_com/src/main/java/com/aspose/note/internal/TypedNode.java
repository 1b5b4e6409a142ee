/*
 * Base for nodes that carry a node type and a key, both set once in the constructor; getLength
 * returns the type, and HierarchyNodeWriter switches on it to choose each child's writer.
 */
package com.aspose.note.internal;

public abstract class TypedNode<TId> implements SizeProvider {
    private int nodeType;
    private TId nodeKey;

    protected TypedNode(int nodeType, TId nodeKey) {
        this.setNodeType(nodeType);
        this.setNodeKey(nodeKey);
    }

    @Override
    public int getLength() {
        return this.nodeType;
    }

    private void setNodeType(int value) {
        nodeType = value;
    }

    public TId getNodeKey() {
        return this.nodeKey;
    }

    private void setNodeKey(TId value) {
        this.nodeKey = value;
    }
}
