/*
 * Writes the root revision's page-series and page-metadata nodes unchanged, in page-dictionary
 * order, as the second block of the document header. The indexer receives no file references and
 * the root revision's flags.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.NodeTypeIds;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

public class ShapeWriter extends AbstractRevisionBuilder<ExportContext>
{
    public ShapeWriter(final ExportContext exportContext) {
        super(exportContext);
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        final ContentNodeInfo[] shapes = this.collectShapes();
        this.context.getIndexer().write(list, shapes, new SharedFileReference[0], this.context.getContext().getRootRevision().getFlags());
    }
    
    private ContentNodeInfo[] collectShapes() {
        final List<ContentNodeInfo> list = new List<>();
        final Iterator<ContentNodeInfo> iterator = this.context.getContext().getRootRevision().getPages().getValues().iterator();
        while (iterator.hasNext()) {
            final ContentNodeInfo contentNodeInfo = iterator.next();
            // Every other position is skipped. Unlike FilteredShapeWriter, page-series nodes keep
            // all their properties here.
            if (contentNodeInfo.getPosition() != NodeTypeIds.PAGE_SERIES_NODE && contentNodeInfo.getPosition() != NodeTypeIds.PAGE_META_DATA) {
                continue;
            }
            list.addItem(contentNodeInfo);
        }
        return list.toArray(new ContentNodeInfo[0]);
    }
}
