package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.system.collections.Generic.List;

/**
 * Writes a number list (RunProperties, 0x60012) in the form RunPropertiesReader reads.
 */
class RunPropertiesWriter extends BlockWriter<RunProperties>
{
	public RunPropertiesWriter(ObjectWriter writer)
	{
		super(writer);
	}

	@Override
	public void write(RunProperties list)
	{
		// Every id the reader handles is added on each call. The reader matches by id, so the
		// order of these lines does not affect reading.
		List<Property> properties = new List<Property>();
		addString(properties, NumberListProperties.FORMAT, list.getText());
		addString(properties, NumberListProperties.FONT, list.getFontName());
		addString(properties, NumberListProperties.LIST_FONT, list.getLanguage());
		properties.addItem(PropertyFactory.createDateValue(NumberListProperties.LAST_MODIFIED, list.getData()));
		addBoolean(properties, NumberListProperties.BOLD, list.isUnderline());
		addBoolean(properties, NumberListProperties.ITALIC, list.isStrike());
		properties.addItem(PropertyFactory.createColor(NumberListProperties.COLOR, list.getHighlight(), Color2.EMPTY));
		// SIZE and KIND go out as shorts, matching the reader's readInt16. RESTART and LANGUAGE go
		// out as ints, matching readInt32.
		properties.addItem(PropertyFactory.createShort(NumberListProperties.SIZE, list.getScript()));
		properties.addItem(PropertyFactory.createInt(NumberListProperties.RESTART, list.getFontSize()));
		properties.addItem(PropertyFactory.createShort(NumberListProperties.KIND, list.getColor()));
		properties.addItem(PropertyFactory.createInt(NumberListProperties.LANGUAGE, list.getSpacing()));
		// No list of child ids is passed, since a number list holds no child references.
		getWriter().putEntry(new PropertyList(properties), list.getNodeId(), NodeTypeIds.NUMBER_LIST_NODE);
	}
}
