/*
 * Reads a section metadata node by walking the owner's property list. Four property ids are mapped
 * to the indent, spacing, metrics colour and text of the result. Any other property goes to the
 * inherited processRecordFor. build returns the same result so the record handler can hand it out
 * as a Drawable.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.store.ObjectId;

/**
 * Section metadata reader
 */
class SectionMetaDataReader extends RecordHandler {
    public SectionMetaDataReader(final ContentNodeInfo context, final INodeSource source, final ObjectId primaryHandle) {
        super(context, source, primaryHandle);
    }


    /**
     * Builds the section metadata from the owner's property list; later entries with the same id
     * overwrite earlier ones, and ids not handled here go to processRecordFor.
     */
    public SectionMetaDataProperties read() {
        // The result takes the node id from the context's primary handle, the same id the writer
        // later puts its entry under.
        final SectionMetaDataProperties result = new SectionMetaDataProperties(getContext().getPrimaryHandle());

        for (final Property prop : getContext().getOwner().getProperties()) {
            switch (prop.getPropertyType().getId()) {
                case 7554:
                    result.setIndent(PropertyValueReader.<Integer>readInt32(prop));

                    break;
                case 13451:
                    result.setSpacing(PropertyValueReader.<Integer>readInt32(prop));

                    break;
                case 7358:
                    // Color2.DEFAULT is the fallback passed to readColor; a copy is passed rather
                    // than the shared constant itself.
                    result.setMetrics(PropertyValueReader.<Color2>readColor(prop, Color2.DEFAULT.copy()));

                    break;
                case 13467:
                    // If 13467 is absent the text keeps whatever SectionMetaDataProperties starts
                    // with, which matches the writer leaving out a null text.
                    result.setText(PropertyValueReader.readString(prop));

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
