/*
 * Declares the reverse of ConverterFactory: each method builds a notebook node from an internal
 * model and returns it wrapped in a ModelHolder. Most methods take the owning Document alongside
 * the model, so the built node can be tied to it.
 */
package com.aspose.note;

import com.aspose.note.internal.TextStyle;
import com.aspose.note.internal.CellProperties;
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
import com.aspose.note.internal.ContentBlock;
import com.aspose.note.internal.TextFormat;
import com.aspose.note.internal.TextFormatRecord;
import com.aspose.note.system.collections.Generic.IGenericList;

interface ModelFactory
{
    /**
     * The notebook also gets a NodeDescriptorFactory, which turns each child ItemNode into a
     * ChildNodeDescriptor.
     */
    ModelHolder<Notebook> buildNotebook(Notebook notebook, GroupNode model, NodeDescriptorFactory registry);

    ModelHolder<Document> buildDocument(Document document, DocumentModel documentModel);

    ModelHolder<RichText> buildRichText(Document document, RichTextNode model);

    ModelHolder<OutlineElement> buildOutlineElement(Document document, ShapeProperties model);

    ModelHolder<Outline> buildOutline(Document document, ParagraphStyle model);

    ModelHolder<OutlineGroup> buildOutlineGroup(Document document, GroupStyle model);

    ModelHolder<Title> buildTitle(Document document, ContentBlock model);

    /**
     * A page is assembled from the DrawingShape, ParagraphNode and DrawingState models, the
     * outputs of three of ConverterFactory's page converters.
     */
    ModelHolder<Page> buildPage(Document document, DrawingShape pageContent, ParagraphNode pageInfo, DrawingState pageHeader);

    ModelHolder<TableCell> buildTableCell(Document document, TextFormatRecord model);

    ModelHolder<TableRow> buildTableRow(Document document, OutlineProperties model);

    ModelHolder<Table> buildTable(Document document, ShapeProperties2 model);

    ModelHolder<Image> buildImage(Document document, TextFormat model);

    ModelHolder<AttachedFile> buildAttachedFile(Document document, TextStyle model);

    /**
     * The number list is built from a list of CellProperties alone, with no Document, as is the
     * notebook.
     */
    ModelHolder<NumberList> buildNumberList(IGenericList<CellProperties> numbering);
}
