package com.aspose.note;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.drawing.Color2;

import java.awt.Color;
import java.util.Date;

/**
 * Represents a note tag: an icon with a label, text and highlight colours, and a status of 0 (open),
 * 1 (completed) or 2 (in progress).
 */
public class NoteTag extends TagBase implements INoteTag {
    private Buffer creationTime;
    private Buffer completedTime;
    private int status;
    private int icon;
    private String label;
    private Color2 fontColor = new Color2();
    private Color2 highlight = new Color2();

    /**
     * Initializes a new open tag created now, with no icon.
     */
    public NoteTag() {
        // The creation time is set first because getCreationTimeInternal calls copy() on the field
        // and would throw on null.
        setCreationTimeInternal(Buffer.now());
        setActionItemType(-1);
    }

    @Override
    public Date getCreationTime() {
        return Buffer.toDate(getCreationTimeInternal());
    }

    @Override
    public void setCreationTime(Date value) {
        setCreationTimeInternal(Buffer.fromDate(value));
    }

    Buffer getCreationTimeInternal() {
        return creationTime.copy();
    }

    /**
     * The value must not be null, since copy() is called on it. Unlike the completed time, a
     * creation time is always required.
     */
    void setCreationTimeInternal(Buffer value) {
        creationTime = value.copy();
    }

    /**
     * Null while the tag is not completed.
     */
    @Override
    public Date getCompletedTime() {
        return completedTime == null ? null : Buffer.toDate(completedTime);
    }

    Buffer getCompletedTimeInternal() {
        return completedTime == null ? null : completedTime.copy();
    }

    /**
     * Null is allowed here and means the tag is not completed; getCompletedTime then returns null.
     */
    void setCompletedTimeInternal(Buffer value) {
        completedTime = value == null ? null : value.copy();
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Status and icon are package-private and can change only from inside this package. The value
     * is stored as given, with no check against 0 to 2.
     */
    void setStatus(int value) {
        status = value;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    void setIcon(int value) {
        icon = value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String value) {
        label = value;
    }

    @Override
    public Color getFontColor() {
        return Color2.toAwtColor(getFontColorInternal());
    }

    @Override
    public void setFontColor(Color value) {
        setFontColorInternal(Color2.fromAwtColor(value));
    }

    Color2 getFontColorInternal() {
        return fontColor.copy();
    }

    /**
     * The value must not be null, since copy() is called on it. The same holds for the highlight
     * setter.
     */
    void setFontColorInternal(Color2 value) {
        fontColor = value.copy();
    }

    @Override
    public Color getHighlight() {
        return Color2.toAwtColor(getHighlightInternal());
    }

    @Override
    public void setHighlight(Color value) {
        setHighlightInternal(Color2.fromAwtColor(value));
    }

    Color2 getHighlightInternal() {
        return highlight.copy();
    }

    void setHighlightInternal(Color2 value) {
        highlight = value.copy();
    }
}
