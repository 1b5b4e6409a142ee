/*
 * Holds the inputs of one document write. These are an ObjectHeader, returned as the marker
 * source, and the RevisionMaps layout that the content builder reads pages, flags and sizes from.
 * Both are set only in the constructor through private setters, so they cannot change afterwards.
 */
package com.aspose.note.internal.layout5;

import com.aspose.note.internal.records2.RevisionMaps;
import com.aspose.note.internal.records2.RevisionMarker;
import com.aspose.note.internal.store.ObjectHeader;

public class DocumentSource implements RevisionMarker
{
    private ObjectHeader pageSize;
    private RevisionMaps layout;

    public DocumentSource(ObjectHeader pageSize, RevisionMaps layout)
    {
        setPageSize(pageSize);
        setLayout(layout);
    }

    @Override
    public ObjectHeader getSource()
    {
        return pageSize;
    }

    private void setPageSize(ObjectHeader pageSize)
    {
        this.pageSize = pageSize;
    }

    public RevisionMaps getLayout()
    {
        return layout;
    }

    private void setLayout(RevisionMaps layout)
    {
        this.layout = layout;
    }
}
