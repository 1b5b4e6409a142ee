/*
 * Builds a CellProperties for the descriptor's parent by walking its context properties. Each
 * property is routed, by the index of its id, through the matching PropertyConverter to a setter.
 * Ids not listed in the switch are ignored. When an id occurs more than once, the last occurrence
 * wins. PropertySetWriter writes the same ids back.
 */
package com.aspose.note.internal;

class PropertySetLoader extends ContextBuilder
{

	public PropertySetLoader(RevisionEntry descriptor, ObjectGraphWalker context)
	{
		super(descriptor, context);
	}

	public CellProperties readPropertySet()
	{
		CellProperties propertySet = new CellProperties(this.getDescriptor().getParent());
		java.lang.Iterable<Property> properties = this.getDescriptor().getContext().getProperties();

		for (Property item : properties)
		{
			switch (item.getId().getIndex())
			{
				case 7172:
					propertySet.setLocked(PropertyConverter.getBool(item));
					break;
				case 7173:
					propertySet.setEnabled(PropertyConverter.getBool(item));
					break;
				case 7178:
					propertySet.setText(PropertyConverter.getAnsiString(item));
					break;
				case 7179:
					propertySet.setCount(PropertyConverter.getInt(item));
					break;
				case 7180:
					// The converter receives the window-text preset color as its fallback value.
					propertySet.setProps(PropertyConverter.getColor(item, com.aspose.note.internal.font3.PresetCatalog.getWindowText().copy()).copy());
					break;
				case 7194:
					propertySet.setData(PropertyConverter.getCharArray(item));
					break;
				case 7227:
					propertySet.setIndex(PropertyConverter.getInt(item));
					break;
				case 7250:
					propertySet.setTitle(PropertyConverter.getAnsiString(item));
					break;
				case 7351:
					propertySet.setWidth(PropertyConverter.getInt(item));
					break;
				case 7438:
					propertySet.setHeight(PropertyConverter.getInt(item));
					break;
				case 7546:
					// The DateTime result is copied before it is stored.
					propertySet.setBuffer(PropertyConverter.getDateTime(item).copy());
					break;
				case 7574:
					propertySet.setHidden(PropertyConverter.getBool(item));
					break;
				case 7643:
					propertySet.setReadOnly(PropertyConverter.getBool(item));
					break;
			}
		}

		return propertySet;
	}

	@Override
	public SizeProvider build()
	{
		return this.readPropertySet();
	}
}
