/*
 * Writes a revision's record list. A start record for the root handle comes first, followed by two
 * collectRecords passes that each use a new handle. The first pass uses ContentFilter and the
 * store's offset map. The second uses ClipShapeWriter with no map.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class RootNodeBuilder extends CommandBuilderBase<DefaultRevisionProxy>
{
    private final ObjectHandle rootRef;

    public RootNodeBuilder(DefaultRevisionProxy proxy, ObjectHandle rootRef)
    	{super(proxy);
        this.rootRef = rootRef;
    }

    @Override
    protected void build(List<FileNode> list)
    {
		list.addItem(new RevisionManifestListStartRecord(new FileNodeHeader(20, 28, (byte) (1), (byte) (0), (byte) (0)), rootRef, 0));
		
        // The first pass's handle is created beforehand so that it can be passed again as the
        // second pass's second handle argument.
        ObjectHandle ref = ObjectHandle.createNew();
        proxy.getRecordWriter()
         .collectRecords(list, ref, ObjectHandle.EMPTY, 1, new ContentFilter(proxy), proxy.getProxyContext()
                                                                                            	.getStore()
                                                                                            	.getOffsetMap());

	proxy.getRecordWriter()
	.collectRecords(list, ObjectHandle.createNew(), ref, 1, new ClipShapeWriter(proxy), null);
            
    }
}
