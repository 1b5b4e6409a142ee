package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Resolves the current revision target (or segment) that a FindMatch key takes us to.
 */
class ClosestMatchResolver implements
        IRevisionMatcher {
    /**
     * A key found in several chains maps to the last chain visited, since set_Item overwrites.
     */
    private final IGenericDictionary<ObjectHandle, IRevisionCollection> chainByKey = new Dictionary<ObjectHandle, IRevisionCollection>();
    private final IRevisionCollection rootChain;

    public ClosestMatchResolver(IRevisionTable index) {
        for (IRevisionCollection chain : index.getPropertyMap().getValues()) {
            for (ObjectHandle key : chain.getItems()) {
                chainByKey.set_Item(key, chain);
            }
        }

        rootChain = index.getDefaultProperty();
    }

    /**
     * Takes one key, and search upward within the revision map to find the first
     * match in the map.
     * @param key The key.
     * @param revisionTargetKeys The revision target keys.
     * @param keyMatch The key match.
     * @return Result of comparison.
     */
    @Override
    public boolean tryMatch(ObjectHandle key, IGenericCollection<ObjectHandle> revisionTargetKeys,
                            ObjectHandle[] keyMatch) {
        // The EMPTY key starts the search at the head of the default chain.
        if (ObjectHandle.areEqual(key, ObjectHandle.EMPTY)) {
            return findFirstMatch(rootChain, rootChain.getHead(), revisionTargetKeys, keyMatch);
        }

        // A key that is in no chain gives no match and a null result.
        if (!chainByKey.containsKey(key)) {
            keyMatch[0] = null;
            return false;
        }

        return findFirstMatch(chainByKey.get_Item(key), key, revisionTargetKeys, keyMatch);
    }

    private boolean findFirstMatch(IRevisionCollection linkedChain, ObjectHandle key,
                                   IGenericCollection<ObjectHandle> keys, ObjectHandle[] keyMatch) {
        // Tests the start key itself first, then each following key until the chain returns EMPTY.
        // keyMatch[0] is always set, either to the first hit or to null.
        for (ObjectHandle currentKey = key; ObjectHandle.areNotEqual(currentKey, ObjectHandle.EMPTY);
             currentKey = linkedChain.getItemAfter(currentKey)) {
            if (keys.containsItem(currentKey)) {
                keyMatch[0] = currentKey;
                return true;
            }
        }

        keyMatch[0] = null;
        return false;
    }
}
