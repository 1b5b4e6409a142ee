package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.store.ObjectId;

/**
 * Read access to file data objects by id, plus whether any content needed decoding.
 */
public interface ObjectSource {
    /**
     * Determines whether content was decoded.
     *
     * @return true if content was decoded; otherwise, false.
     */
    boolean isDecoded();

    /**
     * Tries to get a file data object by its id.
     *
     * @param id     The id.
     * @param result The parse result.
     * @return True if file data was found, otherwise False.
     */
    boolean tryGetObject(ObjectId id, ParseResult[] result);
}
