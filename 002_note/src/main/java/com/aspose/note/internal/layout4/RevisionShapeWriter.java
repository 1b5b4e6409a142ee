/*
 * Writes an object space's version-history nodes. The constructor fixes the revision as the last
 * entry of that space's revision map. populate keeps nodes whose position is version-history
 * content or metadata and hands them to the indexer with no file references and that revision's
 * flags.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.NodeTypeIds;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Iterator;

class RevisionShapeWriter extends AbstractRevisionBuilder<ExportContext>
{
    private final RevisionMaps revisionData;
    
    public RevisionShapeWriter(final ExportContext exportContext, final Guid objectSpaceKey) {
        super(exportContext);
        // The revision is chosen once, here, so later additions to the map do not change which
        // revision this writer uses.
        this.revisionData = this.context.getContext().getRevisionMap().get(objectSpaceKey).last();
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        final ContentNodeInfo[] nodes = this.selectByIds(NodeTypeIds.VERSION_HISTORY_CONTENT, NodeTypeIds.VERSION_HISTORY_META_DATA);
        this.context.getIndexer().write(list, nodes, new SharedFileReference[0], this.revisionData.getFlags());
    }
    
    private ContentNodeInfo[] selectByIds(final long... array) {
        final List<ContentNodeInfo> list = new List<>();
        // binarySearch needs ascending order. The sort happens in place on the varargs array,
        // which is a new array for each call from populate.
        Arrays.sort(array);
        // With no revision data the loop is skipped and an empty array is returned.
        if (this.revisionData != null) {
            final Iterator<ContentNodeInfo> iterator = this.revisionData.getPages().getValues().iterator();
            while (iterator.hasNext()) {
                final ContentNodeInfo contentNodeInfo = iterator.next();
                // An empty id list selects every node
                if (array.length == 0 || ArrayFactory.binarySearch(ArrayFactory.toSequence(array), contentNodeInfo.getPosition()) >= 0) {
                    list.addItem(contentNodeInfo);
                }
            }
        }
        return list.toArray(new ContentNodeInfo[0]);
    }
}
