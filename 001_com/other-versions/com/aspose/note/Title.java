package com.aspose.note;

import java.util.Date;

/** Represents the title of a page. */
public final class Title extends CompositeNode<Outline>
{
    private com.aspose.note.internal.convert.DateTime lastModifiedTimeValue = new com.aspose.note.internal.convert.DateTime();
    private RichText titleText;
    private RichText titleDate;
    private RichText titleTime;
    private com.aspose.note.internal.Anchor layoutAlignmentSelf;
    private com.aspose.note.internal.Anchor layoutAlignmentInParent;

    /** Creates the title of a page.
    @param document The parent document.*/
    public Title(Document document) {
        super(document, 4);
        setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.now().copy());
        setLayoutAlignmentInParent(com.aspose.note.internal.Anchor.defaultInParent());
        setLayoutAlignmentSelf(com.aspose.note.internal.Anchor.defaultSelf());
    }

    /** Gets the date and time the page title was last modified.*/
    public Date getLastModifiedTime() {
        return com.aspose.note.internal.convert.DateTime.toDate(getLastModifiedTimeInternal());
    }

    com.aspose.note.internal.convert.DateTime getLastModifiedTimeInternal() {
        return lastModifiedTimeValue.copy();
    }

    /** Sets the date and time the page title was last modified.*/
    public void setLastModifiedTime(Date value) {
        setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime.fromDate(value));
    }

    void setLastModifiedTimeInternal(com.aspose.note.internal.convert.DateTime value) {
        lastModifiedTimeValue = value.copy();
    }

    /**
     * Text of the title.
     * @return the text
     */
    public RichText getTitleText()
    {
        return this.titleText;
    }

    /**
     * Text of the title.
     * @param value the value to set
     */
    public void setTitleText(RichText value)
    {
        this.titleText = value;
    }

    /**
     * Date part of the title.
     * @return the date
     */
    public RichText getTitleDate()
    {
        return this.titleDate;
    }

    /**
     * Date part of the title.
     * @param value the value to set
     */
    public void setTitleDate(RichText value)
    {
        this.titleDate = value;
    }

    /**
     * Time part of the title.
     * @return the time
     */
    public RichText getTitleTime()
    {
        return this.titleTime;
    }

    /**
     * Time part of the title.
     * @param value the value to set
     */
    public void setTitleTime(RichText value)
    {
        this.titleTime = value;
    }

    com.aspose.note.internal.Anchor getLayoutAlignmentSelf()
    {
        return this.layoutAlignmentSelf;
    }

    void setLayoutAlignmentSelf(com.aspose.note.internal.Anchor value)
    {
        this.layoutAlignmentSelf = value;
    }

    com.aspose.note.internal.Anchor getLayoutAlignmentInParent()
    {
        return this.layoutAlignmentInParent;
    }

    void setLayoutAlignmentInParent(com.aspose.note.internal.Anchor value)
    {
        this.layoutAlignmentInParent = value;
    }

    @Override
    public void accept(DocumentVisitor visitor)
    {
        visitor.visitTitleStart(this);
        visitor.visitTitleEnd(this);
    }

    @Override
    com.aspose.note.internal.font3.PointF getPosition()
    {
        Margins margin = ((Page) getInternalParentNode()).getMargin().Clone();
        return new com.aspose.note.internal.font3.PointF(margin.getLeft(), margin.getTop());
    }

    @Override
    com.aspose.note.internal.font3.Size calculateSize()
    {
        com.aspose.note.internal.font3.Size titleSize = getTitleText() == null ? com.aspose.note.internal.font3.Size.EMPTY : TextLayout2.wrapText(getTitleText().getText(), Float.MAX_VALUE, getTitleText().getDefaultStyle(), getTitleText().getStyles(), getTitleText().getAlignment(), 0F).getBounds().copy();
        com.aspose.note.internal.font3.Size dateSize = getTitleDate() == null ? com.aspose.note.internal.font3.Size.EMPTY : TextLayout2.wrapText(getTitleDate().getText(), Float.MAX_VALUE, getTitleDate().getDefaultStyle(), getTitleDate().getStyles(), getTitleDate().getAlignment(), 0F).getBounds().copy();
        com.aspose.note.internal.font3.Size timeSize = getTitleTime() == null ? com.aspose.note.internal.font3.Size.EMPTY : TextLayout2.wrapText(getTitleTime().getText(), Float.MAX_VALUE, getTitleTime().getDefaultStyle(), getTitleTime().getStyles(), getTitleTime().getAlignment(), 0F).getBounds().copy();
        return new com.aspose.note.internal.font3.Size(com.aspose.note.internal.convert.IntMath.max(titleSize.getWidth(), dateSize.getWidth() + timeSize.getWidth() + LayoutDefaults.TITLE_GAP), titleSize.getHeight() + com.aspose.note.internal.convert.IntMath.max(dateSize.getHeight(), timeSize.getHeight()));
    }

    @Override
    com.aspose.note.internal.font3.Size getAbsoluteSize()
    {
        return calculateSize();
    }
}
