/*
 * Reads a LineEndProperties node from the owner's property records. The style comes from the first
 * byte and the transform comes through PropertyValueReader. A 13333 record pulls the next object
 * reference and tries to resolve it as an ink stroke collection for the target. Four ids are
 * passed to processRecord without the node, and any other id goes to processRecordFor. The
 * iterator is disposed in the finally block even when reading fails.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.store.ObjectId;
import java.util.Iterator;

class LineEndPropertiesReader extends RecordHandler
{
	public LineEndPropertiesReader(ContentNodeInfo info, INodeSource source,
			ObjectId anchor)
	{
		super(info, source, anchor);
	}

	public LineEndProperties readLineEnd()
	{
		LineEndProperties result = new LineEndProperties(getContext().getPrimaryHandle());

		Iterator iterator = getContext().getOwner().getProperties().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Property property = (Property) iterator.next();
				switch (property.getPropertyType().getId())
				{
					case 7503:
						// Masking with 0xFF gives 0 to 255, so a stored byte of -1 becomes style
						// 255.
						result.setType(property.getBytes()[0] & 0xFF);
						break;

					case 7546:
						result.setTransform(PropertyValueReader.readNumber(property).copy());
						break;

					case 13333:
						Drawable[] value = new Drawable[] { null };
						// The reference is dequeued whether or not the read succeeds, so each
						// 13333 record uses up exactly one queued reference.
						boolean success = getSource().tryReadNodeOfKind(getObjectRefs().dequeue(), value, getRevisionId(), NodeTypeIds.INK_STROKE_COLLECTION);
						Drawable reference = value[0];
						if (success)
						{
							// If the read fails, the target is left as it was, which is null
							// unless it was set earlier.
							result.setTarget((InkGroup) reference);
						}
						break;

					case 13470:
					case 13471:
					case 13472:
					case 13473:
						processRecord(property);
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
		return readLineEnd();
	}
}
