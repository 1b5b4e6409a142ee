/*
 * Rebuilds a ContainerRecord2 from a revision entry. Fill and offset come from their own
 * properties. For property 0x1c20, its integer value and a queue of the entry's child handles go
 * to the graph walker, which gathers child objects of file node id 393224. build returns the
 * container through the shared builder interface.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Queue;

class ContainerReader extends ContextBuilder {
    public ContainerReader(RevisionEntry desc, ObjectGraphWalker walker) {
        super(desc, walker);
    }

    public ContainerRecord2 readContainer() {
        // One queue is built before the loop and handed to the walker.
        final Queue<ObjectHandle> nodes = new Queue<ObjectHandle>(getDescriptor().getChildren());
        final ContainerRecord2 container = new ContainerRecord2(getDescriptor().getParent());
        for (final Property property : getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 0x1c20:
                    // ContainerWriter stores the child count under this id, so the integer value
                    // is the number of children to collect.
                    final Iterable<SizeProvider> entities = getContext().collectReachable(nodes, ObjectHandle.EMPTY, property.getIntegerValue(), 393224L);
                    for (final SizeProvider entity : entities) {
                        // Each collected entity is cast to GroupShape; the walker is asked only
                        // for node id 393224.
                        container.getChildren().addItem((GroupShape) entity);
                    }
                    break;
                case 0x1c30:
                    container.setFill(PropertyConverter.getByteArrayWrapper(property).copy());
                    break;
                case 0x1c65:
                    container.setOffset(PropertyConverter.getDateTime(property).copy());
                    break;
            }
        }
        return container;
    }

    @Override
    public SizeProvider build() {
        return readContainer();
    }
}
