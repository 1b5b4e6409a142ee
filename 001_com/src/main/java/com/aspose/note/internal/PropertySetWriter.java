/*
 * Serializes a CellProperties into a property list using the ids PropertySetLoader reads. The list
 * is then passed to the record writer's writeShape along with the node key and a fixed constant.
 * Properties are added in the fixed order written here.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;

class PropertySetWriter extends HierarchyNodeWriter<CellProperties>
{
	public PropertySetWriter(RecordWriter writer)
	{
		super(writer);
	}

	@Override
	public void build(CellProperties propertySet)
	{
		com.aspose.note.system.collections.Generic.List<Property> props = new com.aspose.note.system.collections.Generic.List<Property>();
		props.addItem(RecordFactory2.dateProperty(7546, propertySet.getBuffer().copy()));
		addStringProperty(props, 7178, propertySet.getText());
		addStringProperty(props, 7250, propertySet.getTitle());

		props.addItem(RecordFactory2.charArrayProperty(7194, propertySet.getData()));

		// Count is written as a 16-bit property, while PropertySetLoader reads it back with
		// getInt.
		props.addItem(RecordFactory2.int16Property(7179, propertySet.getCount()));

		// The color goes through addColorPropertyIfChanged with the window-text preset, the same
		// value PropertySetLoader uses as its fallback.
		addColorPropertyIfChanged(props, 7180,
			propertySet.getProps().copy(),
			PresetCatalog.getWindowText().copy(),
			Color2.EMPTY.copy(),
			true);

		addCompactIntProperty(props, 7227, propertySet.getIndex());
		addCompactIntProperty(props, 7351, propertySet.getWidth());
		addIntProperty(props, 7438, propertySet.getHeight());
		addBoolProperty(props, 7172, propertySet.isLocked());
		addBoolProperty(props, 7173, propertySet.isEnabled());

		addBoolProperty(props, 7574, propertySet.isHidden());
		addBoolProperty(props, 7643, propertySet.isReadOnly());

		this.getBuilder().writeShape(new RecordList(props), propertySet.getNodeKey(), 393234L);
	}
}
