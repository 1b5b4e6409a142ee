/*
 * Holds the page geometry used to lay content out: page size, content margins, a separate top
 * margin for the first page, and a flag that lifts the height limit. Size and margins are cloned
 * on every get and set, so an instance shares no mutable geometry with its callers. Each factory
 * call builds a new instance, and the no-height-limit variants then set the flag on it.
 */
package com.aspose.note;

public class PageSettings
{
    /**
     * Gets the height from the page top to the page content zone.
     * Only for the first page of the document.
     * 
     * @return the first page top margin.
     */
    private float firstPageTopMargin;
    float getFirstPageTopMargin()
    {
        return firstPageTopMargin;
    }
    private void setFirstPageTopMargin(float value)
    {
        this.firstPageTopMargin = value;
    }

    /**
     * Gets the areas of the page to which the content is applied.
     * 
     * @return the page margin.
     */
    private com.aspose.note.internal.geometry.PageMargins pageMargin = new com.aspose.note.internal.geometry.PageMargins();
    com.aspose.note.internal.geometry.PageMargins getPageMargin()
    {
        return pageMargin.cloneMargins();
    }
    private void setPageMargin(com.aspose.note.internal.geometry.PageMargins value)
    {
        this.pageMargin = value.cloneMargins();
    }

    /**
     * Gets the page size.
     * 
     * @return the size of the page.
     */
    private com.aspose.note.internal.drawing.LayoutSize pageSize = new com.aspose.note.internal.drawing.LayoutSize();
    com.aspose.note.internal.drawing.LayoutSize getPageSize()
    {
        return pageSize.cloneSize();
    }
    private void setPageSize(com.aspose.note.internal.drawing.LayoutSize value)
    {
        this.pageSize = value.cloneSize();
    }

    final boolean getNoHeightLimit()
    {
        return noHeightLimit;
    }

    final void setNoHeightLimit(boolean value)
    {
        this.noHeightLimit = value;
    }

    /**
     * Stays false unless setNoHeightLimit is called, because the constructors never set it.
     */
    private boolean noHeightLimit;

    PageSettings(com.aspose.note.internal.drawing.LayoutSize pageSize, com.aspose.note.internal.geometry.PageMargins pageMargin)
    {
        // With no separate value given, the first page uses the ordinary top margin,
        // pageMargin.top.
        this(pageSize.cloneSize(), pageMargin.cloneMargins(), pageMargin.top);
    }

    PageSettings(com.aspose.note.internal.drawing.LayoutSize pageSize, com.aspose.note.internal.geometry.PageMargins pageMargin, float firstPageTopMargin)
    {
        setFirstPageTopMargin(firstPageTopMargin);
        setPageMargin(pageMargin.cloneMargins());
        setPageSize(pageSize.cloneSize());
    }

    public static PageSettings getA4()
    {
        // Each call returns a new instance. Its first-page top margin is a quarter inch converted
        // to points and is passed separately from the margins object.
        return new PageSettings(LayoutTolerance.A4.cloneSize(), new com.aspose.note.internal.geometry.PageMargins(DisplayUnitsConverter.inchToPoint(0.25f), DisplayUnitsConverter.inchToPoint(0.1f), DisplayUnitsConverter.inchToPoint(0.1f), DisplayUnitsConverter.inchToPoint(0.25f)), DisplayUnitsConverter.inchToPoint(0.25f));
    }

    public static PageSettings getA4NoHeightLimit()
    {
        return withNoHeightLimit(getA4());
    }

    public static PageSettings getLetter()
    {
        com.aspose.note.internal.geometry.PageMargins pageMargin = new com.aspose.note.internal.geometry.PageMargins(36.0f, 35.0f, 25.0f, 36.5f);
        // The Letter margins and the first-page top margin of 21 are given directly as numbers
        // instead of being converted from inches.
        return new PageSettings(LayoutTolerance.LETTER.cloneSize(), pageMargin, 21);
    }

    public static PageSettings getLetterNoHeightLimit()
    {
        return withNoHeightLimit(getLetter());
    }

    static PageSettings getDefaultMsOneNotePageSettings()
    {
        // The size is 216 by 280 millimetres converted to points. The margins come from a freshly
        // built A4 instance, and 21 is the first-page top margin.
        return new PageSettings(new com.aspose.note.internal.drawing.LayoutSize(DisplayUnitsConverter.millimeterToPoint(216.0f), DisplayUnitsConverter.millimeterToPoint(280.0f)), getA4().getPageMargin(), 21);
    }

    private static PageSettings withNoHeightLimit(PageSettings settings)
    {
        // Changes and returns the instance it is given, so it needs a newly built one; both public
        // callers pass one.
        settings.setNoHeightLimit(true);
        return settings;
    }
}
