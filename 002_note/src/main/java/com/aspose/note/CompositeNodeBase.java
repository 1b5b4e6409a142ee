package com.aspose.note;

import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentException;

/**
 * The base class for nodes which implement ICompositeNode.
 */
public abstract class CompositeNodeBase extends Node implements ICompositeNode {
    ///  <summary>
    ///  Initializes a new instance of the <see cref="CompositeNodeBase" /> class.
    ///  </summary>
    ///  <param name="nodeType">Type of the node.</param>
    protected CompositeNodeBase(int nodeType) {
        super(nodeType);
    }

    abstract List<INode> getChildNodesInternal(int type);

    abstract <T1 extends INode> List<T1> getChildNodesInternal(Class<T1> typeT1);

    @Override
    protected void setDocument(Document value) {
        // Pushes the document down to every descendant. Nodes that already hold an equal document
        // are skipped, including those already reached through a nested composite.
        super.setDocument(value);

        List<Node> childNodes = getChildNodesInternal(Node.class);
        for (Node node : childNodes) {
            if (!(node.getDocument() == null && value == null
                    || node.getDocument() != null && value != null && node.getDocument().equals(value))) {
                node.setDocument(value);
            }
        }
    }

    /**
     * A node with no document passes, and so does any node under a composite of no document (the
     * writers build such detached trees). Only a different non-null document, compared by
     * reference, throws.
     */
    protected final void checkDocument(Node node) {
        if (node != null && node.getDocument() != null && getDocument() != null) {
            if (node.getDocument() != getDocument())
                throw new ArgumentException("The node belongs to the other document.");
        }
    }
}
