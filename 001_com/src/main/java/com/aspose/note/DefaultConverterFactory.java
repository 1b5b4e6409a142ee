/*
 * Implements ConverterFactory by creating a new converter object on every call, so no converter
 * instance is shared between nodes. Converters for nodes with children receive this factory.
 * Because a subclass such as LimitingLayoutDecorator is passed as this, its overrides also apply
 * to every converter those converters request. The node serializer, document info, page revision
 * and header builders, number list converter and tag converter are created without the factory.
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

class DefaultConverterFactory implements ConverterFactory
{
    @Override
    public IFactory<GroupNode> createNotebookConverter(Notebook document, IGenericEnumerable<INotebookChildNode> nodes)
    {
        return new NotebookContentBuilder(document, nodes, this);
    }

	@Override
	public IFactory<ItemNode> createNodeConverter(INotebookChildNode node)
    {
        return new NodeSerializer(node);
    }

	@Override
	public IFactory<CharacterStyleNode> createDocumentInfoConverter(Document document)
    {
        return new DocumentInfoConverter(document);
    }

	@Override
	public IFactory<DocumentModel> createDocumentConverter(Document document)
    {
        return new DocumentModelBuilder(document, this);
    }

	@Override
	public IFactory<ContainerRecord2> createDocumentNodeConverter(Document document)
    {
        return new DocumentTreeConverter(document, this);
    }

	@Override
	public IFactory<GroupShape> createPagesConverter(Document section, IGenericEnumerable<Page> pages)
    {
        return new NotebookSectionBuilder(section, pages, this);
    }

	@Override
	public IFactory<DrawingState> createPageConverter(Page page, ObjectHandle headerId)
    {
        // Both page header builders take only the page and the handle, so they cannot reach this
        // factory for child converters.
        return new PageRevisionBuilder(page, headerId);
    }

	@Override
	public IFactory<DrawingShape> createPageContentConverter(Page page, ObjectHandle contentLayoutId)
    {
        return new PageHeaderBuilder(page, contentLayoutId);
    }

	@Override
	public IFactory<ObjectGroup> createPageItemConverter(Page page, ObjectHandle itemContainerId)
    {
        // The page item and page info converters are given this factory, so any converters they
        // request come from the same object, subclass overrides included.
        return new PageSectionBuilder(page, itemContainerId, this);
    }

	@Override
	public IFactory<ParagraphNode> createPageInfoConverter(Page page)
    {
        return new PageContentBuilder(page, this);
    }

	@Override
	public IFactory<ContentBlock> createTitleConverter(Title title)
    {
        return new TitleOutlineWriter(title, this);
    }

	@Override
	public IFactory<GroupStyle> createOutlineGroupConverter(OutlineGroup outlineGroup)
    {
        return new OutlineGroupWriter(outlineGroup, this);
    }

	@Override
	public IFactory<ParagraphStyle> createOutlineConverter(Outline node)
    {
        return new OutlineWriter(node, this);
    }

	@Override
	public IFactory<ShapeProperties> createOutlineElementConverter(OutlineElement node)
    {
        return new OutlineElementWriter(node, this);
    }

	@Override
	public IFactory<ShapeProperties2> createTableConverter(Table node)
    {
        return new TableConverter(node, this);
    }

	@Override
	public IFactory<OutlineProperties> createTableRowConverter(TableRow node)
    {
        return new TableRowConverter(node, this);
    }

	@Override
	public IFactory<TextFormatRecord> createTableCellConverter(TableCell node)
    {
        return new TableCellConverter(node, this);
    }

	@Override
	public IFactory<RichTextNode> createRichTextConverter(RichText node)
    {
        // A fresh TextRunSplitter is made for each rich text node, so a splitter is never shared
        // between two nodes' converters.
        return new RichTextConverter(node, this, new TextRunSplitter());
    }

    @Override
    public IFactory<TextFormat> createImageConverter(Image node)
    {
        // ImageWriter2 receives the factory because createData asks it for a tag converter to turn
        // the image's tags into tab stops.
        return new ImageWriter2(node, this);
    }

	@Override
	public IFactory<TextStyle> createAttachedFileConverter(AttachedFile node)
    {
        return new AttachedFileSnapshot(node, this);
    }

	@Override
	public IFactory<CellProperties> createNumberListConverter(NumberList node)
    {
        return new NumberListConverter(node);
    }

	@Override
	public NoteTagConverter createTagConverter()
    {
        // Each call returns a new NoteTagConverter2, and ImageWriter2 calls this once per
        // createData, so every image conversion gets its own tag converter.
        return new NoteTagConverter2();
    }

}
