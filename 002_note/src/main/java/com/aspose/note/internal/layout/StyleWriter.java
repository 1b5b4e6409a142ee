/*
 * Writes a StyleProperties as a PAGE_META_DATA entry, using the same property ids StyleReader
 * reads. The constructor flag decides whether an offset is also registered for the node;
 * GroupWriter passes true.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.system.collections.Generic.List;

class StyleWriter extends NodeBuilderBase<StyleProperties, ObjectWriter> {

    /**
     * When true, only the entry is put; when false, offset 2 is also registered after the entry.
     */
    private final boolean skipOffset;

    public StyleWriter(ObjectWriter owner, boolean skipOffset) {
        super(owner);

        this.skipOffset = skipOffset;
    }

    @Override
    public void write(StyleProperties style) {
        List<Property> properties = new List<Property>();
        properties.addItem(PropertyFactory.createUnicodeString(7411, style.getName()));
        properties.addItem(PropertyFactory.createBlob(7216, style.getLayout().copy()));
        properties.addItem(PropertyFactory.createInt(7679, style.getLength()));
        // getDepth returns the field that StyleReader fills from 7554, so the value round-trips.
        properties.addItem(PropertyFactory.createInt(7554, style.getDepth()));
        properties.addItem(PropertyFactory.createInt(13451, style.getOffset()));
        properties.addItem(PropertyFactory.createDateValue(7269, style.getTransform().copy()));
        addBoolean(properties, 13410, style.isHidden());
        if (skipOffset) {
            getProxyContext().putEntry(new PropertyList(properties), style.getNodeId(), NodeTypeIds.PAGE_META_DATA);
        } else {
            getProxyContext().putEntry(new PropertyList(properties), style.getNodeId(), NodeTypeIds.PAGE_META_DATA);
            // The offset is registered only after the node's entry has been put.
            getProxyContext().putOffset(style.getNodeId(), 2L);
        }
    }
}
