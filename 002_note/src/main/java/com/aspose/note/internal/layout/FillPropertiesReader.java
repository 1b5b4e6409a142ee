/*
 * Builds a FillProperties node by walking the owner's property records once and switching on each
 * record's type id. Two ids feed the opacity through ColorMath.combine, and a colour record and an
 * alpha record each adjust local colour and alpha values. Any other id goes to processRecordFor.
 * The final colour is put together only after the loop, so colour and alpha records may arrive in
 * any order. The caller reaches this through build.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.store.ObjectId;
import java.util.Iterator;

class FillPropertiesReader extends RecordHandler
{
	public FillPropertiesReader(ContentNodeInfo info, INodeSource source,
			ObjectId anchor)
	{
		super(info, source, anchor);
	}

	public FillProperties readFill()
	{
		FillProperties result = new FillProperties(getContext().getPrimaryHandle());
		// Alpha starts fully opaque, so if no 13332 record and no colour record with a nonzero
		// fourth byte is seen, the stored colour keeps 255.
		int alpha = 255;

		Color2 lineColor = Color2.empty().copy();

		Iterator iterator = getContext().getOwner().getProperties().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Property property = (Property) iterator.next();
				switch (property.getPropertyType().getId())
				{
						// opacity records
					case 13324:
					case 13325:
						// The float is taken from byte 0 and combined with the running value,
						// which starts at the 0.0 the constructor set.
						result.setOpacity(ColorMath.combine(result.getOpacity(), BinaryUtil.toFloat(property.getBytes(), 0)));
						break;
					case 13332:
						// The stored byte is inverted, so 0 gives alpha 255, 255 gives 0, and 55
						// gives 200.
						alpha = 255 - (property.getBytes()[0] & 0xFF);
						break;

					case 13328:
						result.setVisible(property.isBoolValue());
						break;

					case 13329:
						Debug.assertTrue(property.isBoolValue());
						// This overwrites the value 1 set by the constructor with 0; the assertion
						// expects the flag to be set.
						result.setType(0);
						break;

					case 13327:
						byte[] bytes = property.getBytes();
						// Bytes 0 to 2 become red, green and blue, copied into lineColor in place.
						Color2.fromArgb(255, bytes[0] & 0xFF, bytes[1] & 0xFF, bytes[2] & 0xFF).copyTo(lineColor);
						// A zero fourth byte keeps whatever alpha is already set; a nonzero one
						// replaces it, even one taken from an earlier 13332 record.
						if ((bytes[3] & 0xFF) != 0)
							alpha = bytes[3] & 0xFF;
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
		result.setColor(Color2.withAlpha(alpha, lineColor));
		return result;
	}
    @Override
	public Drawable build()
	{
		return readFill();
	}
}
