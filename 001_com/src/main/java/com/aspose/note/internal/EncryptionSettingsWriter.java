/*
 * Writes EncryptionSettings as a property list, using the same indexes the builder reads. The
 * properties are recorded under the node's key with id 1179715 and an empty child list.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;
import com.aspose.note.system.collections.Generic.List;

class EncryptionSettingsWriter extends HierarchyNodeWriter<EncryptionSettings>
{
	public EncryptionSettingsWriter(RecordWriter writer)
    {super(writer);
    }

	@Override
	public void build(EncryptionSettings node)
    {
		List<ObjectHandle> column = new List<ObjectHandle>();
        List<Property> properties = new List<Property>();
        properties.addItem(RecordFactory2.unicodeStringProperty(13416, node.getName()));
        properties.addItem(RecordFactory2.fontProperty(13415, node.getFlags()));
        // Version and count are held as int fields but are written as 16-bit properties.
        properties.addItem(RecordFactory2.int16Property(13412, node.getVersion()));
        properties.addItem(RecordFactory2.byteProperty(13427, node.getMode()));
        // Hash data is passed the same window-text color that the builder uses as its fallback for
        // index 13414.
        addColorPropertyIfChanged(properties, 13414, node.getHashData().copy(), PresetCatalog.getWindowText().copy(), Color2.EMPTY.copy(), true);
        addColorProperty(properties, 13413, node.getKeyData().copy(), Color2.EMPTY.copy());
        properties.addItem(RecordFactory2.int16Property(13411, node.getCount()));
        getBuilder().writeShapeWithList(new RecordList(properties), node.getNodeKey(), 1179715L, column);
    }
}
