package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.revision.RevisionStore;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;

import java.util.Map;

/**
 * Wraps file data loader.
 */
public class FileDataWrapper implements FileData {
    /**
     * Answers object info queries; the data store answers file data lookups and the decoded flag.
     */
    private final RevisionStore store;

    private final Map<ObjectId, ObjectMapping> mappings;

    private final FileDataStore dataStore;

    /**
     * All arguments are stored as given without copies, so later changes to the collections show
     * through this wrapper.
     */
    public FileDataWrapper(ObjectHeader root, Iterable<ObjectId> objects, RevisionStore store, Map<ObjectId, ObjectMapping> mappings, FileDataStore dataStore) {
        setRoot(root);
        setObjects(objects);
        this.mappings = mappings;
        this.store = store;
        this.dataStore = dataStore;
    }

    private ObjectHeader root;

    /**
     * Gets the root object identifier.
     *
     * @return The root object identifier.
     */
    @Override
    public ObjectHeader getRoot() {
        return this.root;
    }

    private void setRoot(ObjectHeader value) {
        this.root = value;
    }

    private Iterable<ObjectId> objects;

    /**
     * Gets the collection of identifiers.
     *
     * @return The collection of identifiers.
     */
    @Override
    public Iterable<ObjectId> getObjects() {
        return this.objects;
    }

    private void setObjects(Iterable<ObjectId> value) {
        this.objects = value;
    }

    /**
     * Gets object mappings.
     *
     * @return The mappings.
     */
    @Override
    public final Map<ObjectId, ObjectMapping> getMappings() {
        return this.mappings;
    }

    /**
     * Gets object info by its id.
     *
     * @param oid       The object identifier.
     * @param contextId The context identifier.
     * @return The object info.
     */
    @Override
    public final ContentNodeInfo getObjectInfo(ObjectId oid, ObjectId contextId) {
        return this.store.findNodeInHistory(oid, contextId);
    }

    /**
     * Gets object info by  formats jcids and context id.
     *
     * @param formats   Formats jcid.
     * @param contextId The context id.
     * @return The object info.
     */
    @Override
    public final ContentNodeInfo getObjectInfos(Iterable<Long> formats, ObjectId contextId) {
        return this.store.findNodeByFormats(formats, contextId);
    }

    /**
     * Determines whether content was decoded.
     *
     * @return true if content was decoded; otherwise, false.
     */
    @Override
    public final boolean isDecoded() {
        // Reflects only lookups done so far; it becomes true after the first extended reference is
        // read through tryGetObject.
        return this.dataStore.getDecoded();
    }

    /**
     * Tries to get a file data object by its id.
     *
     * @param id     The id.
     * @param result The parse result.
     * @return True if file data was found, otherwise False.
     */
    @Override
    public final boolean tryGetObject(ObjectId id, ParseResult[] result) {
        return this.dataStore.tryGetObject(id, result);
    }
}
