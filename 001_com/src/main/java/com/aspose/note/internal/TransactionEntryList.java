package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.List;

/**
 * The fragments of the free chunk list, in chain order.
 */
public class TransactionEntryList extends List<TransactionEntry> {
    /**
     * Same number of fragments, each with the same bytes.
     */
    public boolean isEqualTo(TransactionEntryList other) {
        // A null list or a different fragment count is unequal, without serializing anything.
        if (other == null || other.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            // Serialized bytes are compared, so fragments with equal content match.
            if (!CollectionHelper.equalsBytes(get_Item(i).toBytes(), other.get_Item(i).toBytes())) {
                return false;
            }
        }
        return true;
    }
}
