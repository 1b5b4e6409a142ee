/*
 * Collects object entries through the inherited index builder, then packs the owner identity, the
 * collected keys and the nested values into a new ContextMap.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

class StreamFilter extends IndexBuilderBase {
    public StreamFilter(IRevisionState state, FileIdentity identity) {
        super(state, identity);
    }

    public ContextMap build(List<ObjectEntry> list) {
        collectEntries(list);

        return new ContextMap(contextOwner, context.getKeys(), context.getNestedValues());
    }

    @Override
    protected boolean resolveFlags(ObjectRecord[] record) {
        // A 131073 record carrying property 7414 is treated as a 2228225 record.
        if (record[0].getPosition() == 131073L) {
            for (Property property : record[0].getAttributes().getBody().getProperties()) {
                if (property.getId().getIndex() == 7414) {
                    // The replacement keeps the type, entries and attributes but gets an empty
                    // GlobalIdPair list.
                    record[0] = new ObjectRecord(2228225L, record[0].getType(), record[0].getEntries(), new List<GlobalIdPair>(), record[0].getAttributes());
                    break;
                }
            }
        }
        // The metadata test runs on the possibly replaced record, so a converted record is judged
        // by its new position.
        return ObjectHeader.isMetaDataType(record[0].getPosition());
    }
}
