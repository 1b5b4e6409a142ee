/*
 * Declares one factory method per notebook node kind, each returning an IFactory that turns that
 * node into its internal storage model, the direction opposite to ModelFactory. Converters for
 * container nodes are built with the factory itself, so they can ask it for converters of their
 * children. DefaultConverterFactory is the implementation shown, and ConverterFactoryProvider
 * hands out instances.
 */
package com.aspose.note;

import com.aspose.note.internal.TextStyle;
import com.aspose.note.internal.CellProperties;
import com.aspose.note.internal.ContainerRecord2;
import com.aspose.note.internal.ContentBlock;
import com.aspose.note.internal.CharacterStyleNode;
import com.aspose.note.internal.DocumentModel;
import com.aspose.note.internal.DrawingShape;
import com.aspose.note.internal.DrawingState;
import com.aspose.note.internal.GroupNode;
import com.aspose.note.internal.GroupShape;
import com.aspose.note.internal.GroupStyle;
import com.aspose.note.internal.ItemNode;
import com.aspose.note.internal.ObjectGroup;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.OutlineProperties;
import com.aspose.note.internal.ParagraphNode;
import com.aspose.note.internal.ParagraphStyle;
import com.aspose.note.internal.RichTextNode;
import com.aspose.note.internal.ShapeProperties;
import com.aspose.note.internal.ShapeProperties2;
import com.aspose.note.internal.TextFormat;
import com.aspose.note.internal.TextFormatRecord;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

interface ConverterFactory
{
    /**
     * The notebook's children are passed in as a separate sequence rather than read from the
     * notebook, so the caller chooses which nodes are written.
     */
    IFactory<GroupNode> createNotebookConverter(Notebook notebook, IGenericEnumerable<INotebookChildNode> nodes);

    IFactory<ItemNode> createNodeConverter(INotebookChildNode node);

    IFactory<CharacterStyleNode> createDocumentInfoConverter(Document document);

    IFactory<DocumentModel> createDocumentConverter(Document document);

    IFactory<ContainerRecord2> createDocumentNodeConverter(Document document);

    IFactory<GroupShape> createPagesConverter(Document section, IGenericEnumerable<Page> pages);

    /**
     * Page conversion is split across factories that each take the page and an ObjectHandle under
     * which their model is stored; createPageInfoConverter is the one page converter without a
     * handle.
     */
    IFactory<DrawingState> createPageConverter(Page page, ObjectHandle headerId);

    IFactory<DrawingShape> createPageContentConverter(Page page, ObjectHandle contentLayoutId);

    IFactory<ObjectGroup> createPageItemConverter(Page page, ObjectHandle itemContainerId);

    IFactory<ParagraphNode> createPageInfoConverter(Page page);

    IFactory<ContentBlock> createTitleConverter(Title title);

    IFactory<GroupStyle> createOutlineGroupConverter(OutlineGroup outlineGroup);

    IFactory<ParagraphStyle> createOutlineConverter(Outline node);

    IFactory<ShapeProperties> createOutlineElementConverter(OutlineElement node);

    IFactory<ShapeProperties2> createTableConverter(Table node);

    IFactory<OutlineProperties> createTableRowConverter(TableRow node);

    IFactory<TextFormatRecord> createTableCellConverter(TableCell node);

    IFactory<RichTextNode> createRichTextConverter(RichText node);

    IFactory<TextFormat> createImageConverter(Image node);

    IFactory<TextStyle> createAttachedFileConverter(AttachedFile node);

    IFactory<CellProperties> createNumberListConverter(NumberList node);

    /**
     * Unlike the other methods, this returns a NoteTagConverter directly. ImageWriter2 uses it to
     * turn an image's tags into its tab stop list.
     */
    NoteTagConverter createTagConverter();
}
