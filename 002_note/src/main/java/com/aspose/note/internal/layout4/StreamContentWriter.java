/*
 * Writes the full content of one stored revision. The constructor looks up the revision by
 * object-space GUID and revision id. populate passes all of its page nodes and all of its file
 * descriptors to the indexer with that revision's flags, with no filtering.
 */
package com.aspose.note.internal.layout4;

import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.records2.AbstractRevisionBuilder;
import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

public class StreamContentWriter extends AbstractRevisionBuilder<ExportContext>
{
    private final RevisionMaps revisionData;
    
    public StreamContentWriter(final ExportContext exportContext, final Guid objectSpaceKey, final ObjectId objectId) {
        super(exportContext);
        // The lookup runs once at construction. ObjectGroupWriter passes keys taken from the same
        // map, so the revision is present there.
        this.revisionData = this.context.getContext().getRevisionMap().get(objectSpaceKey).get(objectId);
    }
    
    @Override
    protected void populate(final List<VisitableNode> list) {
        final ContentNodeInfo[] sections = this.getSections();
        // Nodes and files keep the value order of the revision's page and descriptor dictionaries.
        this.context.getIndexer().write(list, sections, this.getTables(), this.revisionData.getFlags());
    }
    
    private ContentNodeInfo[] getSections() {
        return (ContentNodeInfo[])CollectionHelper.toArray(ContentNodeInfo.class, this.revisionData.getPages().getValues());
    }
    
    private SharedFileReference[] getTables() {
        return (SharedFileReference[])CollectionHelper.toArray(SharedFileReference.class, this.revisionData.getDescriptors().getValues());
    }
}
