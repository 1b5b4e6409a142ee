package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Paragraph node with type code 11; the children list is created once and stays mutable through
 * getChildren, while Buffer and Color2 values are copied.
 */
public class ParagraphProperties2 extends IdentifiedNode<ObjectId> {

    private final InlineNode children = new InlineNode();
    private float left;
    private float top;
    private Buffer frame = new Buffer();
    private TitleNode title;
    private boolean bold;
    private float indent;
    private float spaceBefore;
    private float spaceAfter;
    private float lineSpacing;
    private float width;
    private float height;
    private String text;
    private String notes;
    private Color2 font = new Color2();
    private boolean italic;
    private int alignment;
    private boolean underline;
    private boolean strike;
    private boolean embedded;
    private boolean collapsed;
    private IGenericEnumerable<Guid> contents;

    public ParagraphProperties2(ObjectId node) {
        super(11, node);
    }

    public Buffer getFrame() {
        return frame.copy();
    }

    public void setFrame(Buffer value) {
        frame = value.copy();
    }

    /**
     * Returns the live list, so callers add children to this paragraph in place.
     */
    public InlineNode getChildren() {
        return children;
    }

    /**
     * May be null; the writer adds a title entry only when it is set.
     */
    public TitleNode getTitle() {
        return title;
    }

    public void setTitle(TitleNode value) {
        title = value;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean value) {
        bold = value;
    }

    public final float getLeft() {
        return left;
    }

    public final void setLeft(float value) {
        left = value;
    }

    public final float getTop() {
        return top;
    }

    public final void setTop(float value) {
        top = value;
    }

    public float getIndent() {
        return indent;
    }

    public void setIndent(float value) {
        indent = value;
    }

    public float getSpaceBefore() {
        return spaceBefore;
    }

    public void setSpaceBefore(float value) {
        spaceBefore = value;
    }

    public float getSpaceAfter() {
        return spaceAfter;
    }

    public void setSpaceAfter(float value) {
        spaceAfter = value;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float value) {
        lineSpacing = value;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String value) {
        notes = value;
    }

    /**
     * Returns a copy, so edits to the result do not change the stored font.
     */
    public final Color2 getFont() {
        return font.copy();
    }

    public final void setFont(Color2 value) {
        font = value.copy();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean value) {
        italic = value;
    }

    /**
     * setType is the only setter for this value; it is read from and written to property 7307.
     */
    public int getAlignment() {
        return alignment;
    }

    public void setType(int value) {
        alignment = value;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean value) {
        underline = value;
    }

    public boolean isStrike() {
        return strike;
    }

    public void setStrike(boolean value) {
        strike = value;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean value) {
        embedded = value;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean value) {
        collapsed = value;
    }

    /**
     * Holds whatever enumerable is passed in, without copying it.
     */
    public IGenericEnumerable<Guid> getContents() {
        return contents;
    }

    public void setContents(IGenericEnumerable<Guid> value) {
        contents = value;
    }
}
