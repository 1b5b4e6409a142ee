/*
 * Writes an ObjectGroup back as one record with three handle lists, then writes an offset for the
 * node key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class PageManifestWriter extends HierarchyNodeWriter<ObjectGroup>
{
    public PageManifestWriter(RecordWriter recordWriter)
    {
        super(recordWriter);
    }
    
    @Override
    public void build(ObjectGroup node)
    {
        List<Property> props = new List<>();
        List<ObjectHandle> refs = new List<>();
        List<ObjectHandle> secondaryRefs = new List<>();
        List<ObjectHandle> tertiaryRefs = new List<>();
        
        // Each list's handles go into its own refs list, and these match the three lists passed to
        // writeShapeWithThreeLists.
        addObjectIdsWithDoubleCount(props, tertiaryRefs, node.getTertiaryIds());
        addObjectIdsWithInt64Count(props, secondaryRefs, node.getSecondaryIds());
        collectNewIds(props, refs, node.getPrimaryIds());
        getBuilder().writeShapeWithThreeLists(new RecordList(props), node.getNodeKey(), 393271L, refs, secondaryRefs, tertiaryRefs);
        
        getBuilder().writeOffset(node.getNodeKey(), 1L);
    }
    
    /**
     * Adds each handle not already in refs and counts only those, so a duplicate is written once.
     * For ids a, b, a this gives refs a, b and a 0x1c1f count of 2, which ObjectGroupReader reads
     * back as two primary handles.
     */
    private void collectNewIds(IGenericCollection<Property> container, IGenericCollection<ObjectHandle> refs, IGenericCollection<ObjectHandle> ids)
    {
        int count = 0;
        for (ObjectHandle id : ids)
        {
            if (!refs.containsItem(id))
            {
                refs.addItem(id);
                count++;
            }
        }
        
        container.addItem(RecordFactory2.int32Property(0x1c1f, Casts.convert(Integer.valueOf(count), Casts.INT32)));
    }
}
