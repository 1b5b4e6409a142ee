/*
 * Writes a ContainerRecord2 as a record of file node id 393223 with its fill (0x1c30), offset
 * (0x1c65) and child count (0x1c20) properties. Each child is written first through its own
 * GroupWriter and its node key collected. The container record is then written with the list of
 * child keys. Last, an offset entry of 1 is recorded for the container's key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class ContainerWriter extends ContextBuilderBase<ContainerRecord2, RecordWriter> {
    public ContainerWriter(RecordWriter ownerBuilder) {
        super(ownerBuilder);
    }

    @Override
    public void build(ContainerRecord2 data) {
        final List<ObjectHandle> children = new List<ObjectHandle>();
        final List<Property> node = new List<Property>();
        node.addItem(RecordFactory2.blobProperty(0x1c30, data.getFill().copy()));
        node.addItem(RecordFactory2.timeProperty(0x1c65, data.getOffset().copy()));
        writeChildren(node, children, data.getChildren());
        getBuilder().writeShapeWithList(new RecordList(node), data.getNodeKey(), 393223L, children);
        getBuilder().writeOffset(data.getNodeKey(), 1L);
    }

    private void writeChildren(IGenericCollection<Property> node, final List<ObjectHandle> children, IGenericCollection<GroupShape> childrenNodes) {
        // ContainerReader later reads this count to know how many children to collect.
        node.addItem(RecordFactory2.int32Property(0x1c20, Casts.toInt32(childrenNodes.size(), Casts.INT32)));
        for (final GroupShape child : childrenNodes) {
            children.addItem(child.getNodeKey());
            // A new GroupWriter per child shares this writer's builder, so children are written
            // before the container itself.
            new GroupWriter(getBuilder()).build(child);
        }
    }

}
