/*
 * Builds a GroupProperties node from the owner's property list by dispatching on each property id.
 * Ids the switch does not know go to processRecordFor. Referenced nodes are taken from two queues:
 * 13378 reads style nodes from the object refs, and 7523 dequeues child ids from the space refs.
 * Because both queues are consumed as the properties are met, the order of the properties decides
 * which ids each one receives.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.IGenericList;

class GroupReader extends RecordHandler {

    public GroupReader(ContentNodeInfo reference, INodeSource nodes, ObjectId node) {
        super(reference, nodes, node);
    }

    public GroupProperties readGroup() {
        GroupProperties result = new GroupProperties(getContext().getPrimaryHandle());
        for (Property property : getContext().getOwner().getProperties()) {
            switch (property.getPropertyType().getId()) {
                case 7216:
                    // A RuntimeException from readBytes leaves the layout as an empty Guid instead
                    // of aborting the whole read.
                    try {
                        result.setLayout(PropertyValueReader.readBytes(property));
                    } catch (RuntimeException e) {
                        // Ignore.
                        result.setLayout(Guid.EMPTY.copy());
                    }

                    break;
                case 7269:
                    result.setFrame(PropertyValueReader.readNumber(property).copy());
                    break;
                case 13378:
                    // The property's integer value is the number of PAGE_META_DATA nodes read from
                    // the object refs, and each is cast to StyleProperties, so a node of another
                    // class throws ClassCastException.
                    IGenericList<Drawable> styles = getSource().readNodes(getObjectRefs(), getRevisionId(),
                            property.getIntegerValue(), NodeTypeIds.PAGE_META_DATA);
                    for (Drawable style : styles) {
                        StyleProperties styleProperties = (StyleProperties) style;
                        boolean alreadyContains = false;
                        // Styles are deduplicated by layout Guid and the first one wins: layouts
                        // A, B, A give the list A, B.
                        for (StyleProperties i : result.getStyles()) {
                            if (Guid.areEqual(i.getLayout(), styleProperties.getLayout())) {
                                alreadyContains = true;
                                break;
                            }
                        }

                        if (!alreadyContains) {
                            result.getStyles().addItem(styleProperties);
                        }
                    }
                    break;
                case 7546:
                    // Unused.
                    break;
                case 7523:
                    // The count is converted as an unsigned 32-bit value, and that many ids are
                    // dequeued from the space refs in order.
                    for (int i = 0; i < Casts.convert(property.getIntegerValue(), Casts.UINT32); i++) {
                        result.getChildren().addItem(getSpaceRefs().dequeue());
                    }

                    break;
                default:
                    processRecordFor(result, property);
                    break;
            }
        }

        return result;
    }

    @Override
    public Drawable build() {
        return readGroup();
    }
}
