/*
 * Holds four values for a section node: two integers, a text and a Color2. The setters near the
 * end give these fields the names used by the document information writer, and each one forwards
 * to a base setter. The Color2 is passed through copy() on both reads and writes.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;

public class SectionMetaDataProperties
        extends IdentifiedNode<ObjectId>
{

    private int indent;
    private int spacing;
    private String text;
    /**
     * This starts as a new Color2, so getMetrics works before any value has been set.
     */
    private com.aspose.note.internal.drawing.Color2 metrics = new com.aspose.note.internal.drawing.Color2();

    public SectionMetaDataProperties(ObjectId nodeId)
    {
        // 0x0E is the kind code passed to IdentifiedNode, in the same way that
        // ParagraphProperties4 passes 9.
        super(0x0E, nodeId);
    }

    public int getIndent() {
        return indent;
    }

    public void setType(int indent) {
        // setType and setIndent write the same field, so whichever is called last wins.
        this.indent = indent;
    }

    public void setIndent(int indent) {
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
     * Returns a copy, so changes to the result don't reach this object; set them back with
     * setMetrics.
     */
    public com.aspose.note.internal.drawing.Color2 getMetrics() {
        return metrics.copy();
    }

    public void setMetrics(com.aspose.note.internal.drawing.Color2 value) {
        // Calling copy() on the argument means that passing null throws NullPointerException.
        metrics = value.copy();
    }

    // The names the document information writer uses: version (7554), minimum version (13451),
    // display name (13467) and colour (7358).

    public void setVersion(int value) {
        // Forwards to setIndent, so the value can be read back with getIndent.
        setIndent(value);
    }

    public void setMinimumVersion(int value) {
        // Forwards to setSpacing, so the value can be read back with getSpacing.
        setSpacing(value);
    }

    public void setDisplayName(String value) {
        setText(value);
    }

    public void setColor(com.aspose.note.internal.drawing.Color2 value) {
        setMetrics(value);
    }
}
