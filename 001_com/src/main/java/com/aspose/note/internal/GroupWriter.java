/*
 * Writes a GroupShape as record type 393224 with two handle lists, the child shape keys and the
 * child key references. The transform and bounds come first, then the key count (7523) and the
 * child shape count (13378). Each child shape is written through DrawingShapeWriter inside the
 * same pass, before the group record itself.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

import java.util.Iterator;

class GroupWriter extends ContextBuilderBase<GroupShape, RecordWriter>
{
	public GroupWriter(RecordWriter writer)
	{
		super(writer);
	}

	@Override
	public void build(GroupShape target)
	{
		List<ObjectHandle> shapeChildren = new List();
		List<ObjectHandle> childKeyRefs = new List();
		List values = new List();
		values.addItem(RecordFactory2.blobProperty(7216, target.getTransform().copy()));
		values.addItem(RecordFactory2.timeProperty(7269, target.getBounds().copy()));
		this.writeKeys(values, childKeyRefs, target);
		this.writeChildShapes(values, shapeChildren, target.getChildShapes());
		// The two lists are passed in this order; GroupReader reads child shapes from the
		// descriptor's children and keys from its references.
		this.getBuilder().writeShapeWithTwoLists(new RecordList(values), target.getNodeKey(), 393224L, shapeChildren, childKeyRefs);
	}

	private void writeChildShapes(IGenericCollection<Property> values, List<ObjectHandle> childKeys, IGenericCollection<DrawingShape> childShapes)
	{
		// The count is written even when there are no child shapes, so an empty group stores 13378
		// with the value 0.
		values.addItem(RecordFactory2.int32Property(13378, Casts.toInt(Integer.valueOf(childShapes.size()), Casts.INT32)));
		Iterator<DrawingShape> enumerator = childShapes.iterator();
		while (enumerator.hasNext())
		{
			DrawingShape childShape = enumerator.next();
			childKeys.addItem(childShape.getNodeKey());
			// Passing true stops DrawingShapeWriter from writing the offset it adds for a
			// standalone shape.
			new DrawingShapeWriter(this.getBuilder(), true).build(childShape);
		}
	}

	private void writeKeys(IGenericCollection<Property> values, List<ObjectHandle> childKeyRefs, GroupShape target)
	{
		List<ObjectHandle> list = new List();
		// In a notebook (package) file, one key per child shape is rebuilt from its matrix with value
		// 1, and the stored child keys are ignored. Otherwise the stored keys are used as they
		// are.
		if (ByteArrayWrapper2.areEqual(this.getBuilder().getWriter().getFileId(), FileHeader.FORMAT_GUID_PACKAGE))
		{
			Iterator<DrawingShape> enumerator = target.getChildShapes().iterator();
			while (enumerator.hasNext())
			{
				DrawingShape childShape = enumerator.next();
				list.addItem(new ObjectHandle(childShape.getMatrix().copy(), 1L));
			}
		}
		else
		{
			list.addRange(target.getChildKeys());
		}
		// With no keys, property 7523 is left out and childKeyRefs stays empty, so GroupReader
		// adds no child keys.
		if (list.size() > 0)
		{
			values.addItem(RecordFactory2.int16Property(7523, Casts.toInt(Integer.valueOf(list.size()), Casts.INT32)));
			childKeyRefs.addRange(list);
		}
	}
}
