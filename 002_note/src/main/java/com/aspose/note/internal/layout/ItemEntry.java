/*
 * A node of kind 30 holding an item's text, an integer type, a GUID and a color. The GUID and
 * color are copied on every get and set, so a returned reference can't alter the stored value; the
 * color starts as Color2.EMPTY.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;

public class ItemEntry extends IdentifiedNode<ObjectId> 
{
	public ItemEntry(ObjectId nodeId)
	{
		super(30, nodeId);
		this.setColor(Color2.EMPTY.copy());
	}
	
	private String text;
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	private Guid data = new Guid();
	
	public Guid getData() {
		return data.copy();
	}

	public void setData(Guid value) {
		data = value.copy();
	}
	
	private int type;
	
	public int getType() {
		return type;
	}

	public void setType(int value) {
		type = value;
	}
	
	private Color2 color = new Color2();
	
	public Color2 getColor() {
		return color.copy();
	}

	public void setColor(Color2 value) {
		color = value.copy();
	}
}
