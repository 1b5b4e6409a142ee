/*
 * Writes the filtered section block of the document header from the root revision's nodes. Section
 * and section-metadata nodes are kept as they are. Each page-series node is replaced by a copy
 * without its type-13378 properties. The kept nodes, in page-dictionary order, go to the context
 * indexer with no shared file references and the root revision's flags.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.NodeTypeIds;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

class FilteredShapeWriter extends AbstractRevisionBuilder<ExportContext>
{
    public FilteredShapeWriter(final ExportContext exportContext) {
        super(exportContext);
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        final ContentNodeInfo[] shapes = this.filterShapes();
        // The empty SharedFileReference array means this block contributes node records only.
        this.context.getIndexer().write(list, shapes, new SharedFileReference[0], this.context.getContext().getRootRevision().getFlags());
    }
    
    private ContentNodeInfo[] filterShapes() {
        final List<ContentNodeInfo> list = new List<>();
        final Iterator<ContentNodeInfo> iterator = this.context.getContext().getRootRevision().getPages().getValues().iterator();
        while (iterator.hasNext()) {
            final ContentNodeInfo contentNodeInfo = iterator.next();
            // Nodes at any other position, apart from page series below, are left out of this
            // block.
            if (contentNodeInfo.getPosition() == NodeTypeIds.SECTION_NODE || contentNodeInfo.getPosition() == NodeTypeIds.SECTION_META_DATA) {
                list.addItem(contentNodeInfo);
            }
            if (contentNodeInfo.getPosition() == NodeTypeIds.PAGE_SERIES_NODE) {
                // Copy of the node without its properties of type 13378
                final List<Property> properties = new List<>();
                // The raw iterator is cast element by element, so an entry that is not a Property
                // throws ClassCastException.
                final Iterator propertyIterator = contentNodeInfo.getOwner().getProperties().iterator();
                while (propertyIterator.hasNext()) {
                    final Property property = (Property)propertyIterator.next();
                    if (property.getPropertyType().getId() != 13378) {
                        properties.addItem(property);
                    }
                }
                // The new list count is the filtered size. For example, 5 properties of which 2
                // are type 13378 give a list of 3. Position and all handle sets are reused, so the
                // copy refers to the same child, branch and trailing handles as the original.
                list.addItem(new ContentNodeInfo(contentNodeInfo.getPrimaryHandle(), new PropertyList(Casts.encodeCount(properties.size(), Casts.INT32), properties), contentNodeInfo.getPosition(), contentNodeInfo.getSecondaryHandle(), contentNodeInfo.getChildHandles(), contentNodeInfo.getBranchHandles(), contentNodeInfo.getTrailingHandles()));
            }
        }
        return list.toArray(new ContentNodeInfo[0]);
    }
}
