/*
 * Turns one stored outline element record into a SectionProperties object by walking the owner's
 * property list once and switching on each property id. Plain values are decoded with
 * PropertyValueReader and set on the result. Properties that point at other nodes take object
 * references from the queue returned by getObjectRefs, so the order of properties in the record
 * decides which reference each one gets. Ids not named in the switch go to processRecordFor on the
 * base class. build is the entry point that the base class exposes, and it returns whatever
 * readListLevel produces.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.system.collections.Generic.IGenericList;

class OutlineElementNodeReader extends RecordHandler {
    public OutlineElementNodeReader(ContentNodeInfo source, INodeSource store, ObjectId root) {
        super(source, store, root);
    }

    public SectionProperties readListLevel() {
        // The result is keyed by the context's primary handle, so the built object carries the id
        // of the record being read.
        SectionProperties result = new SectionProperties(getContext().getPrimaryHandle());

        // Properties are handled strictly in stored order. A repeated scalar id overwrites the
        // earlier value, while a repeated list id (0x1C1F, 0x1C20, 0x1C26) appends its nodes
        // again.
        for (Property prop : getContext().getOwner().getProperties()) {
            switch (prop.getPropertyType().getId()) {
                case 0x1C03:
                    result.setFlags(PropertyValueReader.readByte(prop));
                    break;
                case 0x1C1F:
                    // getIntegerValue gives how many referenced nodes to read for this list. The
                    // node type ids that follow limit which kinds readNodes accepts; they are
                    // passed with the shared reference queue and the revision id.
                    IGenericList contents = getSource().readNodes(getObjectRefs(), getRevisionId(), prop.getIntegerValue(),
                            NodeTypeIds.RICH_TEXT_OE_NODE, NodeTypeIds.TABLE_NODE, NodeTypeIds.IMAGE_NODE, NodeTypeIds.EMBEDDED_FILE_NODE, NodeTypeIds.INK_DRAWING_OR_PARAGRAPH);
                    result.getContents().addAll(contents);
                    break;
                case 0x1C20:
                    // Same pattern as 0x1C1F, but the accepted kinds are the outline group, the
                    // outline element and kind 0x120001, and the nodes land in the styles list.
                    IGenericList list1020 = getSource().readNodes(getObjectRefs(), getRevisionId(), prop.getIntegerValue(),
                            NodeTypeIds.OUTLINE_GROUP, NodeTypeIds.OUTLINE_ELEMENT_NODE, 0x120001L);
                    result.getStyles().addAll(list1020);
                    break;
                case 0x1C26:
                    IGenericList runs = getSource().readNodes(getObjectRefs(), getRevisionId(), prop.getIntegerValue(), NodeTypeIds.NUMBER_LIST_NODE);
                    // castAll views each node read for 0x1C26 as a RunProperties before the nodes
                    // are appended to the runs list.
                    result.getRuns().addRange(CollectionHelper.castAll(RunProperties.class, runs));
                    break;
                case 0x1C34:
                    result.setLocked(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1CB2:
                    result.setWrap(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1CB4:
                    result.setFixed(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1CCB:
                    result.setScale(PropertyValueReader.readFloat(prop));
                    break;
                case 0x1D09:
                    // The number read is passed through copy() before it is stored, and the 0x1D7A
                    // value below is handled the same way.
                    result.setMark(PropertyValueReader.readNumber(prop).copy());
                    break;
                case 0x1D0C:
                    result.setHidden(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1D78:
                    Drawable[] leftNode = new Drawable[] { null };
                    // dequeue runs before the read is tried, so the next reference is used up even
                    // when tryReadNodeOfKind fails, and left then stays unset. Only kind 0x120001
                    // is accepted, and the node is cast to StringValue.
                    if (getSource().tryReadNodeOfKind(getObjectRefs().dequeue(), leftNode, getRevisionId(), 0x120001L)) {
                        result.setLeft((StringValue)leftNode[0]);
                    }
                    break;
                case 0x1D79:
                    Drawable[] rightNode = new Drawable[] { null };
                    // Same as 0x1D78: exactly one reference is taken per property, and right stays
                    // unset if the read fails.
                    if (getSource().tryReadNodeOfKind(getObjectRefs().dequeue(), rightNode, getRevisionId(), 0x120001L)) {
                        result.setRight((StringValue)rightNode[0]);
                    }
                    break;
                case 0x1D7A:
                    result.setSource(PropertyValueReader.readNumber(prop).copy());
                    break;
                case 0x1D96:
                    result.setVisible(PropertyValueReader.readBoolean(prop));
                    break;
                case 0x1DDB:
                    result.setEnabled(PropertyValueReader.readBoolean(prop));
                    break;
                default:
                    // Any other id goes to processRecordFor along with the partly built result, so
                    // the base class sees it in the same stored order.
                    processRecordFor(result, prop);
                    break;
            }
        }

        return result;
    }

    @Override
    public Drawable build() {
        return this.readListLevel();
    }
}
