/*
 * Builds a DrawingShape from a stored descriptor, taking its key from the descriptor's parent and
 * turning each known property into the matching field. The property ids follow the ones
 * DrawingShapeWriter writes, so the two classes must change together.
 */
package com.aspose.note.internal;

import java.util.Iterator;

class ShapeReader extends ContextBuilder
{
	public ShapeReader(RevisionEntry root, ObjectGraphWalker walker, ObjectHandle owner)
	{
		super(root, walker);
		this.key = owner;
	}

	public DrawingShape readShape()
	{
		DrawingShape drawingShape = new DrawingShape(getDescriptor().getParent());
		// The child's identity is the default matrix; a 7216 property later in the list replaces
		// it.
		drawingShape.setMatrix(getDescriptor().getChild().getIdentity());
		Iterator<Property> enumerator = getDescriptor().getContext().getProperties().iterator();
		while (enumerator.hasNext())
		{
			Property property = enumerator.next();
			switch (property.getId().getIndex())
			{
				case 7216:
					drawingShape.setMatrix(PropertyConverter.getByteArrayWrapper(property).copy());
					break;
				case 7269:
					drawingShape.setGeometry(PropertyConverter.getDateTime(property).copy());
					break;
				case 7411:
					drawingShape.setName(PropertyConverter.getAnsiString(property));
					break;
				case 7554:
					drawingShape.setOffsetX(PropertyConverter.getInt(property));
					break;
				case 7679:
					drawingShape.setDepth(PropertyConverter.getInt(property));
					break;
				case 13410:
					drawingShape.setVisible(PropertyConverter.getBool(property));
					break;
				case 13451:
					drawingShape.setOffsetY(PropertyConverter.getInt(property));
					break;
				default:
					// Unknown ids are skipped, and a repeated id overwrites the earlier value.
					continue;
			}
		}
		return drawingShape;
	}

	@Override
	public SizeProvider build()
	{
		return this.readShape();
	}

	private final ObjectHandle key;
}
