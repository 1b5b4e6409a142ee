/*
 * Rebuilds a GroupStyle from a stored object's property list, using the descriptor's parent handle
 * as the style's handle. Scalar properties are converted and set directly. The list property 7200
 * pulls its members from a queue of the object's child handles, which is drained in property
 * order, so the writer's handle order must follow its property order.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

import java.util.Iterator;

class GroupStyleReader extends ElementReader {
    public GroupStyleReader(RevisionEntry entry, ObjectGraphWalker walker, ObjectHandle id) {
        super(entry, walker, id);
    }

    public GroupStyle readGroup() {
        Queue<ObjectHandle> context = new Queue<ObjectHandle>(getDescriptor().getChildren());
        GroupStyle style = new GroupStyle(getDescriptor().getParent());
        for (Property property : getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 7546:
                    style.setTransform(PropertyConverter.getDateTime(property).H());
                    break;
                case 7200:
                    // The property's integer value and the shared queue go to collectReachable.
                    // The two type codes are the record types GroupStyleWriter (393241) and
                    // TextShapeWriter (393229) write with, so a group's bag can hold both groups
                    // and text shapes. Results are added to the live style bag in the order they
                    // are returned.
                    for (Iterator iterator = getContext().collectReachable(context, getOwner(), property.getIntegerValue(),
                            393241L, 393229L).iterator(); iterator.hasNext(); ) {
                        SizeProvider child = (SizeProvider) iterator.next();
                        style.getStyleBag().add(child);
                    }
                    break;
                case 7171:
                    style.setAlignment(PropertyConverter.getByte(property));
                    break;
                case 7574:
                    style.setVisible(PropertyConverter.getBool(property));
                    break;
                case 7643:
                    style.setLocked(PropertyConverter.getBool(property));
                    break;
            }
        }
        return style;
    }


    @Override
    public SizeProvider build() {
        return readGroup();
    }
}
