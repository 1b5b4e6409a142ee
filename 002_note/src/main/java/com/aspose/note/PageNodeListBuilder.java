/*
 * Builds the node list for a page's object space. The result is a GroupContainer keyed by the
 * object-space id, whose leading list holds the page's node id. getValue builds a new container on
 * each call.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.GroupContainer;
import com.aspose.note.internal.store.ObjectId;

class PageNodeListBuilder implements INodeSerializer {
    private final NodeSerializerFactory builderFactory;
    private final ObjectId objectSpaceId;
    private final Page page;

    public PageNodeListBuilder(Page page, ObjectId objectSpaceId, NodeSerializerFactory builderFactory) {
        this.page = page;
        this.objectSpaceId = objectSpaceId;
        this.builderFactory = builderFactory;
    }

    public GroupContainer createNodeList() {
        GroupContainer l = new GroupContainer(this.objectSpaceId);
        // The page id is the only entry added; no child ids go into the list.
        l.getLeading().addItem(this.page.getNodeId());
        return l;
    }

    @Override
    public Object getValue() {
        return createNodeList();
    }
}
