/*
 * Writes a CharacterStyleNode as a record of file node id 131121 with no children, then records an
 * offset entry of 2 for its key. Width and height are always written. The style color goes through
 * addColorPropertyIfChanged against the WindowText preset and the default color. The title is
 * written only when it is not null. The property ids match those CharacterStyleNodeReader reads.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.font3.PresetCatalog;
import com.aspose.note.system.collections.Generic.List;

class ShapeWriter extends ContextBuilderBase<CharacterStyleNode, RecordWriter> {
    public ShapeWriter(RecordWriter writer) {
        super(writer);
    }

    @Override
    public void build(CharacterStyleNode data) {
        List<ObjectHandle> children = new List<ObjectHandle>();
        List<Property> node = new List<Property>();
        node.addItem(RecordFactory2.int32Property(7554, data.getWidth()));
        node.addItem(RecordFactory2.int32Property(13451, data.getHeight()));
        addColorPropertyIfChanged(node, 7358, data.getStyle().copy(), PresetCatalog.getWindowText().copy(), Color2.DEFAULT.copy(), true);
        if (data.getTitle() != null) {
            node.addItem(RecordFactory2.unicodeStringProperty(13467, data.getTitle()));
        }
        getBuilder().writeShapeWithList(new RecordList(node), data.getNodeKey(), 131121L, children);
        getBuilder().writeOffset(data.getNodeKey(), 2L);
    }
}
