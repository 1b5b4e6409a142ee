/*
 * Turns an array property into a list of EncryptionContext objects, one for each item that has a
 * property set. Each item's properties are matched by id to the context's setters. The 13448
 * setting resolves a handle taken from the shared queue through the graph walker. The queue is
 * consumed across all items, so its order must follow the order of 13448 properties over the whole
 * array.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Queue;

class ShapeListReader {
    private final Property property;
    private final ObjectGraphWalker context;
    private final Queue<ObjectHandle> queue;
    private final ObjectHandle rootId;

    public ShapeListReader(Property property,ObjectGraphWalker context,Queue<ObjectHandle> refs, ObjectHandle rootId) {
        this.property = property;
        this.context = context;
        this.queue = refs;
        this.rootId = rootId;
    }

    public IGenericList<EncryptionContext> readShapes() {
        // Substituted for any key size outside the accepted range.
        final int ignoredId = 0;
        final List result = new List();

        // A missing array or item list gives an empty list rather than null.
        if (property.getArrayValue() == null || property.getArrayValue().getItems() == null)
            return result;

        for (final Property listItem : property.getArrayValue().getItems()) {
            final RecordList props = listItem.getPropertySetValue();

            // Items without a property set are skipped and add no context.
            if (props == null)
                continue;

            final EncryptionContext encryption = new EncryptionContext();

            for (final Property prop : props.getProperties()) {
                switch (prop.getId().getIndex()) {
                    case 13415:
                        encryption.setFlags(PropertyConverter.getFlagSet2(prop));
                        break;
                    case 13423:
                        final DateTime salt = PropertyConverter.getDateTime(prop).copy();
                        // The DOS epoch value marks an unset salt, which is stored as null; any
                        // other date is kept as a copy.
                        encryption.setSalt(DateTime.equal(salt, FileDateConstants.DOS_EPOCH) ? null : salt.copy());
                        break;
                    case 13424:
                        encryption.setCipher(PropertyConverter.getFlagSet(prop));
                        break;
                    case 13412:
                        encryption.setVersion(PropertyConverter.getInt(prop));
                        break;
                    case 13419:
                        encryption.setData(PropertyConverter.getDateTime(prop).copy());
                        break;
                    case 13422:
                        encryption.setHeader(PropertyConverter.getDateTime(prop).copy());
                        break;
                    case 13411:
                        // only values 100..105 are accepted
                        final int length = PropertyConverter.getInt(prop);
                        // For example, 104 is kept, while 99 or 106 becomes 0.
                        encryption.setKeySize((length > 99 && length < 106) ? length : ignoredId);
                        break;
                    case 13448: {
                        // the resolved node is returned through the one-element array
                        final SizeProvider[] settings = {null};
                        // The handle is dequeued even when canReach fails, so a failed lookup
                        // still uses up one queued handle.
                        if (context.canReach(queue.dequeue(), settings, rootId, 1179715L))
                            encryption.setSettings((EncryptionSettings) settings[0]);
                        break;
                    }
                }
            }

            // A context is added even when none of its properties matched, and its fields then
            // keep their defaults.
            result.addItem(encryption);
        }

        return result;
    }
}
