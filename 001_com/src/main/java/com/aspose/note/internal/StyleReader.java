/*
 * Builds a ShapeStyle from a stored descriptor by switching on each property id and converting the
 * value with PropertyConverter into the matching field. Unknown ids are skipped, and a repeated id
 * overwrites the earlier value. Fields with no property keep their initial values: false, 0, null,
 * or a new Color2 for the colours. These cases are the only mapping from stored records to
 * ShapeStyle fields, so every new field needs a case here.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.font3.PresetCatalog;
import com.aspose.note.internal.drawing.Color2;

import java.util.Iterator;

class StyleReader extends ContextBuilder
{
	public StyleReader(RevisionEntry root, ObjectGraphWalker walker)
	{
		super(root, walker);
	}

	public ShapeStyle readStyle()
	{
		ShapeStyle shapeStyle = new ShapeStyle(this.getDescriptor().getParent());
		Iterator<Property> enumerator = this.getDescriptor().getContext().getProperties().iterator();
		while (enumerator.hasNext())
		{
			Property property = enumerator.next();
			switch (property.getId().getIndex())
			{
				case 7172:
					shapeStyle.setEnabled(PropertyConverter.getBool(property));
					break;
				case 7173:
					shapeStyle.setReadOnly(PropertyConverter.getBool(property));
					break;
				case 7174:
					shapeStyle.setHidden(PropertyConverter.getBool(property));
					break;
				case 7175:
					shapeStyle.setPrintable(PropertyConverter.getBool(property));
					break;
				case 7176:
					shapeStyle.setSelectable(PropertyConverter.getBool(property));
					break;
				case 7177:
					shapeStyle.setFocusable(PropertyConverter.getBool(property));
					break;
				case 7178:
					shapeStyle.setName(PropertyConverter.getAnsiString(property));
					break;
				case 7179:
					shapeStyle.setIndex(PropertyConverter.getInt(property));
					break;
				case 7180:
					// The fill colour passes the window-text preset as the second argument to
					// getColor, while the stroke colour below passes Color2.DEFAULT; that argument
					// is the only difference between the two reads.
					shapeStyle.setFillColor(PropertyConverter.getColor(property, PresetCatalog.getWindowText().copy()).copy());
					break;
				case 7181:
					shapeStyle.setStrokeColor(PropertyConverter.getColor(property, Color2.DEFAULT.copy()).copy());
					break;
				case 7701:
					shapeStyle.setLocked(PropertyConverter.getBool(property));
					break;
				case 13358:
					shapeStyle.setWidth(PropertyConverter.getFloat(property));
					break;
				case 13359:
					shapeStyle.setHeight(PropertyConverter.getFloat(property));
					break;
				case 13360:
					shapeStyle.setDepth(PropertyConverter.getFloat(property));
					break;
				case 13402:
					shapeStyle.setCaption(PropertyConverter.getAnsiString(property));
					break;
				case 13431:
					// Read as a byte, which ShapeStyle compares as a byte and hashes as unsigned.
					shapeStyle.setOpacity(PropertyConverter.getByte(property));
					break;
				case 13450:
					shapeStyle.setLabel(PropertyConverter.getAnsiString(property));
					break;
				default:
					continue;
			}
		}
		return shapeStyle;
	}

	@Override
	public SizeProvider build()
	{
		return this.readStyle();
	}
}
