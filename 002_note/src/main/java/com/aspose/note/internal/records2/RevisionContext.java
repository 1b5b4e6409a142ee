/*
 * Shared services for revision building: an offsets map, a chunk store, a digest writer, a node
 * collector, and an offset lookup by count.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.source.ValueSource;
import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.system.collections.Generic.Dictionary;

public interface RevisionContext extends ValueSource {

    Dictionary<Long, Long> getOffsets();

    ChunkAllocator getStore();

    DigestProvider getWriter();

    StreamNodeCollector getNodes();

    long getOffset(int size);
}
