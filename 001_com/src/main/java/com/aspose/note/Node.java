package com.aspose.note;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.store.ObjectId;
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
    private LayoutSize size = new LayoutSize();

    /**
     Reference to containing {@link Document} object.
     */
    private Document document;

    /**
     Relative position from parent.
     */
    private PointF relativePosition = new PointF();

    /**
     Identifier of the node in the document store; a new node gets a new one.
     */
    private ObjectId nodeId = ObjectId.create();

    /**
     Laid out size of the content without margins; null until the node is laid out.
     */
    private LayoutSize innerSize;

    /**
     Cached margins; null until calculated.
     */
    private Margins margins;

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

    ObjectId getNodeId() {
        return this.nodeId;
    }

    void setNodeId(ObjectId value) {
        this.nodeId = value;
    }

    /**
     Relative position from parent node, calculated while it is empty.
     */
    PointF getRelativePosition() {
        if (PointF.isEqual(relativePosition, PointF.EMPTY)) {
            relativePosition = calculateRelativePosition().copy();
        }
        return relativePosition.copy();
    }

    /**
     Nodes stack below their previous siblings inside the parent's margins.
     */
    PointF calculateRelativePosition() {
        return NodePositions.getNodePosition(this);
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

    LayoutSize getContentSize() {
        return LayoutSize.EMPTY;
    }

    /**
     Returns the cached size of the node, calculating it while it is empty.
     */
    LayoutSize getSize() {
        if (LayoutSize.isEqual(this.size, LayoutSize.EMPTY)) {
            this.size = calculateSize().copy();
        }
        return this.size;
    }

    LayoutState getLimitedSize() {
        return this.getInternalParentNode().getLimitedSize();
    }

    LayoutSize calculateSize() {
        return LayoutSize.EMPTY;
    }

    LayoutSize getAbsoluteSize() {
        return getSize();
    }

    /**
     Position on the page.
     */
    PointF getPosition() {
        return getAbsolutePosition();
    }

    void resetPosition() {
        this.setRelativePosition(PointF.EMPTY.copy());
    }

    void resetSize() {
        this.size = LayoutSize.EMPTY;
    }

    PointF getAbsolutePosition() {
        PointF point = this.getRelativePosition().copy();
        if (this.getInternalParentNode() != null) {
            PointF parentPosition = this.getInternalParentNode().getAbsolutePosition().copy();
            point.setX(point.getX() + parentPosition.getX());
            point.setY(point.getY() + parentPosition.getY());
        }

        return point;
    }

    /**
     Drops the cached layout: position, sizes and margins are calculated again when next asked for.
     */
    void resetLayout() {
        resetPosition();
        resetSize();
        this.innerSize = null;
        this.margins = null;
    }

    Margins getMargins() {
        if (this.margins == null) {
            this.margins = calculateMargins();
        }
        return this.margins.Clone();
    }

    Margins calculateMargins() {
        return new Margins();
    }

    /**
     Size of the content without margins as last laid out; empty before the node is laid out.
     */
    LayoutSize getInnerSize() {
        return this.innerSize != null ? this.innerSize.copy() : LayoutSize.EMPTY.copy();
    }

    LayoutSize getOuterSize() {
        LayoutSize inner = getInnerSize();
        Margins m = getMargins();
        return new LayoutSize(inner.getWidth() + m.getLeft() + m.getRight(), inner.getHeight() + m.getTop() + m.getBottom());
    }

    /**
     Lays the node out in the room its parent gives it and returns its outer size.
     */
    LayoutSize actualizeSize(LayoutSize parentInnerSize) {
        this.innerSize = calculateInnerSize(parentInnerSize).copy();
        // Positions taken while the children were laid out saw this node without its final size.
        if (this instanceof CompositeNodeBase) {
            for (Node child : ((CompositeNodeBase) this).getChildNodesInternal(Node.class)) {
                child.resetPosition();
            }
        }
        return getOuterSize();
    }

    LayoutSize calculateInnerSize(LayoutSize parentInnerSize) {
        return calculateSize();
    }

    LayoutSize getInitialInnerSize(LayoutSize parentInnerSize) {
        return new LayoutSize();
    }

    /**
     Room left for the children: the parent's room less this node's margins.
     */
    LayoutSize maxInnerSize(LayoutSize parentInnerSize) {
        Margins m = getMargins();
        return new LayoutSize(
                Math.max(0f, parentInnerSize.getWidth() - m.getLeft() - m.getRight()),
                Math.max(0f, parentInnerSize.getHeight() - m.getTop() - m.getBottom()));
    }

    float getMinInnerWidth() {
        return 0f;
    }

    /**
     Width of the tags drawn beside the node; nodes without tags have none.
     */
    float calculateTagsWidth() {
        return 0f;
    }

    int getAlignment() {
        return 0;
    }

    FontResolver getDocumentContext() {
        return this.getDocument() != null ? this.getDocument().getDocumentContext() : FontResolver.createDefault();
    }
}
