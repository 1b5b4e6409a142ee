/*
 * Builds an OutlineProperties from a stored object's properties, switching on each property index.
 * Child handles are put in a queue up front and consumed when property 7200 asks collectReachable
 * for nodes of kind 393252. Each of those nodes is cast to TextFormatRecord and added to the style
 * collection.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Queue;

class OutlinePropertiesReader extends ElementReader {
    public OutlinePropertiesReader(RevisionEntry context, ObjectGraphWalker cursor, ObjectHandle id) {
        super(context, cursor, id);
    }

    public OutlineProperties readOutlineProperties() {
        Queue<ObjectHandle> queue = (new Queue<ObjectHandle>(getDescriptor().getChildren()));
        // The new node takes the descriptor's parent handle as its id.
        OutlineProperties outline = (new OutlineProperties(getDescriptor().getParent()));
        for (Property property : getDescriptor().getContext().getProperties()) {
            switch (property.getId().getIndex()) {
                case 7200:
                    for (SizeProvider formatting : getContext().collectReachable(queue, getOwner(), property.getIntegerValue(), 393252L)) {
                        outline.getStyle().add((TextFormatRecord) (formatting));
                    }
                    break;
                case 7546:
                    outline.setTransform(PropertyConverter.getDateTime(property).copy());
                    break;
                case 7574:
                    outline.setBold(PropertyConverter.getBool(property));
                    break;
                case 7643:
                    outline.setItalic(PropertyConverter.getBool(property));
                    break;
                // Properties with other indexes are skipped, so unknown data does not fail the
                // read.
                default:
                    break;
            }

        }
        return outline;
    }

    @Override
    public SizeProvider build() {
        return (readOutlineProperties());
    }
}
