package com.aspose.note;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.IEnumerable;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.util.Arrays;

/**
 * The base class for all nodes which can contain {@link T} instances as children.
 */
public abstract class CompositeNode<T extends INode> extends CompositeNodeBase implements ICompositeNodeT<T> {
    /**
     * Children form a doubly linked list through their sibling links. Both ends are null when
     * there are no children.
     */
    private T firstChild;
    private T lastChild;

    ///  <summary>
    ///  Initializes a new instance of the <see cref="CompositeNode{T}" /> class.
    ///  </summary>
    ///  <param name="nodeType">Type of the node.</param>
    protected CompositeNode(int nodeType) {
        super(nodeType);
    }

    @Override
    public final boolean isComposite() {
        return true;
    }

    ///  <summary>
    ///  Gets the first child of the node.
    ///  </summary>
    ///  <value>
    ///  The first child.
    ///  </value>
    public T getFirstChild() {
        return firstChild;
    }

    ///  <summary>
    ///  Sets the first child of the node.
    ///  </summary>
    ///  <value>
    ///  The first child.
    ///  </value>
    private void setFirstChild(T value) {
        firstChild = value;
    }

    ///  <summary>
    ///  Gets the last child of the node.
    ///  </summary>
    ///  <value>
    ///  The last child.
    ///  </value>
    public T getLastChild() {
        return lastChild;
    }

    ///  <summary>
    ///  Sets the last child of the node.
    ///  </summary>
    ///  <value>
    ///  The last child.
    ///  </value>
    private void setLastChild(T value) {
        lastChild = value;
    }

    Node getInternalFirstChild() {
        return com.aspose.note.internal.Casts.tryCast(getFirstChild(), Node.class);
    }

    Node getInternalLastChild() {
        return com.aspose.note.internal.Casts.tryCast(getLastChild(), Node.class);
    }

    ///  <summary>
    ///  Gets an enumerator that can iterate through a collection. Enumerates over the direct children of the node only.
    ///  </summary>
    ///  <returns>
    ///  An <see cref="IEnumerator" /> that can be used to iterate through the collection.
    ///  </returns>
    @Override
    public IGenericEnumerator<T> iterator() {
        // Collects a snapshot of the children before iterating. Adding or removing children during
        // iteration does not change what is visited.
        INode currentNode = getFirstChild();

        List<T> children = new List<T>(256);
        while (currentNode != null) {
            INode tnode = currentNode;
            currentNode = currentNode.getNextSibling();
            children.addItem((T) tnode);
        }

        return children.iterator();
    }

    /**
     * Delegates to the varargs overload with a single element.
     */
    public <T1 extends T> T1 insertChild(int index, T1 newChild) {
        insertChildrenRange(index, newChild);
        return newChild;
    }

    public final void insertChildrenRange(int index, Iterable<T> newChildren) {
        // Index equal to the child count appends. A larger index throws when the walk runs off the
        // end.
        if (index < 0)
            throw new IllegalArgumentException("Index must be within the bounds of the document.");

        if (newChildren == null)
            throw new ArgumentNullException("newChildren");

        // All new children are checked before any is linked, so a rejected element leaves the list
        // unchanged. Earlier elements may already have adopted this node's document.
        for (T newChild : newChildren)
            checkNodeToBeInserted(newChild);

        Node currentNode = getInternalFirstChild();
        for (int i = 0; i < index; i++) {
            if (currentNode == null) {
                throw new IllegalArgumentException("Index must be within the bounds of the document.");
            }

            currentNode = currentNode.getInternalNextSibling();
        }

        // A null node here means the index equals the child count, so the new children are simply
        // appended.
        if (currentNode == null) {
            for (T newChild : newChildren) {
                appendChildLast(newChild);
            }
        } else {
            // Splice: cut the list before the target node, append the new children, then reattach
            // the cut tail. Example: A,B,C with X inserted at 1 becomes A,X then A,X,B,C.
            Node currentPreviousSibling = currentNode.getInternalPreviousSibling();
            T initialLastNode = getLastChild();

            // The target node becomes the head of the cut tail. Clearing its parent lets
            // linkAsLastChild accept it again.
            currentNode.setParent(null);

            T unlinkedNode;
            if (currentPreviousSibling != null) {
                unlinkedNode = (T) currentPreviousSibling.getNextSibling();
                currentPreviousSibling.setNextSibling(null);

                // The list now ends at the node before the cut.
                setLastChild((T) unlinkedNode.getPreviousSibling());
            } else {
                // Index 0 cuts the whole list, leaving it empty.
                unlinkedNode = getFirstChild();
                setLastChild(null);
                setFirstChild(null);
            }

            for (T newChild : newChildren) {
                appendChildLast(newChild);
            }

            if (unlinkedNode != null) {
                // Only the head of the tail is relinked. The rest stays chained through its own
                // next-sibling links. onChildAdded is not called, because these nodes were already
                // children.
                linkAsLastChild(unlinkedNode);
                // linkAsLastChild recorded the tail head as last; restore the real end of the
                // list.
                setLastChild(initialLastNode);
            }
        }
    }

    ///  <summary>
    ///  Inserts the children to current parent node.
    ///  </summary>
    ///  <param name="index">The index.</param>
    ///  <param name="newChildren">The new children.</param>
    ///  <exception cref="IllegalArgumentException">
    ///  Index must be within the bounds of the document.
    ///  </exception>
    public final void insertChildrenRange(int index, T... newChildren) {
        insertChildrenRange(index, Arrays.asList(newChildren));
    }

    ///  <summary>
    ///  Appends the first child.
    ///  </summary>
    ///  <param name="newChild">The new child instance.</param>
    public <T1 extends T> T1 appendChildFirst(T1 newChild) {
        // The node is validated and linked, then the hook runs.
        linkAsFirstChild(newChild);

        onChildAdded(newChild);
        return newChild;
    }

    ///  <summary>
    ///  Appends the last child.
    ///  </summary>
    ///  <param name="newChild">The new child instance.</param>
    public <T1 extends T> T1 appendChildLast(T1 newChild) {
        linkAsLastChild(newChild);
        onChildAdded(newChild);
        return newChild;
    }

    ///  <summary>
    ///  Removes the specified old child instance.
    ///  </summary>
    ///  <param name="oldChild">The old child instance.</param>
    ///  <exception cref="System.ArgumentNullException">oldChild;The <paramref name="oldChild" /> cannot be a null reference.</exception>
    ///  <exception cref="System.ArgumentException">
    ///  The node's type isn't supported.
    ///  or
    ///  The node belongs to the other node.
    ///  </exception>
    public <T1 extends T> T1 removeChild(T1 oldChild) {
        // The checks run in order: null, non-Node type, wrong parent, wrong document.
        if (oldChild == null)
            throw new ArgumentNullException("oldChild", "The oldChild cannot be a null reference.");

        Node childNode = com.aspose.note.internal.Casts.tryCast(oldChild, Node.class);
        if (childNode == null)
            throw new ArgumentException("The node's type isn't supported.");

        if (childNode.getParentNode() != this)
            throw new ArgumentException("The node belongs to the other node.");

        // Throws if the child belongs to a different document than this node.
        checkDocument(childNode);

        // The ends are updated first, while the child's sibling links are still intact.
        if (childNode == getInternalLastChild())
            setLastChild((T) oldChild.getPreviousSibling());

        if (childNode == getInternalFirstChild())
            setFirstChild((T) oldChild.getNextSibling());

        Node nextSibling = com.aspose.note.internal.Casts.tryCast(childNode.getNextSibling(), Node.class);
        Node previousSibling = com.aspose.note.internal.Casts.tryCast(childNode.getPreviousSibling(), Node.class);
        if (previousSibling != null) {
            previousSibling.setNextSibling(nextSibling);
        }

        if (nextSibling != null) {
            nextSibling.setPreviousSibling(previousSibling);
        }

        // The node is fully detached and can be inserted again, even into another document. A
        // composite child passes the cleared document to its whole subtree.
        childNode.setParent(null);
        childNode.setDocument(null);
        childNode.setPreviousSibling(null);
        childNode.setNextSibling(null);

        // The hook runs after the node is fully detached.
        onChildRemoved(oldChild);

        return oldChild;
    }

    /**
     * Accepts a visitor.
     */
    @Override
    public void accept(DocumentVisitor visitor) {
        // Iterates over a snapshot, so a visitor may change this node's children.
        for (INode child : this) {
            child.accept(visitor);
        }
    }

    @Override
    List<INode> getChildNodesInternal(int type) {
        // Covers all descendants depth-first, children before their own subtrees. This node itself
        // is not included.
        List<INode> result = new List<INode>(256);
        collectChildren(result, type, this);
        return result;
    }

    @Override
    public <T1 extends INode> java.util.List<T1> getChildNodes(Class<T1> typeT1) {
        return List.<T1>toJava(getChildNodesInternal(typeT1));
    }

    @Override
    <T1 extends INode> List<T1> getChildNodesInternal(Class<T1> typeT1) {
        List<T1> result = new List<T1>(256);
        collectChildrenOfClass(typeT1, result, this);
        return result;
    }

    ///  <summary>
    ///  Called when a child node is added.
    ///  </summary>
    ///  <param name="childNode">The added node.</param>
    void onChildAdded(T childNode) {

    }

    ///  <summary>
    ///  Called when a child node is removed.
    ///  </summary>
    ///  <param name="childNode">The removed node.</param>
    void onChildRemoved(T childNode) {

    }

    @Override
    void resetLayout() {
        super.resetLayout();
        // The double cast lets children be iterated as Node; every child is assumed to be a Node.
        for (Node child : (CompositeNode<Node>) (CompositeNode) this) {
            child.resetLayout();
        }
    }

    @Override
    float getMinInnerWidth() {
        float result = super.getMinInnerWidth();
        for (Node child : (CompositeNode<Node>) (CompositeNode) this) {
            // Children with a minimum width of zero or less are ignored. The others count their
            // left and right margins.
            if (child.getMinInnerWidth() > 0) {
                result = ColorMath.max(
                        result,
                        child.getMinInnerWidth() + child.getMargins().getLeft() + child.getMargins().getRight());
            }
        }
        return result;
    }


    @Override
    LayoutSize calculateInnerSize(LayoutSize parentInnerSize) {
        // Children stack vertically: heights are summed and the width is the widest child.
        // Example: children of 50x10 and 80x20 at x 0 with no margins, starting from 0x0, give
        // 80x30.
        LayoutSize serieSize = getInitialInnerSize(parentInnerSize.copy());
        LayoutSize childMaxSize = maxInnerSize(parentInnerSize.copy());
        for (Node child : (CompositeNode<Node>) (CompositeNode) this) {
            // Each child gets its own copy of the limit, so one child's layout cannot shrink
            // another's.
            LayoutSize childSize = child.actualizeSize(childMaxSize.copy());
            // Any non-zero alignment makes the width the full parent width.
            if (child.getAlignment() != 0) {
                serieSize.setWidth(parentInnerSize.getWidth());
            } else {
                serieSize.setWidth(ColorMath.max(serieSize.getWidth(),
                        childSize.getWidth() + child.getRelativePosition().getX() - getMargins().getLeft() - getMargins().getRight()));
            }

            serieSize.setHeight(serieSize.getHeight() + childSize.getHeight());
        }
        return serieSize;
    }

    private static void collectChildren(List<INode> result, int nodeType, IEnumerable node) {
        // Recursion: each composite child returns its own subtree through getChildNodesInternal,
        // which calls back here.
        for (Node child : (IEnumerable<Node>) node) {
            if (child.getNodeType() == nodeType)
                result.addItem(child);
            CompositeNodeBase compositeChild = com.aspose.note.internal.Casts.tryCast(child, CompositeNodeBase.class);
            if (compositeChild != null) {
                result.addRange(compositeChild.getChildNodesInternal(nodeType));
            }
        }
    }

    private static <T1 extends INode> void collectChildrenOfClass(
            Class<T1> clzT1, List<T1> result, IEnumerable node) {
        for (Node child : (IEnumerable<Node>) node) {
            if (com.aspose.note.internal.Casts.isInstance(child, clzT1)) {
                result.addItem(com.aspose.note.internal.Casts.tryCast(child, clzT1));
            }

            CompositeNodeBase compositeChild = com.aspose.note.internal.Casts.tryCast(child, CompositeNodeBase.class);
            if (compositeChild != null) {
                result.addRange(compositeChild.getChildNodesInternal(clzT1));
            }
        }
    }

    /**
     * The new child must be non-null, a Node, and have no parent. A child without a document
     * adopts this one's and then must match.
     */
    void checkNodeToBeInserted(T newChild) {
        if (newChild == null)
            throw new ArgumentNullException("newChild", "The newChild cannot be a null reference.");

        Node childNode = com.aspose.note.internal.Casts.tryCast(newChild, Node.class);
        if (childNode == null)
            throw new ArgumentException("The node's type isn't supported.");

        if (childNode.getParentNode() != null)
            throw new ArgumentException("The node belongs to the other node.");

        if (childNode.getDocument() == null) {
            childNode.setDocument(getDocument());
        }

        checkDocument(childNode);
    }

    ///  <summary>
    ///  Prepends a child node.
    ///  </summary>
    ///  <param name="childNode">The node to insert.</param>
    private void linkAsFirstChild(T childNode) {
        // Checked here as well, so appendChildFirst and appendChildLast validate on their own.
        // insertChildrenRange checks twice.
        checkNodeToBeInserted(childNode);

        Node childNodeT = com.aspose.note.internal.Casts.tryCast(childNode, Node.class);
        childNodeT.setParent(this);

        // On an empty list the new node becomes both first and last.
        if (getFirstChild() != null) {
            getInternalFirstChild().setPreviousSibling(childNodeT);
            childNodeT.setNextSibling(getInternalFirstChild());
        } else {
            setLastChild(childNode);
        }

        setFirstChild(childNode);
    }

    ///  <summary>
    ///  Appends a child node.
    ///  </summary>
    ///  <param name="childNode">The node to append.</param>
    private void linkAsLastChild(T childNode) {
        checkNodeToBeInserted(childNode);

        Node childNodeT = com.aspose.note.internal.Casts.tryCast(childNode, Node.class);
        childNodeT.setParent(this);

        // On an empty list the new node becomes both first and last.
        if (getFirstChild() != null) {
            getInternalLastChild().setNextSibling(childNodeT);
            childNodeT.setPreviousSibling(getInternalLastChild());
        } else {
            setFirstChild(childNode);
        }

        setLastChild(childNode);
    }
}
