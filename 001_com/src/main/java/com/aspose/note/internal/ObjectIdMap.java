package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Keeps forward and reverse maps from a long id to collections of long ids. Mapping takes a stream
 * id.
 */
interface ObjectIdMap {
    void mapObject(FileReference one, FileReference two, long streamId);

    Pair<FileReference, Long> remapPair(Pair<FileReference, Long> oid, long streamId);

    IGenericDictionary<Long, TypedCollection<Long>> getForwardMap();

    IGenericDictionary<Long, TypedCollection<Long>> getReverseMap();
}
