package com.aspose.note;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.font3.Size;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Represents a text fragment
 */
public final class RichText extends Node implements IOutlineElementChildNode {

    private final List<TextStyle> styles = new List<TextStyle>();

    private final List<NoteTagCore> tags = new List<NoteTagCore>();

    // Prepared text layouts keyed by the width they were laid out for
    private final Dictionary<Float, TextLayout2> preparedTextCache = new Dictionary<Float, TextLayout2>();

    private DateTime lastModifiedTime = new DateTime();

    private String text;

    private TextStyle defaultStyle;

    private int alignment;

    private float spaceBefore;

    private float spaceAfter;

    private float lineSpacing;

    private boolean titleText;

    private boolean titleDate;

    private boolean titleTime;

    private int languageId;

    /**
     * Initializes a new instance of RichText with the specified document
     *
     * @param document
     *         the document of RichText
     */
    public RichText(Document document) {
        super(document, 8);
        setLastModifiedTimeInternal(DateTime.now().copy());
    }

    /**
     * Gets the last modified date and time of the node
     */
    public Date getLastModifiedTime() {
        return DateTime.toDate(getLastModifiedTimeInternal());
    }

    DateTime getLastModifiedTimeInternal() {
        return lastModifiedTime.copy();
    }

    /**
     * Sets the last modified date and time of the node
     */
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(DateTime.fromDate(value));
    }

    void setLastModifiedTimeInternal(DateTime value) {
        lastModifiedTime = value.copy();
    }

    /**
     * Gets the text of the RichText
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text of the RichText
     */
    public void setText(String value) {
        text = value;
    }

    /**
     * Gets the default style of the RichText
     */
    public TextStyle getDefaultStyle() {
        return defaultStyle;
    }

    /**
     * Sets the default style of the RichText
     */
    public void setDefaultStyle(TextStyle value) {
        defaultStyle = value;
    }

    /**
     * Gets the alignment of the RichText
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Sets the alignment of the RichText
     */
    public void setAlignment(int value) {
        alignment = value;
    }

    /**
     * Gets the space before of the RichText
     */
    public float getSpaceBefore() {
        return spaceBefore;
    }

    /**
     * Sets the space before of the RichText
     */
    public void setSpaceBefore(float value) {
        spaceBefore = value;
    }

    /**
     * Gets the space after of the RichText
     */
    public float getSpaceAfter() {
        return spaceAfter;
    }

    /**
     * Sets the space after of the RichText
     */
    public void setSpaceAfter(float value) {
        spaceAfter = value;
    }

    /**
     * Gets the line spacing of the RichText
     */
    public float getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Sets the line spacing of the RichText
     */
    public void setLineSpacing(float value) {
        lineSpacing = value;
    }

    /**
     * Gets a value indicating whether the RichText is title text
     */
    boolean isTitleText() {
        return titleText;
    }

    /**
     * Sets a value indicating whether the RichText is title text
     */
    void setTitleText(boolean value) {
        titleText = value;
    }

    /**
     * Gets a value indicating whether the RichText is title date
     */
    boolean isTitleDate() {
        return titleDate;
    }

    /**
     * Sets a value indicating whether the RichText is title date
     */
    void setTitleDate(boolean value) {
        titleDate = value;
    }

    /**
     * Gets a value indicating whether the RichText is title time
     */
    boolean isTitleTime() {
        return titleTime;
    }

    /**
     * Sets a value indicating whether the RichText is title time
     */
    void setTitleTime(boolean value) {
        titleTime = value;
    }

    /**
     * Gets the styles of the RichText
     */
    public IGenericList<TextStyle> getStyles() {
        return styles;
    }

    /**
     * Gets the tags of the RichText
     *
     * @see NoteTagCore
     */
    public IGenericList<NoteTagCore> getTags() {
        return getTagsInternal();
    }

    List<NoteTagCore> getTagsInternal() {
        return tags;
    }

    /**
     * Gets the language id of the RichText
     */
    int getLanguageId() {
        return languageId;
    }

    /**
     * Sets the language id of the RichText
     */
    void setLanguageId(int value) {
        languageId = value;
    }

    @Override
    public void accept(DocumentVisitor visitor) {
        visitor.visitRichTextStart(this);
        visitor.visitRichTextEnd(this);
    }

    @Override
    Size getContentSize() {
        return getPreparedTextForWidth(Float.MAX_VALUE).getBounds();
    }

    @Override
    Size calculateSize() {
        if (getParentNode() != null) {
            return getPreparedTextForWidth(getInternalParentNode().getLimitedSize().getMaxSize().getValue().getWidth()).getBounds();
        }
        return Size.EMPTY;
    }

    @Override
    void resetSize() {
        super.resetSize();
        preparedTextCache.clear();
    }

    TextLayout2 getPreparedTextForWidth(final float width) {
        final double threshold = 0.5d;

        Dictionary.KeyCollection keys = preparedTextCache.getKeys();
        Float[] array = new Float[keys.size()];
        keys.copyToTArray(array, 0);
        // Closest cached width first
        Arrays.sort(array, new Comparator<Float>() {
            @Override
            public int compare(Float left, Float right) {
                float delta = Math.abs(left.floatValue() - width) - Math.abs(right.floatValue() - width);
                return delta > 0 ? 1 : (delta < 0 ? -1 : 0);
            }
        });

        TextLayout2 layout;
        if (array.length == 0 || IntMath.abs(array[0].floatValue() - width) >= threshold) {
            layout = TextLayout2.wrapText(getText(), width, getDefaultStyle(), getStyles(), getAlignment(), getLineSpacing());
            preparedTextCache.addItem(Float.valueOf(width), layout);
        } else {
            layout = preparedTextCache.get_Item(array[0]);
        }
        return layout;
    }
}
