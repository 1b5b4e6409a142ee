/*
 * Builds an ItemGroup from a content node. The file's root header becomes its layout, then the
 * owner's properties set the color and the enabled flag. Id 7414 triggers one ItemEntry per child
 * handle, each built through ItemEntryBuilder from the child's looked-up node info.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.fileformat.FileData;
import com.aspose.note.internal.store.ObjectId;

class ItemGroupBuilder
{
	public ItemGroupBuilder(FileData data, ContentNodeInfo source)
	{
		this.fileData = data;
		this.node = source;
	}
	
	private final FileData fileData;
	private final ContentNodeInfo node;
	
	public ItemGroup build()
	{
		ItemGroup group = new ItemGroup(this.node.getPrimaryHandle());
		group.setLayout(this.fileData.getRoot());
		
        for (Property property : this.node.getOwner().getProperties())
        {
            switch (property.getPropertyType().getId())
            {
                case 7358:
                {
                    group.setColor(PropertyValueReader.readColor(property, Color2.EMPTY.copy()));
                    break;
                }
                case 7414:
                {
                    // The children come from the node's child handles, not from the property's
                    // value, so if 7414 appears twice, every child is added twice.
                    for (ObjectId item : this.node.getChildHandles())
                    {
                    	ContentNodeInfo entry = this.fileData.getObjectInfo(item, ObjectId.EMPTY);
                    	ItemEntryBuilder builder = new ItemEntryBuilder(this.fileData, entry);
                    	group.getItems().addItem(builder.build());
                    }
                    break;
                }
                case 7710:
                {
                	group.setEnabled(PropertyValueReader.readBoolean(property));
                	break;
                }
            }            
        }
		
		return group;
	}
}
