/*
 * Turns a stored content node into a Dimension. The primary handle becomes its id and the
 * secondary handle its parent, then each property of the owner is dispatched by type id, and
 * unknown ids go to the inherited processRecordFor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;

class DimensionBuilder extends RecordHandler
{
	public DimensionBuilder(ContentNodeInfo source, INodeSource fileData, ObjectId partId)
	{
		super(source, fileData, partId);
	}
	
	public Dimension buildDimension()
	{
		Dimension node = new Dimension(this.getContext().getPrimaryHandle());
		ObjectId parentRef = this.getContext().getSecondaryHandle();
		node.setParent(parentRef);
        Drawable[] content = new Drawable[1];
        
        for (Property property : this.getContext().getOwner().getProperties())
        {
            switch (property.getPropertyType().getId())
            {
                case 7543:
                    // readNumber keeps an 8-byte value as a 64-bit integer and turns a 4-byte
                    // value into a date offset from the default date.
                    node.setLength(PropertyValueReader.readNumber(property).copy());
                    break;
                case 7545:
                    // Each such property takes the next queued object reference, so property order
                    // must match reference order; the name is set only when a node of the
                    // requested kind is found.
                    boolean found = this.getSource().tryReadNodeOfKind(this.getObjectRefs().dequeue(), content, this.getRevisionId(), 1179649L);
                    if (found)
                    {
                        node.setName((StringValue)content[0]);
                    }
                    break;
                default:
                    processRecordFor(node, property);
                    break;
            }
        }

        return node;
	}
	
	@Override
	public Drawable build()
	{
		return this.buildDimension();	
	}
}
