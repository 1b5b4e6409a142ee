/*
 * Writes the nodes for one revision of one object. It looks up that revision's style tables by
 * path and revision id, then passes their values and formats as arrays, together with the flag
 * map, to the record reader's writeAll.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class ValueArrayCommandBuilder extends CommandBuilderBase<DefaultRevisionProxy>
{
    private final IStyleTables descriptor;
    
    public ValueArrayCommandBuilder(DefaultRevisionProxy proxy, ByteArrayWrapper2 path, ObjectHandle revId)
    {
        super(proxy);
        // The lookup happens once, in the constructor, so replacing the store map entry afterwards
        // does not affect build.
        this.descriptor = this.proxy.getProxyContext().getStoreMap().getByKey(path.copy()).getByKey(revId);
    }
    
    @Override
    protected void build(List<FileNode> buffer)
    {
        RevisionEntry[] values = collectValues();
        StoreReferenceInfo[] keys = collectKeys();
        
        proxy.getRecordReader().writeAll(buffer, values, keys, descriptor.getFlagMap());
    }
    
    private RevisionEntry[] collectValues()
    {
        List<RevisionEntry> buffer = new List<>();
        // Array order follows the map's iteration order.
        for (RevisionEntry entry : descriptor.getValueMap().getValues())
        {
            buffer.addItem(entry);
        }
        
        return buffer.toArray(new RevisionEntry[0]);
    }
    
    private StoreReferenceInfo[] collectKeys()
    {
        List<StoreReferenceInfo> buffer = new List<>();
        for (StoreReferenceInfo value : descriptor.getFormatMap().getValues())
        {
            buffer.addItem(value);
        }
        
        return buffer.toArray(new StoreReferenceInfo[0]);
    }
}
