package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;

/**
 * What the writers of one document share: its file session, the chunk allocator, the id map, the
 * stream builder and the data store.
 */
public interface IDocumentContext
{
    FileIdentity getSession();

    ChunkAllocator getParts();

    Dictionary<Long, Long> getIdMap();

    StreamBuilder getSettings();

    HashStore getDataStore();

    /**
     * CommandBuilderBase passes a list's node count here and uses the result as that list's id.
     */
    long getIdAt(int contextID);
}
