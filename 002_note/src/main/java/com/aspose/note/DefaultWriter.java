/*
 * Supplies a new ModelBuilder for each kind of note model object, with one factory method per kind
 * and no state of its own. Each call returns a fresh builder made from the given Document and
 * layout source, so no builder is ever shared between callers. The builders for the document,
 * pages, page, outline parts, title, tables, rich text and image get this factory as an extra
 * argument. The builders for the notebook, attached files, number lists, paragraph styles, ink
 * objects and loops get only their sources.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.layout.LayoutProperties;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.NamedValue;
import com.aspose.note.internal.layout.ObjectReference;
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
import com.aspose.note.internal.layout.TitleNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;

class DefaultWriter implements ModelBuilderFactory
{
	/**
	 * Holds no fields, so any two instances build identically.
	 */
	public DefaultWriter()
	{
	}

	/**
	 * The given NotebookChildEntryFactory is passed on, not this factory.
	 */
	@Override
	public ModelBuilder<Notebook> buildNotebook(Notebook sourceNode, ItemGroup group, NotebookChildEntryFactory writer)
	{
		return new NotebookBuilder(sourceNode, group, writer);
	}

	@Override
	public ModelBuilder<Document> buildDocument(Document sourceNode, DocumentTree source)
	{
		// The document builder gets this factory together with the layout tree, and its argument
		// order differs from the other builders: the tree comes before the Document.
		return new UnboundedLayout(this, source, sourceNode);
	}

	@Override
	public ModelBuilder<RichText> buildRichText(Document sourceNode, ParagraphProperties4 source)
	{
		return new RichTextBuilder(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<OutlineElement> buildOutlineElement(Document sourceNode, SectionProperties source)
	{
		return new OutlineElementReader(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<Outline> buildOutline(Document sourceNode, ParagraphProperties source)
	{
		return new OutlineReader(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<OutlineGroup> buildOutlineGroup(Document sourceNode, ListProperties source)
	{
		return new OutlineGroupReader(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<Title> buildTitle(Document sourceNode, TitleNode source)
	{
		return new TitleReader(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<IGenericEnumerable<Page>> buildPages(Document sourceNode, DocumentTree source, ObjectId pageId, int outlineRootId)
	{
		// The page id and outline root id are forwarded unchanged, after the Document and the
		// tree.
		return new PageRevisionCollector(this, sourceNode, source, pageId, outlineRootId);
	}

	@Override
	public ModelBuilder<Page> buildPage(Document sourceNode, StyleProperties styleProperties, ParagraphProperties2 listProperties, Dimension revision, boolean isTitleChild)
	{
		// The isTitleChild flag is not forwarded, so pages are built the same way whatever its
		// value.
		return new PageContentReader(this, sourceNode, styleProperties, listProperties, revision);
	}

	@Override
	public ModelBuilder<TableCell> buildTableCell(Document sourceNode, TableCellProperties paragraphStyle)
	{
		return new TableCellBuilder(this, sourceNode, paragraphStyle);
	}

	@Override
	public ModelBuilder<TableRow> buildTableRow(Document sourceNode, ObjectReference source)
	{
		return new TableRowBuilder(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<Table> buildTable(Document sourceNode, TableProperties source)
	{
		return new TableBuilder(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<Image> buildImage(Document sourceNode, ImageNode2 source)
	{
		return new EmbeddedImageBuilder(this, sourceNode, source);
	}

	@Override
	public ModelBuilder<AttachedFile> buildAttachedFile(Document sourceNode, com.aspose.note.internal.layout.ParagraphStyle source)
	{
		// From here on, the builders receive no reference to this factory, only the Document and
		// their source.
		return new AttachedFileConverter(sourceNode, source);
	}

	@Override
	public ModelBuilder<NumberList> buildNumberList(IGenericList<RunProperties> source)
	{
		// This is the only method without a Document parameter, so a number list is built from its
		// list of run properties alone.
		return new NumberListDeserializer(source);
	}

	@Override
	public final ModelBuilder<ParagraphStyle> buildParagraphStyle(Document sourceNode, ParagraphStyleObject paragraphStyle)
	{
		// It is declared final, so a subclass can override every builder method except this one.
		return new ParagraphStyleConverter(sourceNode, paragraphStyle);
	}

	@Override
	public ModelBuilder<InkDrawing> buildInkDrawing(Document sourceNode, ShapeProperties drawingProps)
	{
		return new InkDrawingBuilder(sourceNode, drawingProps);
	}

	@Override
	public ModelBuilder<InkWord> buildInkWord(Document sourceNode, com.aspose.note.internal.layout.InkDrawing drawing)
	{
		return new InkWordBuilder(sourceNode, drawing);
	}

	@Override
	public ModelBuilder<InkParagraph> buildInkParagraph(Document sourceNode, LayoutProperties paragraphContainer)
	{
		return new InkParagraphBuilder(sourceNode, paragraphContainer);
	}

	@Override
	public ModelBuilder<Loop> buildLoop(Document sourceNode, NamedValue union)
	{
		return new LoopConverter(sourceNode, union);
	}
}
