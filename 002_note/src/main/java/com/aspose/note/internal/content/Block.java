package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.Matrix;

/**
 * A named group of items (e.g. a layer or a whole page) with an optional transform.
 */
public class Block extends ContainerNode {
    private String name;
    private Matrix transform;

    public Block() {
    }

    /**
     * A group holding the given item.
     */
    public Block(Item item) {
        // The item is the only child.
        addChild(item);
    }

    /**
     * Visits the children only when the visitor asks for them.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        // leaveBlock runs even when the visitor declines the children, so every visitBlock call is
        // paired with a leaveBlock call.
        if (visitor.visitBlock(this)) {
            super.accept(visitor);
        }
        // Runs after any children have been visited.
        visitor.leaveBlock(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public Matrix getTransform() {
        return transform;
    }

    /**
     * Stored as given, not copied, so the caller and the block share the matrix.
     */
    public void setTransform(Matrix value) {
        transform = value;
    }

    /**
     * The block's attributes (e.g. "Type"), the same collection as getAttributes.
     */
    public PropertyCollection getContainer() {
        return getAttributes();
    }

    public void add(Item item) {
        addChild(item);
    }

    public Item get(int index) {
        return getChild(index);
    }

    public int size() {
        return getChildCount();
    }

    public int getCount() {
        return getChildCount();
    }
}
