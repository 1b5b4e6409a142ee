/*
 * Reads a section node into a Table by walking the owner's property list in order. Property 7200
 * loads child nodes of type PAGE_SERIES_NODE through the node source and appends them to the
 * items. Properties 7216 and 7269 fill the shading and margins, and every other id goes to
 * processRecordFor.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.Guid;

/**
 * Section node reader
 */
class SectionNodeReader extends RecordHandler {

    /**
     * Initializes a new instance of the {@link SectionNodeReader} class.
     *
     * @param context The context.
     * @param source  The source.
     */
    public SectionNodeReader(final ContentNodeInfo context, final INodeSource source, final ObjectId primaryHandle) {
        super(context, source, primaryHandle);
    }

    /**
     * Reads this instance.
     *
     * @return the read Table.
     */
    public Table read() {
        final Table result = new Table(getContext().getPrimaryHandle());

        for (final Property prop : getContext().getOwner().getProperties()) {
            switch (prop.getPropertyType().getId()) {
                case 7200: {
                    // readNodes gets the handler's object-ref queue, the revision id and the
                    // property value; each returned node is cast to GroupProperties, so a node of
                    // another type would raise ClassCastException here.
                    for (Drawable item : getSource().readNodes(getObjectRefs(), getRevisionId(), prop.getValue(), NodeTypeIds.PAGE_SERIES_NODE)) {
                        result.getItems().addItem((GroupProperties) item);
                    }

                    break;
                }

                case 7216:
                    // Table keeps the 7216 value as its shading; setNotebookManagementEntityGuid
                    // writes to the same field.
                    result.setShading(PropertyValueReader.<Guid>readBytes(prop));

                    break;

                case 7269:
                    // Table keeps the 7269 value as its margins; setCreationTime writes to the
                    // same field.
                    result.setMargins(PropertyValueReader.<Buffer>readNumber(prop));

                    break;

                default: {
                    processRecordFor(result, prop);
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public Drawable build() {
        return read();
    }
}
