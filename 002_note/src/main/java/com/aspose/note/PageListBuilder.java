package com.aspose.note;

import com.aspose.note.internal.layout.GroupProperties;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

/**
 * Writes a run of pages of a section (a page with its subpages) as a group that lists the pages
 * by the ids they are written under.
 */
class PageListBuilder implements INodeSerializer {
    private final IGenericEnumerable<Page> pages;
    private final NodeSerializerFactory context;

    /**
     * The document is not kept; only the pages and the context are used.
     */
    public PageListBuilder(Document document, IGenericEnumerable<Page> pages, NodeSerializerFactory context) {
        this.pages = pages;
        this.context = context;
    }

    public GroupProperties buildGroup() {
        GroupProperties group = new GroupProperties(ObjectId.create());
        for (Page page : pages) {
            // Pages are listed in iteration order, each by the id the context maps its node id to.
            group.getChildren().addItem(context.transformContext(page.getNodeId()));
        }
        return group;
    }

    @Override
    public Object getValue() {
        return buildGroup();
    }
}
