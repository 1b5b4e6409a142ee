/*
 * A node of kind 29 that groups ItemEntry children with a color, an enabled flag and an
 * ObjectHeader layout. The constructor installs an empty List, so getItems is not null unless
 * setItems replaces it. The collection is returned as is, and callers add to it directly, as
 * ItemGroupBuilder does. The color is copied on get and set.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

public class ItemGroup extends IdentifiedNode<ObjectId> 
{
	public ItemGroup(ObjectId id)
	{
		super(29, id);
		this.setItems(new List<ItemEntry>());
		this.setColor(Color2.EMPTY.copy());
	}
	
	private ObjectHeader layout;
	
	public ObjectHeader getLayout() {
		return layout;
	}

	public void setLayout(ObjectHeader layout) {
		this.layout = layout;
	}

	private IGenericCollection<ItemEntry> items;
	
	public IGenericCollection<ItemEntry> getItems() {
		return items;
	}

	public void setItems(IGenericCollection<ItemEntry> items) {
		this.items = items;
	}
	
	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	private Color2 color = new Color2();
	
	public Color2 getColor() {
		return color.copy();
	}

	public void setColor(Color2 value) {
		color = value.copy();
	}
}
