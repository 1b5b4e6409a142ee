/*
 * Keeps a dictionary of values keyed by object handle, together with four separately held handles.
 * The four handles start as ObjectHandle.EMPTY rather than null, so they can be compared against
 * EMPTY without null checks.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

class ReferenceTable
{
    /**
     * Values are typed as Object, so whatever is taken out must be cast.
     */
    private final IGenericDictionary<ObjectHandle, Object> entries = new Dictionary<>();
    private ObjectHandle slotOneId;
    private ObjectHandle slotTwoId;
    private ObjectHandle slotThreeId;
    private ObjectHandle slotFourId;
    
    public ReferenceTable()
    {
        setSlotOneId(ObjectHandle.EMPTY);
        setSlotTwoId(ObjectHandle.EMPTY);
        setSlotThreeId(ObjectHandle.EMPTY);
        setSlotFourId(ObjectHandle.EMPTY);
    }
    
    public ObjectHandle getSlotOneId()
    {
        return slotOneId;
    }
    
    public void setSlotOneId(ObjectHandle slotOneId)
    {
        this.slotOneId = slotOneId;
    }
    
    public ObjectHandle getSlotTwoId()
    {
        return slotTwoId;
    }
    
    public void setSlotTwoId(ObjectHandle slotTwoId)
    {
        this.slotTwoId = slotTwoId;
    }
    
    public ObjectHandle getSlotThreeId()
    {
        return slotThreeId;
    }
    
    public void setSlotThreeId(ObjectHandle slotThreeId)
    {
        this.slotThreeId = slotThreeId;
    }
    
    public ObjectHandle getSlotFourId()
    {
        return slotFourId;
    }
    
    public void setSlotFourId(ObjectHandle slotFourId)
    {
        this.slotFourId = slotFourId;
    }
    
    public IGenericCollection<ObjectHandle> getKeys()
    {
        return entries.getKeys();
    }
    
    /**
     * Clears the value for id by assigning null through set_Item.
     */
    public void removeEntry(final ObjectHandle id)
    {
        entries.set_Item(id, null);
    }
    
    /**
     * Clears each handle in turn through removeEntry. An empty sequence changes nothing, and a
     * handle listed twice is cleared twice.
     */
    public void removeEntries(IGenericEnumerable<ObjectHandle> ids)
    {
        Iterator iterator = ids.iterator();
        while (iterator.hasNext())
        {
            removeEntry((ObjectHandle) iterator.next());
        }
    }
}
