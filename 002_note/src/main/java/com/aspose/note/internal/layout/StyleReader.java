/*
 * Builds a StyleProperties from the owner's property list by mapping each id to one setter; ids
 * the switch does not know go to processRecordFor. The layout starts as the secondary handle's
 * Guid and is replaced when 7216 is present. StyleWriter emits the same ids, so a node written
 * there reads back here.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;

class StyleReader extends RecordHandler {

    public StyleReader(ContentNodeInfo id, INodeSource source, ObjectId identifier) {
        super(id, source, identifier);
    }

    public StyleProperties readStyle() {
        StyleProperties result = new StyleProperties(getContext().getPrimaryHandle());
        // Overrides the empty Guid set by the one-argument constructor, so the node has a layout
        // even without 7216.
        result.setLayout(getContext().getSecondaryHandle().getGuid());
        for (Property property : getContext().getOwner().getProperties()) {
            switch (property.getPropertyType().getId()) {
                case 7411:
                    result.setName(PropertyValueReader.readString(property));
                    break;
                case 7679:
                    // 7679 is stored through setLength, and StyleWriter reads it back through
                    // getLength.
                    result.setLength(PropertyValueReader.readInt32(property));
                    break;
                case 7216:
                    final Guid layout = PropertyValueReader.readBytes(property);
                    result.setLayout(layout.copy());
                    break;
                case 13451:
                    result.setOffset(PropertyValueReader.readInt32(property));
                    break;
                case 7554:
                    // 7554 is stored through setType, and getDepth returns that same field for the
                    // writer.
                    result.setType(PropertyValueReader.readInt32(property));
                    break;
                case 13410:
                    result.setHidden(PropertyValueReader.readBoolean(property));
                    break;
                case 7269:
                    result.setTransform(PropertyValueReader.readNumber(property).copy());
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
        return readStyle();
    }
}
