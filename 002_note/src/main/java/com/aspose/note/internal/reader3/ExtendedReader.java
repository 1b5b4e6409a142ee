/*
 * Adds GUID, data-ID and object-header reads to BinaryReader; HeaderReader and TypedReader both
 * extend it.
 */
package com.aspose.note.internal.reader3;

import com.aspose.note.internal.binformat.ObjectHeader;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.ObjectId;

public interface ExtendedReader extends BinaryReader {
    Guid readGuid();

    ObjectId readDataId();

    ObjectHeader readObjectInfo();

    byte[] readGuidBytes();
}
