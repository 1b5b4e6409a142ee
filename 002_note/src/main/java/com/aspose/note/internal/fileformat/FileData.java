package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;

import java.util.Map;

/**
 * Contains file objects.
 */
public interface FileData {

    /**
     * Gets the root object identifier.
     *
     * @return The root object identifier.
     */
    ObjectHeader getRoot();

    /**
     * Gets the collection of identifiers.
     *
     * @return The collection of identifiers.
     */
    Iterable<ObjectId> getObjects();

    /**
     * Gets object mappings.
     *
     * @return The mappings.
     */
    Map<ObjectId, ObjectMapping> getMappings();

    /**
     * Determines whether content was decoded.
     *
     * @return true if content was decoded; otherwise, false.
     */
    boolean isDecoded();

    /**
     * Gets object info by its id.
     *
     * @param oid       The object identifier.
     * @param contextId The context identifier.
     * @return The object info.
     */
    ContentNodeInfo getObjectInfo(ObjectId oid, ObjectId contextId);

    /**
     * Gets object info by  formats jcids and context id.
     *
     * @param formats   Formats jcid.
     * @param contextId The context id.
     * @return The object info.
     */
    ContentNodeInfo getObjectInfos(Iterable<Long> formats, ObjectId contextId);

    /**
     * Tries to get a file data object by its id.
     *
     * @param id     The id.
     * @param result The parse result.
     * @return True if file data was found, otherwise False.
     */
    boolean tryGetObject(ObjectId id, ParseResult[] result);
}
