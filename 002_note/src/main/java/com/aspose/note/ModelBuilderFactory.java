/*
 * Creates builders that turn stored layout objects into the public model types, one factory method
 * per model type. Each method takes the owning Document, except the notebook and number-list
 * builders, together with the layout object to read from. The returned builder does its work when
 * build is called.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.layout.LayoutProperties;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.NamedValue;
import com.aspose.note.internal.layout.ParagraphProperties;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.ParagraphProperties4;
import com.aspose.note.internal.layout.ParagraphStyleObject;
import com.aspose.note.internal.layout.TableCellProperties;
import com.aspose.note.internal.layout.RunProperties;
import com.aspose.note.internal.layout.SectionProperties;
import com.aspose.note.internal.layout.ShapeProperties;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.layout.TableProperties;
import com.aspose.note.internal.layout.ObjectReference;
import com.aspose.note.internal.layout.TitleNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;

interface ModelBuilderFactory {
    /**
     * The nodeFactory turns each child descriptor in the graph into a child entry;
     * FileIndexNodeFactory is one such factory.
     */
    ModelBuilder<Notebook> buildNotebook(Notebook notebook, ItemGroup graph, NotebookChildEntryFactory nodeFactory);

    ModelBuilder<Document> buildDocument(Document document, DocumentTree documentTree);

    ModelBuilder<RichText> buildRichText(Document document, ParagraphProperties4 paragraphStyle);

    ModelBuilder<OutlineElement> buildOutlineElement(Document document, SectionProperties object);

    ModelBuilder<Outline> buildOutline(Document document, ParagraphProperties object);

    ModelBuilder<OutlineGroup> buildOutlineGroup(Document document, ListProperties outlineGroup);

    ModelBuilder<Title> buildTitle(Document document, TitleNode titleNode);

    /**
     * Yields the pages of the section with the given id; the level value is passed through to the
     * builder.
     */
    ModelBuilder<IGenericEnumerable<Page>> buildPages(Document document, DocumentTree documentTree, ObjectId sectionId, int level);

    /**
     * The createNewRevision flag is passed through with the page's stored content, its page object
     * and the section size.
     */
    ModelBuilder<Page> buildPage(Document document, StyleProperties pageContent, ParagraphProperties2 docPage, Dimension sectionDimension, boolean createNewRevision);

    ModelBuilder<TableCell> buildTableCell(Document document, TableCellProperties tableCell);

    ModelBuilder<TableRow> buildTableRow(Document document, ObjectReference tableRow);

    ModelBuilder<Table> buildTable(Document document, TableProperties table);

    ModelBuilder<Image> buildImage(Document document, ImageNode2 image);

    ModelBuilder<AttachedFile> buildAttachedFile(Document document, com.aspose.note.internal.layout.ParagraphStyle embedded);

    /**
     * Works only from the list's run properties, with no owning Document.
     */
    ModelBuilder<NumberList> buildNumberList(IGenericList<RunProperties> outlineManifest);

    ModelBuilder<ParagraphStyle> buildParagraphStyle(Document document, ParagraphStyleObject paragraphStyle);

    ModelBuilder<InkDrawing> buildInkDrawing(Document document, ShapeProperties inkDrawing);

    ModelBuilder<InkWord> buildInkWord(Document document, com.aspose.note.internal.layout.InkDrawing inkWord);

    ModelBuilder<InkParagraph> buildInkParagraph(Document document, LayoutProperties inkWordDetection);

    ModelBuilder<Loop> buildLoop(Document document, NamedValue loop);
}
