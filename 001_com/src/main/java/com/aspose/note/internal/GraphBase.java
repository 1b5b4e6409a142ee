/*
 * Keeps a graph of object references and finds, for a given object, a reachable object of a wanted
 * type. mapObject records edges from a source reference to target references, each tagged with a
 * type id. remapPair walks these edges depth first, following only targets whose type the
 * subclass's forward map allows under the current type. Subclasses supply the forward and reverse
 * type maps, and the static invert helper builds one from the other.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;

abstract class GraphBase implements ObjectIdMap {
    /**
     * Per-source edge sets are created lazily, the first time mapObject sees that source, so a
     * reference with no recorded edges has no key here.
     */
    private final IGenericDictionary<FileReference, TypedCollection<Pair<FileReference, Long>>> edges;

    protected GraphBase() {
        edges = new Dictionary<>();
    }

    @Override
    public void mapObject(FileReference source, FileReference target, long typeId) {

        if (!edges.containsKey(source)) {
            edges.set_Item(source, new HashSetCollection<>());
        }

        edges.get_Item(source).addItem(new Pair<>(target, typeId));
    }

    @Override
    public Pair<FileReference, Long> remapPair(Pair<FileReference, Long> source, long typeId) {

        // A pair that already has the wanted type is returned unchanged, without consulting the
        // graph or the forward map.
        if (source.getSecond() == typeId) {
            return source;
        }

        IGenericDictionary<Long, TypedCollection<Long>> preds = getForwardMap();

        // Returns null when the source has no recorded edges, or when its type has no entry in the
        // forward map.
        if (!edges.containsKey(source.getFirst())) {
            return null;
        }

        TypedCollection<Pair<FileReference, Long>> mappedPreds = edges.get_Item(source.getFirst());

        if (!preds.containsKey(source.getSecond())) {
            return null;
        }

        TypedCollection<Long> potentialPreds = preds.get_Item(source.getSecond());

        // depth-first search through mapped objects whose type is allowed by the forward map
        for (Pair<FileReference, Long> p : mappedPreds) {
            if (!potentialPreds.containsItem(p.getSecond())) {
                continue;
            }

            if (p.getSecond() == typeId) {
                return p;
            }

            // Recurses from an allowed object whose type does not match. The first match found in
            // iteration order is returned, and null from every branch means no path exists.
            Pair<FileReference, Long> nested = remapPair(p, typeId);

            if (nested != null) {
                return nested;
            }
        }

        return null;
    }

    @Override
    public abstract IGenericDictionary<Long, TypedCollection<Long>> getForwardMap();

    @Override
    public abstract IGenericDictionary<Long, TypedCollection<Long>> getReverseMap();

    /**
     * Turns each key-to-values entry around, so {1: {2, 3}} becomes {2: {1}, 3: {1}}. A value
     * reached from several keys collects all of those keys in its set.
     */
    protected static IGenericDictionary<Long, TypedCollection<Long>> invert(IGenericDictionary<Long, TypedCollection<Long>> edgeMap) {
        IGenericDictionary<Long, TypedCollection<Long>> result = new Dictionary<>();
        for (KeyValuePair<Long, TypedCollection<Long>> kv : edgeMap) {
            for (long value : kv.getValue()) {
                if (!result.containsKey(value)) {
                    result.set_Item(value, new HashSetCollection<>());
                }

                result.get_Item(value).addItem(kv.getKey());
            }
        }

        return result;
    }
}
