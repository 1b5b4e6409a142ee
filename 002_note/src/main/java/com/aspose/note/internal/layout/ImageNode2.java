package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Properties of an image node, read by ImageNodeReader and written by
 * ImageNodeWriter. Boxed Float fields stay null until set. Null means absent, and ImageNodeWriter then falls
 * back or skips.
 */
public class ImageNode2 extends IdentifiedNode<ObjectId> {

    // <summary>
    // The annotations
    // </summary>
    private final TypefaceList annotations = new TypefaceList();
    // <summary>
    // The style
    // </summary>
    private Buffer style = new Buffer();
    // <summary>
    // The fill
    // </summary>
    private ParseResult fill;
    // <summary>
    // The space before
    // </summary>
    private Float spaceBefore;
    // <summary>
    // The space after
    // </summary>
    private Float spaceAfter;
    // <summary>
    // The bold
    // </summary>
    private boolean bold;
    // <summary>
    // The font size
    // </summary>
    private int fontSize;
    // <summary>
    // The font name
    // </summary>
    private String fontName;
    // <summary>
    // The alternative text
    // </summary>
    private String altText;
    // <summary>
    // The outline
    // </summary>
    private ParseResult outline;
    // <summary>
    // The alignment
    // </summary>
    private LineSpacing alignment;
    // <summary>
    // The alignment parent
    // </summary>
    private LineSpacing parentAlignment;
    // <summary>
    // The link
    // </summary>
    private String link;
    // <summary>
    // The indent level
    // </summary>
    private int indentLevel;
    // <summary>
    // The language
    // </summary>
    private String language;
    // <summary>
    // The column count
    // </summary>
    private int columnCount;
    // <summary>
    // The underlined
    // </summary>
    private boolean underlined;
    // <summary>
    // The strikethrough
    // </summary>
    private boolean strikethrough;
    // <summary>
    // The highlight color
    // </summary>
    private int highlightColor;
    // <summary>
    // The letter spacing
    // </summary>
    private Float letterSpacing;
    // <summary>
    // The word spacing
    // </summary>
    private Float wordSpacing;
    // <summary>
    // The hyperlink text
    // </summary>
    private String hyperlinkText;
    // <summary>
    // The runs
    // </summary>
    private IGenericList<RevisionState> runs;
    // <summary>
    // The left margin
    // </summary>
    private float leftMargin;
    // <summary>
    // The right margin
    // </summary>
    private float rightMargin;
    // <summary>
    // The hidden
    // </summary>
    private boolean hidden;

    // <summary>
    // Initializes a new instance of the <see cref="ImageNode2"/> class.
    // </summary>
    // <param name="nodeId">The node identifier.</param>
    public ImageNode2(ObjectId nodeId) {
        // The type code 21 is fixed for this node kind.
        super(21, nodeId);
    }

    // <summary>
    // Gets or sets the style.
    // </summary>
    // <value>The style.
    // </value>
    public Buffer getStyle() {
        // Each call returns a new copy. Changing the result does not change this node.
        return style.copy();
    }

    public void setStyle(Buffer value) {
        // Throws if value is null, because copy is called on it.
        style = value.copy();
    }

    // <summary>
    // Gets or sets the fill.
    // </summary>
    // <value>The fill.
    // </value>
    public ParseResult getFill() {
        return fill;
    }

    public void setFill(ParseResult value) {
        fill = value;
    }

    // <summary>
    // Gets or sets the space before.
    // </summary>
    // <value>The space before.
    // </value>
    public Float getSpaceBefore() {
        return spaceBefore;
    }

    /**
     * Takes a primitive, so once set the value cannot be reset to null through this setter.
     */
    public void setSpaceBefore(float value) {
        spaceBefore = value;
    }

    // <summary>
    // Gets or sets the space after.
    // </summary>
    // <value>The space after.
    // </value>
    public Float getSpaceAfter() {
        return spaceAfter;
    }

    public void setSpaceAfter(float value) {
        spaceAfter = value;
    }

    // <summary>
    // Gets or sets a value indicating whether [bold].
    // </summary>
    // <value><c>true</c> if [bold]; otherwise, <c>false</c>.
    // </value>
    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean value) {
        bold = value;
    }

    // <summary>
    // Gets or sets the font size.
    // </summary>
    // <value>The font size.
    // </value>
    public int getFontSize() {
        return fontSize;
    }

    /**
     * Stores the font size that getFontSize returns. The reader routes property 7227 here, and the
     * writer emits 7227 from getFontSize.
     */
    public void setFontSize(int value) {
        fontSize = value;
    }

    // <summary>
    // Gets or sets the font name.
    // </summary>
    // <value>The font name.
    // </value>
    public final String getFontName() {
        return fontName;
    }

    public final void setFontName(String value) {
        fontName = value;
    }

    // <summary>
    // Gets or sets the alternative text.
    // </summary>
    // <value>The alternative text.
    // </value>
    public final String getAltText() {
        return altText;
    }

    public final void setAltText(String value) {
        altText = value;
    }

    // <summary>
    // Gets or sets the outline.
    // </summary>
    // <value>The outline.
    // </value>
    public ParseResult getOutline() {
        return outline;
    }

    public void setOutline(ParseResult value) {
        outline = value;
    }

    // <summary>
    // Gets or sets the alignment.
    // </summary>
    // <value>The alignment.
    // </value>
    public LineSpacing getAlignment() {
        return alignment;
    }

    public void setAlignment(LineSpacing value) {
        alignment = value;
    }

    // <summary>
    // Gets or sets the alignment parent.
    // </summary>
    // <value>The alignment parent.
    // </value>
    public LineSpacing getParentAlignment() {
        return parentAlignment;
    }

    public void setParentAlignment(LineSpacing value) {
        parentAlignment = value;
    }

    // <summary>
    // Gets or sets the link.
    // </summary>
    // <value>The link.
    // </value>
    public String getLink() {
        return link;
    }

    public void setLink(String value) {
        link = value;
    }

    // <summary>
    // Gets or sets the indent level.
    // </summary>
    // <value>The indent level.
    // </value>
    public int getIndentLevel() {
        return indentLevel;
    }

    public void setIndentLevel(int value) {
        indentLevel = value;
    }

    // <summary>
    // Gets or sets the language.
    // </summary>
    // <value>The language.
    // </value>
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }

    // <summary>
    // Gets or sets the column count.
    // </summary>
    // <value>The column count.
    // </value>
    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int value) {
        columnCount = value;
    }

    // <summary>
    // Gets or sets a value indicating whether this <see cref="ImageNode2"/> is underlined.
    // </summary>
    // <value><c>true</c> if underlined; otherwise, <c>false</c>.
    // </value>
    public boolean isUnderlined() {
        return underlined;
    }

    public void setUnderlined(boolean value) {
        underlined = value;
    }

    // <summary>
    // Gets or sets a value indicating whether this <see cref="ImageNode2"/> is strikethrough.
    // </summary>
    // <value><c>true</c> if strikethrough; otherwise, <c>false</c>.
    // </value>
    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean value) {
        strikethrough = value;
    }

    // <summary>
    // Gets or sets the color of the highlight.
    // </summary>
    // <value>The color of the highlight.
    // </value>
    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int value) {
        highlightColor = value;
    }

    // <summary>
    // Gets or sets the letter spacing.
    // </summary>
    // <value>The letter spacing.
    // </value>
    public Float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float value) {
        letterSpacing = value;
    }

    // <summary>
    // Gets or sets the word spacing.
    // </summary>
    // <value>The word spacing.
    // </value>
    public Float getWordSpacing() {
        return wordSpacing;
    }

    public void setWordSpacing(float value) {
        wordSpacing = value;
    }

    // <summary>
    // Gets or sets the hyperlink text.
    // </summary>
    // <value>The hyperlink text.
    // </value>
    public String getHyperlinkText() {
        return hyperlinkText;
    }

    public void setHyperlinkText(String value) {
        hyperlinkText = value;
    }

    // <summary>
    // Gets or sets the runs.
    // </summary>
    // <value>The runs.
    // </value>
    public IGenericList<RevisionState> getRuns() {
        return runs;
    }

    public void setRuns(IGenericList<RevisionState> value) {
        runs = value;
    }

    // <summary>
    // Gets or sets the left margin.
    // </summary>
    // <value>The left margin.
    // </value>
    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float value) {
        leftMargin = value;
    }

    // <summary>
    // Gets or sets the right margin.
    // </summary>
    // <value>The right margin.
    // </value>
    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float value) {
        rightMargin = value;
    }

    // <summary>
    // Gets or sets a value indicating whether [hidden].
    // </summary>
    // <value><c>true</c> if [hidden]; otherwise, <c>false</c>.
    // </value>
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public TypefaceList getAnnotations() {
        return annotations;
    }

    // The names the image readers and writers of the document model use for the same values
    // (property ids as the list writer stores them).

    /** Last modification time (7546). */
    public Buffer getLastModifiedTime() {
        return getStyle();
    }

    public void setLastModifiedTime(Buffer value) {
        setStyle(value);
    }

    /** The image data (7231). */
    public ParseResult getImageData() {
        return getFill();
    }

    public void setImageData(ParseResult value) {
        setFill(value);
    }

    /** The alternate (PNG) copy of the image (13512). */
    public ParseResult getAlternateImageData() {
        return getOutline();
    }

    public ParseResult getPngCopy() {
        return getOutline();
    }

    public void setPngCopy(ParseResult value) {
        setOutline(value);
    }

    /** The layout width (7195), or null. */
    public Float getWidth() {
        return getSpaceBefore();
    }

    public void setWidth(float value) {
        setSpaceBefore(value);
    }

    /** The layout height (7196), or null. */
    public Float getHeight() {
        return getSpaceAfter();
    }

    public void setHeight(float value) {
        setSpaceAfter(value);
    }

    /** The width of the picture itself (13517), or null. */
    public Float getPictureWidth() {
        return getLetterSpacing();
    }

    public void setOriginalWidth(float value) {
        setLetterSpacing(value);
    }

    /** The height of the picture itself (13518), or null. */
    public Float getPictureHeight() {
        return getWordSpacing();
    }

    public void setOriginalHeight(float value) {
        setWordSpacing(value);
    }

    /** Offset from the parent, horizontal (7188). */
    public float getHorizontalOffset() {
        return getLeftMargin();
    }

    public void setHorizontalOffset(float value) {
        setLeftMargin(value);
    }

    /** Offset from the parent, vertical (7189). */
    public float getVerticalOffset() {
        return getRightMargin();
    }

    public void setVerticalOffset(float value) {
        setRightMargin(value);
    }

    /** Whether the user set the size (7357). */
    public boolean isSizeSetByUser() {
        return isBold();
    }

    public void setSizeSetByUser(boolean value) {
        setBold(value);
    }

    /** Alignment in the parent (7230). */
    public LineSpacing getLayoutAlignmentInParent() {
        return getAlignment();
    }

    public void setLayoutAlignmentInParent(LineSpacing value) {
        setAlignment(value);
    }

    /** Alignment of the image itself (7300). */
    public LineSpacing getLayoutAlignmentSelf() {
        return getParentAlignment();
    }

    public void setLayoutAlignmentSelf(LineSpacing value) {
        setParentAlignment(value);
    }

    /** The file name of the image (13834). */
    public String getFileName() {
        return getFontName();
    }

    public void setFileName(String value) {
        setFontName(value);
    }

    /** The alternative text (7768). */
    public String getAlternativeTextDescription() {
        return getAltText();
    }

    public void setAltTextDescription(String value) {
        setAltText(value);
    }

    /** The title of the alternative text (7639). */
    public String getAlternativeTextTitle() {
        return getLink();
    }

    public void setAltTextTitle(String value) {
        setLink(value);
    }

    /** The hyperlink of the image (7712). */
    public String getHyperlinkUrl() {
        return getHyperlinkText();
    }

    public void setHyperlinkUrl(String value) {
        setHyperlinkText(value);
    }

    /** Whether the image is the page background (7443). */
    public boolean isBackground() {
        return isHidden();
    }

    public void setBackground(boolean value) {
        setHidden(value);
    }

    /** Picture flags (13440). */
    public int getFlags() {
        return getIndentLevel();
    }

    public void setFlags(int value) {
        setIndentLevel(value);
    }

    /** The note tags (13449). */
    public IGenericList<RevisionState> getTags() {
        return getRuns();
    }

    public void setTags(IGenericList<RevisionState> value) {
        setRuns(value);
    }

    /** The Loop components attached to the image. */
    public TypefaceList getChildren() {
        return getAnnotations();
    }

    public float getX() {
        return getHorizontalOffset();
    }

    public void setX(float value) {
        setHorizontalOffset(value);
    }

    public float getY() {
        return getVerticalOffset();
    }

    public void setY(float value) {
        setVerticalOffset(value);
    }
}
