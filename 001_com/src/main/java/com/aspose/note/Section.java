/*
 * Holds a section node in the document tree whose children are PageSeries. It stores a DateTime, a
 * color, a title and a format value. Getters and setters copy the DateTime, color and format, so
 * callers never share the stored instances. Visiting wraps the children between section start and
 * end callbacks.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.convert.DateTime;

/**
 * Represents a section node
 */
class Section extends CompositeNode<PageSeries> {
    private DateTime pageSettings = new DateTime();

    private Color2 formatting = new Color2();

    private String title;

    private ByteArrayWrapper2 sectionFormat = new ByteArrayWrapper2();
    
    /**
     * Creates a new section with the default section format
     *
     * @param document     parent document
     */
    public Section(Document document)
    {
        // The delegated constructor copies the format again. The DateTime is then set to the
        // current time, whereas the two-argument constructor leaves it at new DateTime().
        this(document, ByteArrayWrapper2.createDefault().copy());
        this.setPageSettings(DateTime.now().copy());
    }
    
    /**
     * Creates a new section with specified section format
     *
     * @param document      parent document
     * @param sectionFormat specified section format
     */
    public Section(Document document, ByteArrayWrapper2 sectionFormat)
    {
        super(document, NodeType.Section);
        this.setSectionFormat(sectionFormat.copy());
    }
    
    public DateTime getPageSettings()
    {
        return this.pageSettings.copy();
    }
    
    public void setPageSettings(DateTime value)
    {
        this.pageSettings = value.copy();
    }
    
    public Color2 getFormatting()
    {
        return this.formatting.copy();
    }
    
    public void setFormatting(Color2 value)
    {
        this.formatting = value.copy();
    }
    
    public String getTitle()
    {
        return this.title;
    }
    
    public void setTitle(String value)
    {
        this.title = value;
    }
    
    public ByteArrayWrapper2 getSectionFormat()
    {
        return this.sectionFormat.copy();
    }
    
    /**
     * Because this setter is private, the format is set only during construction.
     */
    private void setSectionFormat(ByteArrayWrapper2 value)
    {
        this.sectionFormat = value.copy();
    }

    @Override
    public void accept(DocumentVisitor visitor)
    {
        // The visitor sees the start callback before super.accept walks the children, and the end
        // callback after.
        visitor.visitSectionStart(this);
        super.accept(visitor);
        visitor.visitSectionEnd(this);
    }
}
