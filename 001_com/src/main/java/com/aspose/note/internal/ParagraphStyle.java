package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;

/**
 * Represents paragraph style
 */
public class ParagraphStyle extends TypedNode<ObjectHandle> {

    /**
     * The style bag is created once and handed out by its getter, so callers fill it in place.
     */
    private final SizeProviderCollection styleBag = new SizeProviderCollection();
    private boolean bold;
    private byte alignment;
    private float leftIndent;
    private float rightIndent;
    private boolean underline;
    private float spaceBefore;
    /**
     * Tab stops and both borders stay null until set; this class never creates them.
     */
    private ParameterSet tabStops;
    private byte listType;
    private Anchor leftBorder;
    private Anchor rightBorder;
    private boolean italic;
    private boolean strike;
    private boolean subscript;
    private boolean superscript;
    private boolean smallCaps;
    private boolean allCaps;
    private boolean hiddenText;
    private boolean kerning;
    /**
     * Unset float fields read as 0.0f and unset flags as false, so an unset value cannot be told
     * from an explicit zero or false.
     */
    private float spaceAfter;
    private float lineSpacing;
    private float topMargin;
    private float bottomMargin;
    private boolean wrapped;
    private boolean keepTogether;
    /**
     * The transform starts as a new DateTime and passes through H() on every get and set.
     */
    private DateTime transform = new DateTime();

    /**
     * Initializes a new instance of the {@link ParagraphStyle} class.
     *
     * @param handle The identifier.
     */
    public ParagraphStyle(ObjectHandle handle) {
        // There is no equals or hashCode override here, so comparison and hashing come from
        // TypedNode or Object.
        super(2, handle);
    }

    /**
     * Gets or sets the transform
     */
    public DateTime getTransform() {
        return this.transform.H();
    }

    public void setTransform(DateTime value) {
        this.transform = value.H();
    }

    /**
     * Gets the style bag
     */
    public SizeProviderCollection getStyleBag() {
        return this.styleBag;
    }

    /**
     * Gets or sets bold
     */
    public boolean isBold() {
        return this.bold;
    }

    public void setBold(boolean value) {
        this.bold = value;
    }

    /**
     * Gets or sets alignment
     */
    public byte getAlignment() {
        return this.alignment;
    }

    public void setAlignment(byte value) {
        this.alignment = value;
    }

    /**
     * Gets or sets left indent
     */
    public float getLeftIndent() {
        return this.leftIndent;
    }

    public void setLeftIndent(float value) {
        this.leftIndent = value;
    }

    /**
     * Gets or sets right indent
     */
    public float getRightIndent() {
        return this.rightIndent;
    }

    public void setRightIndent(float value) {
        this.rightIndent = value;
    }

    /**
     * Gets or sets underline
     */
    public boolean isUnderline() {
        return this.underline;
    }

    public void setUnderline(boolean value) {
        this.underline = value;
    }

    /**
     * Gets or sets space before
     */
    public float getSpaceBefore() {
        return this.spaceBefore;
    }

    public void setSpaceBefore(float value) {
        this.spaceBefore = value;
    }

    /**
     * Gets or sets tab stops
     */
    public ParameterSet getTabStops() {
        return this.tabStops;
    }

    public void setTabStops(ParameterSet value) {
        this.tabStops = value;
    }

    /**
     * Gets or sets list type
     */
    public byte getListType() {
        return this.listType;
    }

    public void setListType(byte value) {
        this.listType = value;
    }

    /**
     * Gets or sets left border
     */
    public Anchor getLeftBorder() {
        return this.leftBorder;
    }

    public void setLeftBorder(Anchor value) {
        this.leftBorder = value;
    }

    /**
     * Gets or sets right border
     */
    public Anchor getRightBorder() {
        return this.rightBorder;
    }

    public void setRightBorder(Anchor value) {
        this.rightBorder = value;
    }

    /**
     * Gets or sets italic
     */
    public boolean isItalic() {
        return this.italic;
    }

    public void setItalic(boolean value) {
        this.italic = value;
    }

    /**
     * Gets or sets strike
     */
    public boolean isStrike() {
        return this.strike;
    }

    public void setStrike(boolean value) {
        this.strike = value;
    }

    /**
     * Gets or sets subscript
     */
    public boolean isSubscript() {
        return this.subscript;
    }

    public void setSubscript(boolean value) {
        this.subscript = value;
    }

    /**
     * Gets or sets superscript
     */
    public boolean isSuperscript() {
        return this.superscript;
    }

    public void setSuperscript(boolean value) {
        this.superscript = value;
    }

    /**
     * Gets or sets SmallCaps
     */
    public boolean isSmallCaps() {
        return this.smallCaps;
    }

    public void setSmallCaps(boolean value) {
        this.smallCaps = value;
    }

    /**
     * Gets or sets all caps
     */
    public boolean isAllCaps() {
        return this.allCaps;
    }

    public void setAllCaps(boolean value) {
        this.allCaps = value;
    }

    /**
     * Gets or sets hidden text
     */
    public boolean isHiddenText() {
        return this.hiddenText;
    }

    public void setHiddenText(boolean value) {
        this.hiddenText = value;
    }

    /**
     * Gets or sets kerning
     */
    public boolean isKerning() {
        return this.kerning;
    }

    public void setKerning(boolean value) {
        this.kerning = value;
    }

    /**
     * Gets or sets space after
     */
    public float getSpaceAfter() {
        return this.spaceAfter;
    }

    public void setSpaceAfter(float value) {
        this.spaceAfter = value;
    }

    /**
     * Gets or sets line spacing
     */
    public float getLineSpacing() {
        return this.lineSpacing;
    }

    public void setLineSpacing(float value) {
        this.lineSpacing = value;
    }

    /**
     * Gets or sets top margin
     */
    public float getTopMargin() {
        return this.topMargin;
    }

    public void setTopMargin(float value) {
        this.topMargin = value;
    }

    /**
     * Gets or sets bottom margin
     */
    public float getBottomMargin() {
        return this.bottomMargin;
    }

    public void setBottomMargin(float value) {
        this.bottomMargin = value;
    }

    /**
     * Gets or sets wrapped
     */
    public boolean isWrapped() {
        return this.wrapped;
    }

    public void setWrapped(boolean value) {
        this.wrapped = value;
    }

    /**
     * Gets or sets keep together
     */
    public boolean isKeepTogether() {
        return this.keepTogether;
    }

    public void setKeepTogether(boolean value) {
        this.keepTogether = value;
    }

}
