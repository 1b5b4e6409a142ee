package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Property;
import com.aspose.note.internal.content.PropertyCollection;

/**
 Element of layout tree.
 */
public abstract class LayoutElement {
    /**
     * Backing fields for subclasses that do not override the getters.
     */
    private float left;  // LayoutElement left.

    private PointF offset = new PointF();

    private LayoutSize size = new LayoutSize();

    private float right; // LayoutElement right.

    /**
     LayoutElement left.
     */
    public float getLeft() {
        return left;
    }

    protected final void setLeft(float value) {
        left = value;
    }

    /**
     Layout offset.
     */
    public PointF getOffset() {
        // Returns copies, so changing a result does not change the element.
        return offset.copy();
    }

    protected final void setOffset(PointF value) {
        offset = value.copy();
    }

    /**
     Layout size.
     */
    public LayoutSize getSize() {
        return size.copy();
    }

    protected final void setSize(LayoutSize value) {
        size = value.copy();
    }

    /**
     LayoutElement right.
     */
    public float getRight() {
        return right;
    }

    protected final void setRight(float value) {
        right = value;
    }

    /**
     Applies scale to element.

     @param scale Scale.
     */
    public abstract void scale(float scale);

    /**
     Applies translation to element.

     @param point Translation.
     */
    public abstract void translate(PointF point);

    /**
     Makes element copy.

     @return Copied element.
     */
    public abstract LayoutElement copy();

    /**
     Accepts visitor to element.

     @param root Root element.
     */
    public abstract void accept(ContainerNode root);

    /**
     * Sets each property on the target by name, overwriting any existing value.
     */
    public static void copyChildren(PropertyCollection from, PropertyCollection to) {
        for (Property prop : from) {
            to.set(prop.getName(), prop.getValue());
        }
    }

    public static void copyChildren(Item from, Item to) {
        copyChildren(from.getProperties(), to.getProperties());
    }
}
