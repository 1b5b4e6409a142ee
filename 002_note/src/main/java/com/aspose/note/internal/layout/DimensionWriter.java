/*
 * Writes a Dimension as a property list plus object references, the reverse of DimensionBuilder.
 * Its Buffer is stored under id 7543 as a date value, and its name node is linked under 7545
 * through writeNodeWithPrefix, which fills objectRefs. The entry is then stored under the node's
 * id, and an offset is recorded for the same id.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.system.collections.Generic.List;

class DimensionWriter extends BlockWriter<Dimension>
{
	public DimensionWriter(ObjectWriter source)
	{
		super(source);
	}

	@Override
	public void write(Dimension dimension)
	{	        
		List<Property> properties = new List<Property>();
        List objectRefs = new List();

        properties.addItem(PropertyFactory.createDateValue(
        		7543, 
        		dimension.getLength().copy()));

        writeNodeWithPrefix(properties, objectRefs,  dimension.getName(), 7545);

        this.getWriter().putEntry(new PropertyList(properties), dimension.getNodeId(), NodeTypeIds.REVISION_META_DATA, objectRefs);
        this.getWriter().putOffset(dimension.getNodeId(), 4L);
	}
}
