package com.aspose.note;

import com.aspose.note.internal.font3.PointF;
import com.aspose.note.internal.font3.Size;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 This class is an abstract class and represents any element in OneNote document.
 */
public abstract class Node implements INode {
    /**
     Node type.
     */
    private final int nodeType;

    /**
     Cached size of node.
     */
    private Size size = new Size();

    /**
     Reference to containing {@link Document} object.
     */
    private Document document;

    /**
     Relative position from parent.
     */
    private PointF relativePosition = new PointF();

    /**
     Parent node.
     */
    private CompositeNodeBase parentNode;

    /**
     Previous node in the same collection.
     */
    private Node previousSibling;

    /**
     Next node in the same collection.
     */
    private Node nextSibling;

    /**
     Creates new instance of {@link Node}

     @param nodeType Node type.
     */
    protected Node(int nodeType) {
        this.nodeType = nodeType;
        this.setDocument(nodeType == com.aspose.note.NodeType.Document ? (Document) this : null);
    }

    /**
     Creates new instance of {@link Node}

     @param document Instance of {@link Document} class where this node belongs to
     @param nodeType Node type.
     */
    protected Node(Document document, int nodeType) {
        this.nodeType = nodeType;
        this.setDocument(document);
    }

    /**
     Gets document that node belongs to.

     @return Returns instance of {@link Document} class
     */
    public Document getDocument() {
        return this.document;
    }

    void setDocument(Document value) {
        this.document = value;
    }

    /**
     Returns true if node is composite; otherwise, false.
     */
    public boolean isComposite() {
        return false;
    }

    /**
     Type of node.

     @see NodeType
     */
    public int getNodeType() {
        return this.nodeType;
    }

    /**
     Parent composite node.
     */
    public ICompositeNode getParentNode() {
        return getInternalParentNode();
    }

    void setParentNode(ICompositeNode value) {
        setInternalParentNode((com.aspose.note.CompositeNodeBase) value);
    }

    @Override
    public INode getPreviousSibling() {
        return getInternalPreviousSibling();
    }

    @Override
    public INode getNextSibling() {
        return getInternalNextSibling();
    }

    /**
     Relative position from parent node.
     */
    PointF getRelativePosition() {
        return relativePosition.copy();
    }

    void setRelativePosition(PointF value) {
        relativePosition = value.copy();
    }

    /**
     Parent node.
     */
    CompositeNodeBase getInternalParentNode() {
        return parentNode;
    }

    private void setInternalParentNode(CompositeNodeBase value) {
        parentNode = value;
    }

    /**
     Previous node in the same collection.
     */
    Node getInternalPreviousSibling() {
        return this.previousSibling;
    }

    private void setInternalPreviousSibling(Node value) {
        this.previousSibling = value;
    }

    /**
     Next node in the same collection.
     */
    Node getInternalNextSibling() {
        return this.nextSibling;
    }

    private void setInternalNextSibling(Node value) {
        this.nextSibling = value;
    }

    /**
     Accepts a visitor.
     */
    @Override
    public abstract void accept(DocumentVisitor visitor);

    void setParent(CompositeNodeBase value) {
        setInternalParentNode(value);
    }

    void setNextSibling(Node nextNode) {
        if (nextNode != null && nextNode.getParentNode() != getParentNode()) {
            throw new InvalidOperationException(cC.a(new byte[]{}));
        }
        setInternalNextSibling(nextNode);
    }

    void setPreviousSibling(Node preNode) {
        if (preNode != null && preNode.getParentNode() != getParentNode()) {
            throw new InvalidOperationException(cC.a(new byte[]{}));
        }
        setInternalPreviousSibling(preNode);
    }

    Size getContentSize() {
        return Size.EMPTY;
    }

    /**
     Returns the cached size of the node, calculating it while it is empty.
     */
    Size getSize() {
        if (Size.isEqual(this.size, Size.EMPTY)) {
            this.size = calculateSize().copy();
        }
        return this.size;
    }

    LayoutState getLimitedSize() {
        return this.getInternalParentNode().getLimitedSize();
    }

    Size calculateSize() {
        return Size.EMPTY;
    }

    Size getAbsoluteSize() {
        return getSize();
    }

    PointF getPosition() {
        PointF locationBound = this.getRelativePosition().copy();
        if (PointF.isEqual(locationBound, PointF.EMPTY)) {
            Node node = this.getInternalPreviousSibling();
            while (node != null) {
                locationBound.setY(locationBound.getY() + node.getAbsoluteSize().getHeight());
                node = node.getInternalPreviousSibling();
            }
            this.setRelativePosition(locationBound.copy());
        }

        return locationBound;
    }

    void resetPosition() {
        this.setRelativePosition(PointF.EMPTY.copy());
    }

    void resetSize() {
        this.size = Size.EMPTY;
    }

    PointF getAbsolutePosition() {
        PointF point = this.getPosition().copy();
        if (this.getInternalParentNode() != null) {
            PointF parentPosition = this.getInternalParentNode().getAbsolutePosition().copy();
            point.setX(point.getX() + parentPosition.getX());
            point.setY(point.getY() + parentPosition.getY());
        }

        return point;
    }
}
