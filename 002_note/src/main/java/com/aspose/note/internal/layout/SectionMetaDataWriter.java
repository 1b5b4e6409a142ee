/*
 * Serializes section metadata into one property list entry. Indent and spacing are always written,
 * the metrics colour goes through addColorPairUnlessDefault, and the text is written only when
 * non-null. The entry is put under the node id with type SECTION_META_DATA and an empty reference
 * list. An offset of 2 is then recorded for the same id.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

/**
 * Section metadata writer
 */
class SectionMetaDataWriter extends NodeBuilderBase<SectionMetaDataProperties, ObjectWriter> {
    public SectionMetaDataWriter(final com.aspose.note.internal.layout.ObjectWriter proxy) {

        super(proxy);
    }


    /**
     * Writes the metadata as one property-list entry; the property ids must match those handled in
     * SectionMetaDataReader for a round trip.
     */
    @Override
    public void write(final SectionMetaDataProperties instance) {
        final List<ObjectId> ids = new List<ObjectId>();
        final List<Property> properties = new List<Property>();

        properties.addItem(PropertyFactory.createInt(7554, instance.getIndent()));
        properties.addItem(PropertyFactory.createInt(13451, instance.getSpacing()));
        // Both DEFAULT and EMPTY are passed as copies so the shared Color2 constants are not
        // handed to the helper directly.
        addColorPairUnlessDefault(properties, 7358, instance.getMetrics(), Color2.DEFAULT.copy(), Color2.EMPTY.copy());

        if (instance.getText() != null)
            properties.addItem(PropertyFactory.createUnicodeString(13467, instance.getText()));


        // ids stays empty because no child objects are written for this node.
        getProxyContext().putEntry(new PropertyList(properties), instance.getNodeId(), NodeTypeIds.SECTION_META_DATA, ids);
        getProxyContext().putOffset(instance.getNodeId(), 2L);
    }
}
