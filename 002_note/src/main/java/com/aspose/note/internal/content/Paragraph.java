package com.aspose.note.internal.content;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing2.Brush;

/**
 * A group of items drawn together (a canvas): its own transform, an optional clip path, a
 * hyperlink and the items.
 */
public class Paragraph extends ContainerNode implements Placeable {
    private Matrix transform;
    private Matrix renderTransform;
    private ObjectRef clip;
    private Border hyperlink;
    private ObjectRef span;
    private Object tag;
    private Brush brush;
    private Object reference;

    /**
     * The visitor sees the start, then every child through super.accept, then the end, so each end
     * call pairs with the start call before it.
     */
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitParagraphStart(this);
        super.accept(visitor);
        visitor.visitParagraphEnd(this);
    }

    /**
     * Items are stored as children, so getItemCount and the child count always agree.
     */
    public void add(Item item) {
        addChild(item);
    }

    public int getItemCount() {
        return getChildCount();
    }

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        transform = value;
    }

    public Matrix getRenderTransform() {
        // With no render transform set, this falls back to the transform; setting it to null
        // restores that fallback.
        return renderTransform != null ? renderTransform : transform;
    }

    public void setRenderTransform(Matrix value) {
        renderTransform = value;
    }

    public ObjectRef getClip() {
        return clip;
    }

    public void setClip(ObjectRef value) {
        clip = value;
    }

    public Border getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(Border value) {
        hyperlink = value;
    }

    public ObjectRef getSpan() {
        return span;
    }

    public void setSpan(ObjectRef value) {
        span = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    /**
     * The brush the items are filled with when they have none.
     */
    public Brush getBrush() {
        return brush;
    }

    public void setBrush(Brush value) {
        brush = value;
    }

    /**
     * What the group was made from, for the converters.
     */
    public Object getReference() {
        return reference;
    }

    public void setReference(Object value) {
        reference = value;
    }

    public void dispose() {
        // Disposing is the same as releasing.
        release();
    }
}
