/*
 * Builds a DatedEntry from a stored object's property list. Four property ids are mapped to its
 * date, timestamp, string value and reference list, and every other property goes to the shared
 * record handler. Object and context references are taken from queues as each property is reached,
 * so the order of the properties decides which reference each one consumes.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.store.ObjectId;

class ObjectReader extends RecordHandler {
    public ObjectReader(ContentNodeInfo nodeInfo, INodeSource source, ObjectId objectId) {
        super(nodeInfo, source, objectId);
    }

    public DatedEntry readProperties() {
        DatedEntry result = new DatedEntry(getContext().getPrimaryHandle());
        for (Property property : getContext().getOwner().getProperties()) {
            // These ids match the decimal ids ObjectSerializer writes: 0x1d09 is 7433, 0x1d77 is
            // 7543 and 0x1d79 is 7545.
            switch (property.getPropertyType().getId()) {
                case 0x1d09:
                    result.setDate(PropertyValueReader.readNumber(property).copy());
                    break;
                case 0x1d77:
                    result.setTimestamp(PropertyValueReader.readNumber(property).copy());
                    break;
                case 0x1d79:
                    Drawable[] values = new Drawable[1];
                    // One object reference is dequeued whether or not the read succeeds, but the
                    // string value is set only when a node of kind 0x120001 is found.
                    if (getSource().tryReadNodeOfKind(getObjectRefs().dequeue(), values, getRevisionId(), 0x120001L)) {
                        result.setStringValue((StringValue) values[0]);
                    }
                    break;
                case 0x347b:
                    // The integer value is a count, so a value of 3 moves the next three context
                    // references into the list.
                    for (int i = 0; i < Casts.cast(property.getIntegerValue(), Casts.UINT32); i++) {
                        result.getReferences().addItem(getContextRefs().dequeue());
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
        return readProperties();
    }
}
