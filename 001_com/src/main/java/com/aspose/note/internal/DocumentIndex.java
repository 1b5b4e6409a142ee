package com.aspose.note.internal;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Index over the maps passed in, answering lookups by object handle. The constructor keeps the
 * given collections as they are.
 */
public class DocumentIndex implements IRevisionTable {
    /**
     * Holds associated property collection for each object.
     */
    private final IGenericDictionary<ObjectHandle, IRevisionCollection> fonts;
    /**
     * Default property collection.
     */
    private final IRevisionCollection defaultFont;
    /**
     * Dictionaries of revision entries, each referenced by their object.
     */
    private final Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> pageRefs;
    /**
     * Keys and associated record types.
     */
    private final IGenericDictionary<ObjectHandle, StoreReferenceInfo> objectRecords;
    /**
     * Contains additional non structural data types.
     */
    private final IGenericDictionary<ByteArrayWrapper2, FileDataBlock> streams;
    /**
     * Session for this instance.
     */
    private FileIdentity context;
    /**
     * Identifiers of all objects.
     */
    private IGenericCollection<ObjectHandle> objectIds;

    /**
     * Initializes a new instance of the <see cref="DocumentIndex"/> class.
     *
     * @param session       The associated session.
     * @param ids           Collection of revision ids.
     * @param pageRefs      Revision references of all objects of document.
     * @param fonts         Collection of associations between objects and their property collections.
     * @param defaultFont   Default property collection.
     * @param objectRecords Keys and associated record types.
     * @param streams       Contains additional non structural data types.
     */
    public DocumentIndex(FileIdentity session,
                         IGenericCollection<ObjectHandle> ids,
                         Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> pageRefs,
                         IGenericDictionary<ObjectHandle, IRevisionCollection> fonts,
                         IRevisionCollection defaultFont,
                         IGenericDictionary<ObjectHandle, StoreReferenceInfo> objectRecords,
                         IGenericDictionary<ByteArrayWrapper2, FileDataBlock> streams) {
        this.setSession(session);
        this.setIds(ids);
        this.fonts = fonts;
        this.defaultFont = defaultFont;
        this.pageRefs = pageRefs;
        this.objectRecords = objectRecords;
        this.streams = streams;
    }

    /**
     * Gets the associated session to index.
     */
    @Override
    public FileIdentity getSession() {
        return context;
    }

    private void setSession(FileIdentity value) {
        context = value;
    }

    /**
     * Gets identifications of all the objects.
     */
    @Override
    public IGenericCollection<ObjectHandle> getIds() {
        return objectIds;
    }

    private void setIds(IGenericCollection<ObjectHandle> value) {
        objectIds = value;
    }

    /**
     * Gets collection of associations between objects and their property collections.
     */
    @Override
    public IGenericDictionary<ObjectHandle, IRevisionCollection> getPropertyMap() {
        return fonts;
    }

    /**
     * Gets default property collection.
     */
    @Override
    public IRevisionCollection getDefaultProperty() {
        return defaultFont;
    }

    /**
     * Tries to get the revision entry.
     *
     * @param objectId Object identification.
     * @param result   Entry result.
     * @param revision Entry identification.
     * @return True if entry found.
     */
    public boolean tryGetEntry(ObjectHandle objectId, RevisionEntry[] result, ObjectHandle revision) {
        // A null revision is looked up as EMPTY.
        final ObjectHandle key = revision != null ? revision : ObjectHandle.EMPTY;
        result[0] = null;
        Dictionary<ObjectHandle, RevisionEntry>[] localPage = new Dictionary[]{null};
        // Both an unknown object and an object with no revisions report false, and result[0] stays
        // null.
        if (!tryGetValues(objectId, localPage) || localPage[0].size() == 0)
            return false;
        final Dictionary<ObjectHandle, RevisionEntry> page = localPage[0];
        if (!page.tryGetValue(key, result)) {
            // If the requested revision is missing, the entry under the first key of the page is
            // used instead. So any non-empty page returns an entry and true.
            result[0] = page.get_Item(CollectionHelper.first(page.getKeys()));
        }
        return true;
    }

    /**
     * Tries to get the descriptor.
     *
     * @param objectId   Objct identification.
     * @param descriptor Resulting descriptor.
     * @return True if descriptor found otherwise false.
     */
    @Override
    public boolean tryGetFormats(ObjectHandle objectId, ObjectDescriptor[] descriptor) {
        // Cleared first, so every false return leaves the descriptor null.
        descriptor[0] = null;
        StoreReferenceInfo[] localObj = new StoreReferenceInfo[]{null};
        if (!objectRecords.tryGetValue(objectId, localObj))
            return false;
        final StoreReferenceInfo obj = localObj[0];
        FileDataBlock[] localBlock = new FileDataBlock[]{null};
        // Both the record and its data block must exist. The block is looked up by a copy of the
        // record's chunk key.
        if (!streams.tryGetValue(obj.getChunk().copy(), localBlock))
            return false;
        final FileDataBlock block = localBlock[0];
        // Keyed records hold a 64-bit length followed by the payload inside the opened stream.
        // Other records use the block bytes unchanged.
        final KeyedStream keyedStream = Casts.<KeyedStream>tryCast(obj, KeyedStream.class);
        byte[] data;
        if (keyedStream != null) {
            final ByteStream stream = keyedStream.getKey().parseValueAt(block.getData(), block.getData().length);
            try {
                final long size = BinaryHelper.readInt64(stream);
                // The length must lie between 0 and the block size, so the int cast below cannot
                // overflow. For example, a 100-byte block accepts lengths 0 to 100.
                if (size < 0 || size > block.getData().length)
                    throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
                data = new byte[(int) size];
                stream.read(data, 0, (int) size);
            } finally {
                // The stream is disposed even when the length check throws.
                if (stream != null)
                    stream.dispose();
            }
        } else {
            data = block.getData();
        }
        descriptor[0] = new ObjectDescriptor();
        descriptor[0].setDescriptor(objectId);
        descriptor[0].setName(obj.createLabel().getData());
        descriptor[0].setBytes(data);
        return true;
    }

    /**
     * Tries to get the values.
     *
     * @param objectId Objct identification.
     * @param values   Resulting values.
     * @return True if values found otherwise false.
     */
    @Override
    public boolean tryGetValues(ObjectHandle objectId, Dictionary<ObjectHandle, RevisionEntry>[] values) {
        // Passes the caller's one-element array straight through as the out value.
        return pageRefs.tryGetValue(objectId, values);
    }
}
