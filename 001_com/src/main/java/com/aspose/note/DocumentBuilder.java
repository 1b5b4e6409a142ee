/*
 * Rebuilds the Document tree from a loaded DocumentModel. build first runs attachPages, which
 * walks each GroupShape under the drawing table and groups shape ids per page through
 * collectPageGroups. It then looks up the ShapeContext lists stored in the model's relations and
 * has the ModelFactory turn each matching context into a Page. Afterwards build copies the
 * document GUIDs, format, color, name and creation time from the model's tables. Pages are
 * appended to the Document passed in, so one builder is built once.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper;
import com.aspose.note.internal.DocumentModel;
import com.aspose.note.internal.DrawingShape;
import com.aspose.note.internal.FileHeader;
import com.aspose.note.internal.GroupShape;
import com.aspose.note.internal.ObjectHandle;
import com.aspose.note.internal.OrderedMap;
import com.aspose.note.internal.ShapeContext;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

class DocumentBuilder implements ModelHolder {
    private final ModelFactory notebookContext;
    private final DocumentModel model;
    private final Document document;

    public DocumentBuilder(ModelFactory notebookContext, DocumentModel model, Document document) {
        this.notebookContext = notebookContext;
        this.model = model;
        this.document = document;
    }

    public Document build() {
        attachPages();
        document.setNotebookManagementEntityGuid(model.getDrawingTable().getFill().toGuid());
        document.setFileFormat(StyleCodeMapper.mapToCode(model.getStyleTable().getFileVersion().toGuid()));
        document.setColorInternal(model.getSheetTable().getDefaultColor().toColor());
        document.setDisplayName(model.getSheetTable().getName());
        document.setGuid(model.getStyleTable().getHeader().toGuid());
        document.setCreationTimeInternal(com.aspose.note.internal.core.Buffer.of(model.getDrawingTable().getOffset().copy()));
        return document;
    }

    private void attachPages() {
        Iterator iterator = model.getDrawingTable().getChildren().iterator();
        while (iterator.hasNext()) {
            for (PageGroup objIds : collectPageGroups((GroupShape) iterator.next())) {
                // Each relation value is a list of ShapeContext lists, and every inner list yields
                // at most one current page plus its history.
                for (IGenericList<ShapeContext> contexts : (IGenericList<IGenericList<ShapeContext>>) ((OrderedMap) model.getRelations().getByKey(objIds.getPageGuid())).getValues()) {
                    List<Page> pages = new List<Page>();
                    for (int i = 0; i < contexts.size(); i++) {
                        ShapeContext context = contexts.get_Item(i);
                        // Only contexts whose shape matrix GUID is among the group's ids become
                        // pages.
                        if (objIds.getPageIds().containsItem(context.getShape().getMatrix().toGuid())) {
                            pages.addItem((Page) notebookContext.buildPage(document, context.getShape(), context.getParagraph(), context.getFrame()).getModel());
                        }
                    }

                    // The last built page is the current one and goes into the document; the
                    // earlier ones become its history. With pages A, B and C, C is appended and A
                    // and B are added to C's page history. This matches DocumentModelBuilder,
                    // which writes the history first and the page last.
                    if (pages.size() > 0) {
                        int index = pages.size() - 1;
                        Page mainPage = pages.get_Item(index);
                        pages.removeAt(index);
                        document.appendChild(mainPage);
                        document.getPageHistory(mainPage).addRange(pages);
                    }
                }
            }
        }
    }

    private IGenericEnumerable<PageGroup> collectPageGroups(GroupShape reference) {
        List<PageGroup> pageGroup = new List<PageGroup>();
        List objectIds = new List<>();

        Iterator iterator = reference.getChildShapes().iterator();
        while (iterator.hasNext()) {
            objectIds.addItem(((DrawingShape) iterator.next()).getMatrix().toGuid());
        }

        // Which grouping applies depends only on the file version in the style table.
        if (ByteArrayWrapper.areEqual(model.getStyleTable().getFileVersion(), FileHeader.FORMAT_GUID_DATA)) {
            // each shape id becomes a page group of its own
            for (ByteArrayWrapper data : (List<ByteArrayWrapper>) objectIds) {
                List dataList = new List<>();
                dataList.addItem(data.toGuid());
                // The key is a new ObjectHandle made from the id with second argument 1, and the
                // group's id list holds just that id.
                pageGroup.addItem(new PageGroup(new ObjectHandle(data.toGuid(), 1), dataList));
            }
        } else {
            // Otherwise there is one group per child key, all sharing the same objectIds list, so
            // every key is matched against every child shape's id.
            for (ObjectHandle key : reference.getChildKeys()) {
                pageGroup.addItem(new PageGroup(key, objectIds));
            }
        }
        return pageGroup;
    }

    @Override
    public Object getModel() {
        // Delegates to build, so calling it more than once repeats attachPages on the same
        // document.
        return build();
    }

    /**
     * Pairs a relations key with the collection of shape GUIDs whose contexts belong to that page.
     */
    private static class PageGroup {
        private ObjectHandle pageGuid;
        private IGenericCollection<ByteArrayWrapper> pageIds;

        public PageGroup(ObjectHandle pageGuid, IGenericCollection<ByteArrayWrapper> pageIds) {
            this.setPageGuid(pageGuid);
            this.setPageIds(pageIds);
        }

        public ObjectHandle getPageGuid() {
            return pageGuid;
        }

        private void setPageGuid(ObjectHandle pageGuid) {
            this.pageGuid = pageGuid;
        }

        public IGenericCollection<ByteArrayWrapper> getPageIds() {
            return pageIds;
        }

        private void setPageIds(IGenericCollection<ByteArrayWrapper> pageIds) {
            this.pageIds = pageIds;
        }
    }
}
