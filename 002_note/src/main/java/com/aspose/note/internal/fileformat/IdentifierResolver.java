package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.store.ObjectId;

/**
 * Resolves identifiers.
 */
public interface IdentifierResolver {
    /**
     * Resolves an object identifier.
     *
     * @param oid The object identifier.
     * @return An object identifier.
     */
    ObjectId resolve(com.aspose.note.internal.binformat.ObjectId oid);
}
