package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Type 21 node for an image (record 393233), filled by TextFormatReader and written back by
 * TextFormatWriter. Until set, numbers stay 0, flags stay false and references stay null.
 */
public class TextFormat extends TypedNode<ObjectHandle> {
    /** The last-modified time (7546). */
    private DateTime lastModifiedTime = new DateTime();
    /** The layout width (7195). */
    private float spaceBefore;
    /** The layout height (7196). */
    private float spaceAfter;
    /** The picture width (13517). */
    private float lineSpacing;
    /** The picture height (13518). */
    private float minimumHeight;
    /** The horizontal offset (7188). */
    private float leftMargin;
    /** The vertical offset (7189). */
    private float rightMargin;
    /** The file name (7639). */
    private String language;
    /** The whether the size was set by the user (7357). */
    private boolean bold;
    /** The alignment in the parent (7230). */
    private Anchor leftBorder;
    /** The alignment of the image itself (7300). */
    private Anchor rightBorder;
    /** The 7227 value; 0 is not written. */
    private int characterSpacing;
    /** The tags (13449). */
    private IGenericList<EncryptionContext> tabStops;
    /** The alternative text (7768). */
    private String fontName;
    /** The picture data (7231). */
    private ObjectDescriptor brush;

    /**
     * The type code is fixed at 21, and nodeKey becomes the node's key.
     */
    public TextFormat(ObjectHandle nodeKey) {
        super(21, nodeKey);
    }

    /**
     * Starts as a new DateTime, not null, unlike the reference fields.
     */
    public DateTime getLastModifiedTime() {
        return lastModifiedTime;
    }

    /**
     * Keeps the given instance. The reader passes a copy.
     */
    public void setLastModifiedTime(DateTime value) {
        lastModifiedTime = value;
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

    public float getMinimumHeight() {
        return minimumHeight;
    }

    public void setMinimumHeight(float value) {
        minimumHeight = value;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float value) {
        leftMargin = value;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float value) {
        rightMargin = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean value) {
        bold = value;
    }

    public Anchor getLeftBorder() {
        return leftBorder;
    }

    public void setLeftBorder(Anchor value) {
        leftBorder = value;
    }

    public Anchor getRightBorder() {
        return rightBorder;
    }

    public void setRightBorder(Anchor value) {
        rightBorder = value;
    }

    public int getCharacterSpacing() {
        return characterSpacing;
    }

    public void setCharacterSpacing(int value) {
        characterSpacing = value;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until set.
     */
    public IGenericList<EncryptionContext> getTabStops() {
        return tabStops;
    }

    public void setTabStops(IGenericList<EncryptionContext> value) {
        tabStops = value;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    public ObjectDescriptor getBrush() {
        return brush;
    }

    /**
     * Stores the descriptor as given. It is null when no picture data id was available.
     */
    public void setBrush(ObjectDescriptor value) {
        brush = value;
    }
}
