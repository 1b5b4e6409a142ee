/*
 * Builds a StringValue from a content node: property 7541 is decoded as Unicode text with NULs
 * removed and becomes the value, and every other property goes to the inherited processRecordFor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;

class StringValueBuilder extends RecordHandler 
{
	public StringValueBuilder(ContentNodeInfo source, INodeSource fileData)
	{
		super(source, fileData);
	}
	
	public StringValue buildStringValue()
    {
        StringValue node = new StringValue(this.getContext().getPrimaryHandle());

        // If 7541 appears more than once, the last one wins, and if it is absent, the value stays
        // null.
        for (Property property : this.getContext().getOwner().getProperties())
        {
            switch (property.getPropertyType().getId())
            {
                case 7541:
                    node.setValue(PropertyValueReader.readString(property));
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
		return this.buildStringValue();
	}
}
