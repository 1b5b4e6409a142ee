/*
 * Emits the file nodes for one object. First comes a list-start record tagged with objectId, then
 * the page content records. Then, for each revision in the object's style map, come its value
 * records followed by a revision marker.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class PartCommandBuilder extends CommandBuilderBase<DefaultRevisionProxy>
{
    private final ObjectHandle objectId;
    
    public PartCommandBuilder(DefaultRevisionProxy proxy, ObjectHandle objectId)
    {
        super(proxy);
        this.objectId = objectId;
    }
    
    @Override
    protected void build(List<FileNode> buffer)
    {
        buffer.addItem(new RevisionManifestListStartRecord(new FileNodeHeader(
                0x14L,
                0x1cL,
                (byte) 1,
                (byte) 0,
                (byte) 0), objectId, 0L));
        
        ByteArrayWrapper2 path = objectId.getIdentity().copy();
        
        // Page content is collected under a newly created handle, with an empty previous handle.
        proxy.getRecordWriter().collectRecords(buffer, ObjectHandle.createNew(), ObjectHandle.EMPTY, 4, new PageContentSerializer(proxy, path.copy()), null);

        OrderedMap<ObjectHandle, IStyleTables> styleMap = proxy.getProxyContext().getStoreMap().getByKey(path.copy());
        ObjectHandle prevRevId = ObjectHandle.EMPTY;
        // Each revision is chained to the one before it in the map's key order. For keys r1, r2,
        // r1 is written with previous EMPTY and r2 with previous r1.
        for (ObjectHandle revId : styleMap.getKeys())
        {
            proxy.getRecordWriter().collectRecords(buffer, revId, prevRevId, 4, new ValueArrayCommandBuilder(proxy, path.copy(), revId), styleMap.getByKey(revId).getOffsetMap());
            buffer.addItem(new RevisionMarkerRecord(new FileNodeHeader(
                    0x5cL,
                    0x1cL,
                    (byte) 1,
                    (byte) 0,
                    (byte) 0), revId, 1));

            prevRevId = revId;
        }
    }
}
