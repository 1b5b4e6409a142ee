/*
 * Implements ModelFactory by pairing each kind of internal record with the builder or reader that
 * turns it into a public model object. Each method returns a new holder and does no conversion
 * itself; the conversion is left to the returned ModelHolder. Builders for documents, outline
 * elements, outlines, outline groups, titles, pages, table cells, rows and tables receive this
 * factory as their first argument. The builders for notebooks, rich text, images, attached files
 * and number lists do not receive it.
 */
package com.aspose.note;

import com.aspose.note.internal.TextStyle;
import com.aspose.note.internal.CellProperties;
import com.aspose.note.internal.ContentBlock;
import com.aspose.note.internal.DocumentModel;
import com.aspose.note.internal.DrawingShape;
import com.aspose.note.internal.DrawingState;
import com.aspose.note.internal.GroupNode;
import com.aspose.note.internal.GroupStyle;
import com.aspose.note.internal.OutlineProperties;
import com.aspose.note.internal.ParagraphNode;
import com.aspose.note.internal.ParagraphStyle;
import com.aspose.note.internal.RichTextNode;
import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.ShapeProperties2;
import com.aspose.note.internal.TextFormat;
import com.aspose.note.internal.TextFormatRecord;
import com.aspose.note.system.collections.Generic.IGenericList;

class ElementFactory implements ModelFactory {
    @Override
    public ModelHolder<Notebook> buildNotebook(Notebook target, GroupNode source, NodeDescriptorFactory descriptorFactory) {
        // The notebook builder is given the supplied descriptor factory instead of this factory.
        return new NotebookBuilder(target, source, descriptorFactory);
    }

    @Override
    public ModelHolder<Document> buildDocument(Document target, DocumentModel source) {
        // DocumentBuilder takes the factory first and the target last, the reverse of this
        // method's parameter order.
        return new DocumentBuilder(this, source, target);
    }

    @Override
    public ModelHolder<RichText> buildRichText(Document document, RichTextNode source) {
        return new RichTextBuilder(document, source);
    }

    @Override
    public ModelHolder<OutlineElement> buildOutlineElement(Document document, ShapeProperties shapeProperties) {
        return new OutlineElementReader(this, document, shapeProperties);
    }

    @Override
    public ModelHolder<Outline> buildOutline(Document document, ParagraphStyle pgStyle) {
        return new OutlineReader(this, document, pgStyle);
    }

    @Override
    public ModelHolder<OutlineGroup> buildOutlineGroup(Document document, GroupStyle grStyle) {
        return new OutlineGroupReader(this, document, grStyle);
    }

    @Override
    public ModelHolder<Title> buildTitle(Document document, ContentBlock source) {
        return new TitleNodeBuilder(this, document, source);
    }

    /**
     * Page building takes both a drawing shape and a drawing state along with the paragraph node.
     */
    @Override
    public ModelHolder<Page> buildPage(Document context, DrawingShape shape, ParagraphNode source, DrawingState state) {
        return new PageBuilder(this, context, shape, source, state);
    }

    @Override
    public ModelHolder<TableCell> buildTableCell(Document context, TextFormatRecord textFormat) {
        return new TableCellBuilder(this, context, textFormat);
    }

    @Override
    public ModelHolder<TableRow> buildTableRow(Document document, OutlineProperties element) {
        return new TableRowBuilder(this, document, element);
    }

    @Override
    public ModelHolder<Table> buildTable(Document document, ShapeProperties2 shapeProperties) {
        return new TableBuilder(this, document, shapeProperties);
    }

    @Override
    public ModelHolder<Image> buildImage(Document document, TextFormat image) {
        return new ImageBuilder(document, image);
    }

    @Override
    public ModelHolder<AttachedFile> buildAttachedFile(Document document, TextStyle textStyle) {
        return new AttachedFileConverter(document, textStyle);
    }

    @Override
    public ModelHolder<NumberList> buildNumberList(IGenericList<CellProperties> numberListRecords) {
        // Number lists are built from the list of records alone, with no document or factory.
        return new NumberListReader(numberListRecords);
    }
}
