/*
 * Builds ShapeProperties from the owner's records. Size and scale are floats decoded from byte 0
 * with BinaryUtil.toFloat, the type comes from the first byte, and the transform comes through
 * PropertyValueReader. A 13333 record resolves the next object reference as an ink stroke
 * collection. Seven ids go to processRecord without the node, and any other id goes to
 * processRecordFor. The iterator is disposed in the finally block.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.store.ObjectId;
import java.util.Iterator;

class ShapePropertiesReader extends RecordHandler
{
	public ShapePropertiesReader(ContentNodeInfo info, INodeSource source,
			ObjectId anchor)
	{
		super(info, source, anchor);
	}

	public ShapeProperties read()
	{
		ShapeProperties result = new ShapeProperties(getContext().getPrimaryHandle());

		Iterator iterator = getContext().getOwner().getProperties().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Property property = (Property) iterator.next();
				switch (property.getPropertyType().getId())
				{
					case 7188:
						// Width comes from 7188 and height from 7189, the ids
						// ParagraphPropertiesReader uses for rightIndent and firstLineIndent.
						result.setWidth(BinaryUtil.toFloat(property.getBytes(), 0));
						break;
					case 7189:
						result.setHeight(BinaryUtil.toFloat(property.getBytes(), 0));

						break;
					case 7238:
						// A missing scale record leaves the 1.0 set by the constructor.
						result.setScaleX(BinaryUtil.toFloat(property.getBytes(), 0));
						break;
					case 7239:
						result.setScaleY(BinaryUtil.toFloat(property.getBytes(), 0));
						break;

					case 7230:
					case 7545:
					case 13449:
					case 13470:
					case 13471:
					case 13472:
					case 13473:
						// These ids are handled without the node, so they change nothing in the
						// result here.
						processRecord(property);
						break;

					case 7503:
						// The byte is not masked, so it is sign-extended: 0xFF gives -1, the value
						// of ShapeType.NONE, and 0x02 gives 2, the value of PARAGRAPH.
						result.setType(property.getBytes()[0]);
						break;

					case 7546:
						result.setTransform(PropertyValueReader.readNumber(property).copy());
						break;

					case 13333:
						Drawable[] value = new Drawable[] { null };
						// The reference is dequeued whether or not resolution succeeds.
						boolean success = getSource().tryReadNodeOfKind(getObjectRefs().dequeue(), value, getRevisionId(), NodeTypeIds.INK_STROKE_COLLECTION);
						Drawable reference = value[0];
						if (success)
						{
							// On success the items become a single-element enumerable; on failure
							// they stay the empty list from the constructor.
							result.setItems(ArrayFactory.toEnumerable(new InkGroup[] { (InkGroup) reference }));
						}
						break;
					default:
						processRecordFor(result, property);
						break;
				}
			}
		}
		finally
		{
			// release the enumerator if it holds resources
			if (Casts.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return result;
	}

    @Override
	public Drawable build()
	{
		return read();
	}
}
