package com.aspose.note;

/** Specifies types of document nodes.*/
public final class NodeType extends com.aspose.note.internal.core.EnumParser
{
    /** The node is a Document.*/
    public static final int Document = 0;
    /** The node is a Section.*/
    public static final int Section = 1;
    /** The node is a Page.*/
    public static final int Page = 2;
    /** The node is a PageSeries.*/
    public static final int PageSeries = 3;
    /** The node is a Title.*/
    public static final int Title = 4;
    /** The node is an Outline.*/
    public static final int Outline = 5;
    /** The node is an OutlineElement.*/
    public static final int OutlineElement = 6;
    /** The node is an Image.*/
    public static final int Image = 7;
    /** The node is a RichText.*/
    public static final int RichText = 8;
    /** The node is an OutlineGroup.*/
    public static final int OutlineGroup = 9;
    /** The node is an AttachedFile.*/
    public static final int AttachedFile = 10;
    /** The node is a Table.*/
    public static final int Table = 11;
    /** The node is a TableRow.*/
    public static final int TableRow = 12;
    /** The node is a TableCell.*/
    public static final int TableCell = 13;
    /** The node is an InkDrawing.*/
    public static final int InkDrawing = 14;
    /** The node is an InkParagraph.*/
    public static final int InkParagraph = 15;
    /** The node is an InkWord.*/
    public static final int InkWord = 16;
    /** The node is a Loop.*/
    public static final int Loop = 17;

    /**
     * Registers each name-to-value pair with EnumParser so that names and values can be converted
     * in both directions. Any new constant needs a matching entry here.
     */
    static
    {
        register(new ValueMap(NodeType.class, Integer.class) {
            { 
                addValue("Document", Document);
                addValue("Section", Section);
                addValue("Page", Page);
                addValue("PageSeries", PageSeries);
                addValue("Title", Title);
                addValue("Outline", Outline);
                addValue("OutlineElement", OutlineElement);
                addValue("Image", Image);
                addValue("RichText", RichText);
                addValue("OutlineGroup", OutlineGroup);
                addValue("AttachedFile", AttachedFile);
                addValue("Table", Table);
                addValue("TableRow", TableRow);
                addValue("TableCell", TableCell);
                addValue("InkDrawing", InkDrawing);
                addValue("InkParagraph", InkParagraph);
                addValue("InkWord", InkWord);
                addValue("Loop", Loop);
            }
        });
    }

    /**
     * Only static members are used; instances cannot be created.
     */
    private NodeType() {}
}
