/*
 * Writes an ExtentBlock as a shape record of type 131142 with no child list. It always emits both
 * width and height, so a zero size is stored explicitly.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class ExtentBlockWriter extends HierarchyNodeWriter<ExtentBlock>
{
    public ExtentBlockWriter(RecordWriter recordWriter)
    {
        super(recordWriter);
    }

    @Override
    public void build(ExtentBlock element)
    {
        List<Property> properties = new List<Property>();
        properties.addItem(RecordFactory2.int32Property(7554, element.getWidth()));
        properties.addItem(RecordFactory2.int32Property(13451, element.getHeight()));
        getBuilder().writeShape(new RecordList(properties), element.getNodeKey(), 131142L);
    }

}
