/*
 * Forwards most calls to a revision session but also buffers added entries. add stores each entry
 * in the session at once and queues it. reset files every queued entry into the object map under
 * its parent handle and the session's current id, and then empties the queue. clear resets only
 * the session, not the object map or the queue.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.List;

class PendingObjectRegistry implements ObjectRegistry
{
	private final IRevisionSession store;
	private final List<RevisionEntry> pending = new List<RevisionEntry>();

	public PendingObjectRegistry(IRevisionSession store)
	{
		this.store = store;
		setIndex(new Dictionary<ObjectHandle, Dictionary<ObjectHandle,RevisionEntry>>());
	}

	private Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> index;

	@Override
	public Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> getObjectMap()
	{
		return index;
	}

	private void setIndex(Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> value)
	{
		index = value;
	}

	@Override
	public IGenericDictionary<ObjectHandle, IRevisionCollection> getIndex() 
	{
		return this.store.getPropertyMap(); 
	}
	
	@Override
	public IRevisionCollection getCurrent()
	{
		return this.store.getDefaultProperty();
	}

    @Override
	public void clear()
	{
        this.store.reset();
    }

    @Override
	public void link(ObjectHandle graphRef, ObjectHandle targetRef)
	{
		this.store.link(graphRef, targetRef);
	}

	@Override
	public void add(RevisionEntry entry)
	{
		this.pending.addItem(entry);
		this.store.setValue(entry);
	}
	
	@Override
	public void reset()
	{
		// The current id is read once, so every entry queued since the last reset is filed under
		// the same id.
		ObjectHandle handler = this.store.getCurrentId();
		
		for (RevisionEntry entry : this.pending)
		{
			if (!getObjectMap().containsKey(entry.getParent()))
				getObjectMap().addItem(entry.getParent(), new Dictionary<ObjectHandle,RevisionEntry>());
			
			// set_Item replaces any entry already stored for the same parent and id, so a later
			// queued entry wins over an earlier one.
			getObjectMap().get_Item(entry.getParent()).set_Item(handler, entry);
		}
		this.pending.clear();
	}
}
