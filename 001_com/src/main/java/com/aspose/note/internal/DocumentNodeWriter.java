/*
 * Serializes a group node and its children. It sets the builder's document metadata and gathers
 * the group's properties. It then writes every child through a page serializer and finally writes
 * the group's own record, which lists the child keys, followed by an offset entry for the group
 * key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class DocumentNodeWriter extends NodeWriterBase<GroupNode, ContextFactory>
{
	public DocumentNodeWriter(ContextFactory writer)
    {super(writer);}

	@Override
	public void visit(GroupNode node)
	{
        List<Property> list = new List<Property>();
        List<ObjectHandle> childKeys = new List<ObjectHandle>();
        getBuilder().setDocument(node.getMetadata());
		// The color property is added only when the color differs from the empty color, so an
		// unset color produces no record.
		if (Color2.notEqual(node.getProperties(), Color2.EMPTY))
		{
			list.addItem(RecordFactory2.colorProperty(7358, node.getProperties().copy(), Color2.EMPTY.copy()));
		}

        list.addItem(RecordFactory2.boolProperty(7710, node.isLocked()));
		list.addItem(RecordFactory2.int32Property(7414, Casts.toUnsigned(  node.getChildren().size() , Casts.INT32)));
        // One record writer is shared by the children and the group, and each child is written
        // before the group record that lists its key.
        RecordWriter writer = getBuilder().createContext();
		for (ItemNode current : node.getChildren())
		{
            childKeys.addItem(current.getNodeKey());
            new PageInfoSerializer(writer).visit(current);
        }

		writer.writeShapeWithList(new RecordList(list), node.getNodeKey(), 131073L, childKeys);
        writer.writeOffset(node.getNodeKey(), 1L);
    }
}
