/*
 * Builds a TableCellProperties from the owner's property list, with one switch case per known
 * property id. Property 7200 pulls child nodes of the outline element and outline group types from
 * the node source and appends them to the cell's children. The other known ids set buffer, indent,
 * byte, float, flag and colour fields, 7171 is read past, and unknown ids go to processRecordFor.
 * build exposes the result as a Drawable.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.system.collections.Generic.IGenericList;

/**
 * Table cell node reader
 */
class TableCellNodeReader extends RecordHandler {
    public TableCellNodeReader(final ContentNodeInfo context, final INodeSource source, final ObjectId primaryHandle) {
        super(context, source, primaryHandle);
    }

    public TableCellProperties read() {
        final TableCellProperties result = new TableCellProperties(getContext().getPrimaryHandle());

        for (final Property prop : getContext().getOwner().getProperties()) {
            switch (prop.getPropertyType().getId()) {

                case 7200: {
                    final com.aspose.note.system.collections.Generic.Queue<ObjectId> ids = getObjectRefs();
                    // Two node types are accepted, so the list is raw and addRange puts the nodes
                    // into children in the order readNodes returns them.
                    final IGenericList children = getSource().readNodes(ids, getRevisionId(), prop.getValue(), NodeTypeIds.OUTLINE_ELEMENT_NODE, NodeTypeIds.OUTLINE_GROUP);
                    result.getChildren().addRange(children);

                    break;
                }

                case 7546:
                    result.setLayout(PropertyValueReader.<Buffer>readNumber(prop).copy());
                    break;

                case 7186:
                    // When 7186 is absent the border stays null, which is the case in which
                    // TableCellNodeWriter leaves the property out.
                    result.setBorder(OutlineIndents.fromProperty(prop));
                    break;

                case 7187:
                    result.setAlignment(PropertyValueReader.<Byte>readByte(prop));
                    break;

                // 7171 carries the type code, and TableCellProperties always reports 1 with no
                // setter, so the stored value has nowhere to go.
                case 7171:
                    // unused
                    break;

                case 7195:
                    result.setSpacing(PropertyValueReader.<Float>readFloat(prop));
                    break;

                case 7313:
                    result.setVisible(PropertyValueReader.<Boolean>readBoolean(prop));
                    break;

                case 7390:
                    result.setBold(PropertyValueReader.<Boolean>readBoolean(prop));
                    break;

                case 7574:
                    result.setItalic(PropertyValueReader.<Boolean>readBoolean(prop));
                    break;

                case 7643:
                    result.setUnderline(PropertyValueReader.<Boolean>readBoolean(prop));
                    break;

                case 7718:
                    // EMPTY is the fallback here and also the value the writer treats as unset, so
                    // a cell written without 7718 reads back as EMPTY.
                    result.setFont(PropertyValueReader.<Color2>readColor(prop, Color2.EMPTY.copy()));
                    break;

                default:
                    processRecordFor(result, prop);
                    break;
            }
        }

        return result;
    }

    @Override
    public Drawable build() {
        return read();
    }
}
