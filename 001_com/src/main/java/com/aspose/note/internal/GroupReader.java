/*
 * Rebuilds a GroupShape from a stored descriptor by walking its properties with two queues: the
 * descriptor's references supply child keys and its children supply nested drawing shapes. Each
 * property takes entries from its queue, so the order of properties in the record decides which
 * handles end up where. Unknown property ids are skipped.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Queue;

import java.util.Iterator;

class GroupReader extends ContextBuilder
{
	public GroupReader(RevisionEntry root, ObjectGraphWalker walker)
	{
		super(root, walker);
	}

	public GroupShape readGroup()
	{
		Queue<ObjectHandle> queue = new Queue(this.getDescriptor().getChildren());
		Queue<ObjectHandle> referenceQueue = new Queue(this.getDescriptor().getReferences());
		GroupShape groupShape = new GroupShape(this.getDescriptor().getParent());
		Iterator<Property> enumerator = this.getDescriptor().getContext().getProperties().iterator();
		while (enumerator.hasNext())
		{
			Property property = enumerator.next();
			switch (property.getId().getIndex())
			{
				case 7216:
					try
					{
						// If the transform fails to convert, a new empty ByteArrayWrapper2 is used
						// and the read continues.
						groupShape.setTransform(PropertyConverter.getByteArrayWrapper(property).copy());
					}
					catch (RuntimeException ex)
					{
						groupShape.setTransform(ByteArrayWrapper2.createNew().copy());
					}
					break;
				case 7269:
					groupShape.setBounds(PropertyConverter.getDateTime(property).copy());
					break;
				case 7523:
				{
					// The count is read as unsigned 32-bit, and each step dequeues one reference.
					// For example, a count of 3 takes the first three handles from referenceQueue.
					for (int i = 0; i < Casts.toInt(property.getIntegerValue(), Casts.UINT32); i++)
					{
						groupShape.getChildKeys().addItem(referenceQueue.dequeue());
					}
					break;
				}
				case 13378:
				{
					// Only objects of type 131120, the type DrawingShapeWriter writes, are
					// collected, and the cast to DrawingShape below relies on that filter.
					Iterator<SizeProvider> enumerator2 = this.getContext().collectReachable(queue, ObjectHandle.EMPTY, property.getIntegerValue(), 131120L).iterator();
					while (enumerator2.hasNext())
					{
						SizeProvider element = enumerator2.next();
						DrawingShape shape = (DrawingShape) element;
						boolean found = false;
						Iterator<DrawingShape> enumerator3 = groupShape.getChildShapes().iterator();
						while (enumerator3.hasNext())
						{
							DrawingShape existing = enumerator3.next();
							// A shape whose matrix equals that of a shape already added is
							// dropped, so two children with the same matrix give one entry.
							if (ByteArrayWrapper2.areEqual(existing.getMatrix(), shape.getMatrix()))
							{
								found = true;
								break;
							}
						}
						if (!found)
						{
							groupShape.getChildShapes().addItem(shape);
						}
					}
					break;
				}
				default:
					continue;
			}
		}
		return groupShape;
	}

	@Override
	public SizeProvider build()
	{
		return this.readGroup();
	}
}
