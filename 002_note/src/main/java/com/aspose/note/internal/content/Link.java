package com.aspose.note.internal.content;

/**
 * A check box form control: whether it is checked and the size of its square.
 */
public class Link extends Element {
    private boolean checked;
    /**
     * 0 until set, which gives empty bounds.
     */
    private float size;

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitLink(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        checked = value;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float value) {
        size = value;
    }

    @Override
    public com.aspose.note.internal.drawing.RectF computeBounds() {
        // A square of size on each side, with its corner at the origin.
        return new com.aspose.note.internal.drawing.RectF(getOrigin().getX(), getOrigin().getY(), size, size);
    }
}
