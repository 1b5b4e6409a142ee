package com.aspose.note.internal;

/**
 * Objects are keyed by a FileReference together with a long stream id.
 */
interface ObjectIdRegistry {
    void put(FileReference one, long stream);

    ObjectHandle resolveId(Pair<FileReference, Long> oid);

    ObjectHandle getOrCreate(FileReference one, long stream);
}
