/*
 * Creates serializers that turn the public model into stored layout objects, one factory method
 * per model type, plus element writers for lists of strings, text styles, paragraph styles, tags
 * and number lists. Most methods take the model object along with the id or flag needed to place
 * it. beginWrite and endWrite bracket a write run, and transformContext maps one ObjectId to
 * another.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.GroupContainer;
import com.aspose.note.internal.layout.GroupProperties;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ItemEntry;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.ParagraphProperties;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.ParagraphProperties4;
import com.aspose.note.internal.layout.RunProperties;
import com.aspose.note.internal.layout.SectionProperties;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.layout.SectionMetaDataProperties;
import com.aspose.note.internal.layout.TableCellProperties;
import com.aspose.note.internal.layout.TableProperties;
import com.aspose.note.internal.layout.ObjectReference;
import com.aspose.note.internal.layout.TitleNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

interface NodeSerializerFactory {

    INodeSerializer<ItemGroup> createNotebookWriter(Notebook notebook, IGenericEnumerable<INotebookChildNode> children);

    /**
     * Serializes one child into an ItemEntry descriptor, the same shape that
     * NodeDescriptorProvider produces.
     */
    INodeSerializer<ItemEntry> createNodeWriter(INotebookChildNode node);

    INodeSerializer<SectionMetaDataProperties> createDocumentWriter(Document document);

    INodeSerializer<DocumentTree> createDocumentSaveWriter(Document document, SaveOptions options);

    /**
     * Serializes only the part of the document chosen by the page range.
     */
    INodeSerializer<com.aspose.note.internal.layout.Table> createDocumentWriterFor(Document document, PageRangeBase range);

    INodeSerializer<GroupProperties> createPagesWriter(Document document, IGenericEnumerable<Page> pages);

    INodeSerializer<Dimension> createPageWriter(Page page, ObjectId sectionId);

    INodeSerializer<StyleProperties> createPageContentWriter(Page page, ObjectId pageId);

    INodeSerializer<GroupContainer> createPageMetadataWriter(Page page, ObjectId pageRevisionId);

    /**
     * The flag chooses whether the page is written with a new revision; it matches the flag taken
     * by ModelBuilderFactory.buildPage.
     */
    INodeSerializer<ParagraphProperties2> createPageWriterWithFlag(Page page, boolean createNewRevision);

    INodeSerializer<TitleNode> createTitleWriter(Title title);

    INodeSerializer<ListProperties> createOutlineGroupWriter(OutlineGroup outlineGroup);

    INodeSerializer<ParagraphProperties> createOutlineWriter(Outline outline);

    INodeSerializer<SectionProperties> createOutlineElementWriter(OutlineElement outlineElement);

    INodeSerializer<TableProperties> createTableWriter(Table table);

    INodeSerializer<ObjectReference> createTableRowWriter(TableRow tableRow);

    INodeSerializer<TableCellProperties> createTableCellWriter(TableCell tableCell);

    INodeSerializer<ParagraphProperties4> createRichTextWriter(RichText richText);

    INodeSerializer<ImageNode2> createImageWriter(Image image);

    INodeSerializer<com.aspose.note.internal.layout.ParagraphStyle> createAttachedFileWriter(AttachedFile attachedFile);

    /**
     * The list is written under the given list domain id, with the given default formatting value.
     */
    INodeSerializer<RunProperties> createNumberListWriter(NumberList numberList, ObjectId listDomain, int defaultFormatting);

    /**
     * Returns a TagProvider rather than a serializer.
     */
    TagProvider createReader();

    /**
     * The element writers fill collections one item at a time; each ElementWriter has begin and
     * end calls around its process calls.
     */
    ElementWriter<String> createStringListWriter();

    ElementWriter<TextStyle> createTextStyleListWriter();

    ElementWriter<ParagraphStyle> createParagraphStyleListWriter();

    ElementWriter<INoteTag> createTagListWriter();

    ElementWriter<NumberList> createNumberListCollectionWriter();

    void beginWrite();

    void endWrite();

    ObjectId transformContext(ObjectId context);
}
