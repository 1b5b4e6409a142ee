/*
 * Turns one DrawingShape into a property list and writes it through the RecordWriter as record
 * type 131120. When built with save set to false, it also writes an offset of 2 for the shape's
 * key. GroupWriter builds its child shapes with true, so they get no offset.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class DrawingShapeWriter extends ContextBuilderBase<DrawingShape, RecordWriter>
{
	public DrawingShapeWriter(RecordWriter frameWriter, boolean save)
	{
		super(frameWriter);
		this.hasTrailer = save;
	}

	@Override
	public void build(DrawingShape target)
	{
		// Each id must match a case in ShapeReader, for example depth under 7679, or the value is
		// lost when the record is read back.
		List<Property> values = new List();
		values.addItem(RecordFactory2.unicodeStringProperty(7411, target.getName()));
		values.addItem(RecordFactory2.blobProperty(7216, target.getMatrix().copy()));
		values.addItem(RecordFactory2.int32Property(7679, target.getDepth()));
		values.addItem(RecordFactory2.int32Property(7554, target.getOffsetX()));
		values.addItem(RecordFactory2.int32Property(13451, target.getOffsetY()));
		values.addItem(RecordFactory2.timeProperty(7269, target.getGeometry().copy()));
		this.addBoolProperty(values, 13410, target.isVisible());
		if (this.hasTrailer)
		{
			this.getBuilder().writeShape(new RecordList(values), target.getNodeKey(), 131120L);
		}
		else
		{
			// The shape record is written before the offset, so the offset refers to a key that
			// has just been written.
			this.getBuilder().writeShape(new RecordList(values), target.getNodeKey(), 131120L);
			this.getBuilder().writeOffset(target.getNodeKey(), 2L);
		}
	}

	private final boolean hasTrailer;
}
