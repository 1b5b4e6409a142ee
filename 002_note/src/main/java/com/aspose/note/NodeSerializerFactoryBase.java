package com.aspose.note;

import com.aspose.note.internal.layout.DocumentTree;
import com.aspose.note.internal.layout.Dimension;
import com.aspose.note.internal.layout.GroupContainer;
import com.aspose.note.internal.layout.GroupProperties;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ItemEntry;
import com.aspose.note.internal.layout.ItemGroup;
import com.aspose.note.internal.layout.ListProperties;
import com.aspose.note.internal.layout.ObjectReference;
import com.aspose.note.internal.layout.ParagraphProperties;
import com.aspose.note.internal.layout.ParagraphProperties2;
import com.aspose.note.internal.layout.ParagraphProperties4;
import com.aspose.note.internal.layout.TableCellProperties;
import com.aspose.note.internal.layout.RunProperties;
import com.aspose.note.internal.layout.SectionProperties;
import com.aspose.note.internal.layout.StyleProperties;
import com.aspose.note.internal.layout.TableProperties;
import com.aspose.note.internal.layout.SectionMetaDataProperties;
import com.aspose.note.internal.layout.TitleNode;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Hands out the serializer for each node type, passing itself to those that build child
 * serializers. It also owns the shared string, style, tag and number-list writers, so every node
 * written through one factory uses the same collections.
 */
class NodeSerializerFactoryBase implements NodeSerializerFactory {
    /**
     * These writers are created once per factory, and the create...ListWriter methods return the
     * same instances, so all callers share their state.
     */
    private final ElementWriter<String> strings = new StyleCache<>();
    /**
     * Paragraph styles, text styles and tags use the same cache type as strings; number lists use
     * a two-level cache.
     */
    private final ElementWriter<ParagraphStyle> paragraphStyles = new StyleCache<>();
    private final ElementWriter<TextStyle> textStyles = new StyleCache<>();
    private final ElementWriter<INoteTag> noteTags = new StyleCache<>();
    private final ElementWriter<NumberList> numberLists = new TwoLevelCache<>();
    /**
     * Maps each source id to the id generated for it in transformContext. Entries are never
     * removed, and beginWrite does not clear them.
     */
    private final Dictionary<ObjectId, ObjectId> resolvedStyles = new Dictionary<>();


    @Override
    public INodeSerializer<ItemGroup> createNotebookWriter(Notebook notebook, IGenericEnumerable<INotebookChildNode> children) {
        // The notebook writer gets this factory, so the writers it makes for its children share
        // this factory's writers and id map.
        return new NotebookSerializer(notebook, children, this);
    }

    @Override
    public INodeSerializer<ItemEntry> createNodeWriter(INotebookChildNode source) {
        // Gets no factory, so it cannot reach the shared writers.
        return new NodeDescriptorProvider(source);
    }

    @Override
    public INodeSerializer<SectionMetaDataProperties> createDocumentWriter(Document document) {
        return new DocumentInfoWriter(document);
    }

    @Override
    public INodeSerializer<DocumentTree> createDocumentSaveWriter(Document document, SaveOptions options) {
        // The page range is taken from the save options.
        return new PagedWriter(document, this, PageRangeOptions.fromOptions(options));
    }

    @Override
    public INodeSerializer<com.aspose.note.internal.layout.Table> createDocumentWriterFor(Document document, PageRangeBase pageRange) {
        // The page range is wrapped by SectionPageRange.fromWindow before the writer sees it.
        return new PageGroupWriter(document, this, SectionPageRange.fromWindow(pageRange));
    }

    @Override
    public INodeSerializer<GroupProperties> createPagesWriter(Document document, IGenericEnumerable<Page> pages) {
        return new PageListBuilder(document, pages, this);
    }

    @Override
    public INodeSerializer<Dimension> createPageWriter(Page page, ObjectId id) {
        return new PageRevisionProvider(page, id, this);
    }

    @Override
    public INodeSerializer<StyleProperties> createPageContentWriter(Page source, ObjectId id) {
        // Unlike the page and metadata writers, this builder is not given the factory.
        return new PageHeaderBuilder(source, id);
    }

    @Override
    public INodeSerializer<GroupContainer> createPageMetadataWriter(Page source, ObjectId id) {
        return new PageNodeListBuilder(source, id, this);
    }

    @Override
    public INodeSerializer<ParagraphProperties2> createPageWriterWithFlag(Page page, boolean f) {
        // The flag is not passed to the builder.
        return new PageContentBuilder(page, this);
    }

    @Override
    public INodeSerializer<TitleNode> createTitleWriter(Title title) {
        return new TitleWriter(title, this);
    }

    @Override
    public INodeSerializer<ListProperties> createOutlineGroupWriter(OutlineGroup outlineGroup) {
        return new OutlineGroupWriter(outlineGroup, this);
    }

    @Override
    public INodeSerializer<ParagraphProperties> createOutlineWriter(Outline outline) {
        return new OutlineWriter(outline, this);
    }

    @Override
    public INodeSerializer<SectionProperties> createOutlineElementWriter(OutlineElement outlineElement) {
        return new OutlineElementWriter(outlineElement, this);
    }

    @Override
    public INodeSerializer<TableProperties> createTableWriter(Table table) {
        return new TableWriter(table, this);
    }

    @Override
    public INodeSerializer<ObjectReference> createTableRowWriter(TableRow tableRow) {
        return new TableRowWriter(tableRow, this);
    }

    @Override
    public INodeSerializer<TableCellProperties> createTableCellWriter(TableCell tableCell) {
        return new TableCellWriter(tableCell, this);
    }

    @Override
    public INodeSerializer<ParagraphProperties4> createRichTextWriter(RichText richText) {
        return new TextRunAdapter(richText, this);
    }

    @Override
    public INodeSerializer<ImageNode2> createImageWriter(Image image) {
        return new EmbeddedImageModelBuilder(image, this);
    }

    @Override
    public INodeSerializer<com.aspose.note.internal.layout.ParagraphStyle> createAttachedFileWriter(AttachedFile file) {
        return new AttachedFileSerializer(file, this);
    }

    @Override
    public INodeSerializer<RunProperties> createNumberListWriter(NumberList numberList, ObjectId objectId, int listId) {
        // The list id and object id pass through unchanged to the serializer.
        return new NumberListSerializer(numberList, objectId, listId, this);
    }

    @Override
    public TagProvider createReader() {
        // The tag converter gets this factory and so uses the same shared writers.
        return new TagConverter(this);
    }

    @Override
    public ElementWriter<String> createStringListWriter() {
        // Returns the field, not a new writer, so every caller shares one string list within this
        // factory.
        return strings;
    }

    @Override
    public ElementWriter<TextStyle> createTextStyleListWriter() {
        return textStyles;
    }

    /**
     * final, like the tag writer below: subclasses cannot swap these two, while the string, text
     * style and number list writers can be overridden.
     */
    @Override
    public final ElementWriter<ParagraphStyle> createParagraphStyleListWriter() {
        return paragraphStyles;
    }

    @Override
    public final ElementWriter<INoteTag> createTagListWriter() {
        return noteTags;
    }

    @Override
    public ElementWriter<NumberList> createNumberListCollectionWriter() {
        return numberLists;
    }

    /**
     * beginWrite and endWrite work on the fields, not on the create methods, so an override that
     * returns another writer leaves that writer unopened by them.
     */
    @Override
    public void beginWrite() {
        // Opens every shared writer before serialization starts; endWrite closes them in the same
        // order.
        this.strings.begin();
        this.paragraphStyles.begin();
        this.textStyles.begin();
        this.noteTags.begin();
        this.numberLists.begin();
    }

    @Override
    public void endWrite() {
        // Closes in the same order beginWrite opened them, not the reverse.
        this.strings.end();
        this.paragraphStyles.end();
        this.textStyles.end();
        this.noteTags.end();
        this.numberLists.end();
    }

    /**
     * Returns a stable replacement for the given id. The first call creates a new ObjectId and
     * stores it; every later call with an equal id returns that same value.
     */
    @Override
    public final ObjectId transformContext(ObjectId id) {
        // Example: the first call with id A creates B and stores A to B; each later call with an
        // id equal to A returns B, also after a later beginWrite, since the map is never cleared.
        ObjectId result = null;
        // One-element array that receives the out value of tryGetValue.
        ObjectId[] xresult = {null};

        // Any id not seen before gets a new ObjectId, so a null or fresh id always adds a mapping.
        if (!this.resolvedStyles.tryGetValue(id, xresult)) {
            result = ObjectId.create();
            this.resolvedStyles.addItem(id, result);
        } else {
            result = xresult[0];
        }

        return result;
    }
}
