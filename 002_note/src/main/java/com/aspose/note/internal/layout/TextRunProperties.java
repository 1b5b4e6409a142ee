package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;

public class TextRunProperties
        extends IdentifiedNode<ObjectId>
{

    private int indent;
    private int spacing;
    private String text;
    private com.aspose.note.internal.graphics.Color2 metrics = new com.aspose.note.internal.graphics.Color2();

    public TextRunProperties(ObjectId nodeId)
    {
        super(0x0E, nodeId);
    }

    public int getIndent() {
        return indent;
    }

    /**
     * Despite its name, this setter assigns the indent field that getIndent returns.
     */
    public void setType(int indent) {
        this.indent = indent;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns a copy, so changes to the result don't reach this run; set them back with
     * setMetrics.
     */
    public com.aspose.note.internal.graphics.Color2 getMetrics() {
        return metrics.copy();
    }

    /**
     * A null value fails at copy().
     */
    public void setMetrics(com.aspose.note.internal.graphics.Color2 value) {
        metrics = value.copy();
    }
}
