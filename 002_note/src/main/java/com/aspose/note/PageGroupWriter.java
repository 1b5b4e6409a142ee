/*
 * Builds a section table node from the pages of a document, limited to a SectionPageRange. It
 * copies the document's node id, management GUID and creation time. It then splits the selected
 * pages into consecutive groups and asks the factory for a pages writer for each group, whose
 * value becomes one entry in the section's items.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class PageGroupWriter implements INodeSerializer {
    private final Document document;

    private final NodeSerializerFactory context;

    private final SectionPageRange range;

    public PageGroupWriter(Document document, NodeSerializerFactory context, SectionPageRange range) {
        this.document = document;
        this.context = context;
        this.range = range;
    }

    public final SectionPageRange getRange() {
        return this.range;
    }

    public com.aspose.note.internal.layout.Table buildSection() {
        com.aspose.note.internal.layout.Table sectionNode = new com.aspose.note.internal.layout.Table(this.document.getNodeId());
        sectionNode.setNotebookManagementEntityGuid(this.document.getNotebookManagementEntityGuid());
        sectionNode.setCreationTime(this.document.getCreationTimeInternal());

        List<Page> pages = new List<Page>(this.document);

        List<List<Page>> groups = new List<List<Page>>();
        List<Page> currentGroup = null;
        // The loop stops at the end of the page list or after count pages, whichever comes first.
        // For example, start 2 and count 3 visit indexes 2, 3 and 4. The default range (start 0,
        // count Integer.MAX_VALUE) takes every page.
        for (int i = this.getRange().getStart(); i < pages.size() && i - this.getRange().getStart() < this.getRange().getCount(); i++) {
            Page page = pages.get(i);
            // A new group starts at any page whose level has a low byte of 1, and at the first
            // selected page whatever its level, so currentGroup is never null when a page is
            // added. For example, levels 1,2,2,1,2 give two groups: [p0,p1,p2] and [p3,p4].
            if (((page.getLevel() & 0xff) == 1) || (currentGroup == null)) {
                groups.addItem(currentGroup = new List<Page>());
            }

            currentGroup.addItem(page);
        }

        // Groups are written in page order, one items entry per group.
        for (List<Page> group : groups) {
            INodeSerializer writer = this.context.createPagesWriter(this.document, group);
            ((IGenericList) sectionNode.getItems()).addItem(writer.getValue());
        }

        return sectionNode;
    }

    /**
     * Gets an object that represents the value of the current node.
     * @return An object that represents the value of the current node.
     */
    @Override
    public Object getValue() {
        return this.buildSection();
    }
}
