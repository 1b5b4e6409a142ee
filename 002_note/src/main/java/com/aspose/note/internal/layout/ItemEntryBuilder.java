/*
 * Builds an ItemEntry from a content node by walking the owner's properties and mapping four type
 * ids onto the entry's type, color, text and GUID.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.fileformat.FileData;

class ItemEntryBuilder
{
	public ItemEntryBuilder(FileData data, ContentNodeInfo source)
	{
		this.fileData = data;
		this.node = source;
	}
	
	private final FileData fileData;
	private final ContentNodeInfo node;
	
	public ItemEntry build()
	{
		ItemEntry entry = new ItemEntry(this.node.getPrimaryHandle());
		
        // Properties with other ids are skipped without error, and a repeated id overwrites the
        // earlier value, so the last occurrence wins.
        for (Property property : this.node.getOwner().getProperties())
        {
            switch (property.getPropertyType().getId())
            {
            	case 7353:
            	{
            		entry.setType(PropertyValueReader.readInt32(property));
            		break;
            	}
                case 7358:
                {
                    // readColor gives back the empty color when the stored fourth byte is nonzero,
                    // so the entry then keeps no color.
                    entry.setColor(PropertyValueReader.readColor(property, Color2.EMPTY.copy()));
                    break;
                }
                case 7531:
                {
                	entry.setText(PropertyValueReader.readString(property));
                	break;
                }
                case 7572:
                {
                	// readBytes builds a Guid from the whole length-prefixed payload.
                	entry.setData(PropertyValueReader.readBytes(property));
                	break;
                }
            }            
        }
		
		return entry;
	}
}
