package com.aspose.note.internal;

import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.ItemMatcher;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;

class IndexCollector implements IRevisionState {
    /**
     * Table of committed object chunks.
     */
    private final ObjectIndex objectTable = new ObjectIndex();
    /**
     * Chunks waiting to be committed.
     */
    private final IGenericCollection<ObjectChunk> pending = new List<ObjectChunk>();
    /**
     * <see cref="ObjectIdRegistry"/> buffer.
     */
    private final ObjectIdRegistry registry;
    /**
     * <see cref="ObjectIdMap"/> buffer.
     */
    private final ObjectIdMap objectIdMap;
    /**
     * <see cref="BinaryBlob"/> buffer.
     */
    private final IGenericDictionary<ByteArrayWrapper2, BinaryBlob> blobs;
    /**
     * Current parent file node data
     */
    private ObjectEntry2 currentEntry;
    /**
     * Holds cached value for <see cref="DocumentIndex"/>.
     */
    private IGenericCollection<ObjectHandle> keys;
    /**
     * Holds cached value for <see cref="DocumentIndex"/>.
     */
    private Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> pageRefs;
    /**
     * Holds cached value for <see cref="DocumentIndex"/>.
     */
    private Dictionary<ObjectHandle, IRevisionCollection> fonts;
    /**
     * Holds cached value for <see cref="DocumentIndex"/>.
     */
    private IRevisionCollection defaultFont;
    /**
     * Holds cached value for <see cref="DocumentIndex"/>.
     */
    private Dictionary<ObjectHandle, StoreReferenceInfo> objectRecords;
    /**
     * Holds cached value for <see cref="DocumentIndex"/>.
     */
    private Dictionary<ByteArrayWrapper2, FileDataBlock> streams;

    /**
     * Initialises <see cref="IndexCollector"/> instance.
     *
     * @param registry    Instance of <see cref="ObjectIdRegistry"/>.
     * @param objectIdMap Instance of <see cref="ObjectIdMap"/>.
     * @param blobs       Buffer for <see cref="BinaryBlob"/>.
     */
    public IndexCollector(ObjectIdRegistry registry, ObjectIdMap objectIdMap,
                          IGenericDictionary<ByteArrayWrapper2, BinaryBlob> blobs) {
        this.registry = registry;
        this.objectIdMap = objectIdMap;
        this.blobs = blobs;
    }

    /**
     * Gets cached value based on internal information.
     */
    @Override
    public IGenericCollection<ObjectHandle> getKeys() {
        return keys;
    }

    private void setKeys(IGenericCollection<ObjectHandle> value) {
        keys = value;
    }

    /**
     * Gets cached value based on internal information.
     */
    @Override
    public Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> getNestedValues() {
        return pageRefs;
    }

    private void setNestedValues(Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>> value) {
        pageRefs = value;
    }

    /**
     * Gets cached value based on internal information.
     */
    @Override
    public Dictionary<ObjectHandle, IRevisionCollection> getPropertyMap() {
        return fonts;
    }

    private void setPropertyMap(Dictionary<ObjectHandle, IRevisionCollection> value) {
        fonts = value;
    }

    /**
     * Gets cached value based on internal information.
     */
    @Override
    public IRevisionCollection getDefaultProperty() {
        return defaultFont;
    }

    private void setDefaultProperty(IRevisionCollection value) {
        defaultFont = value;
    }

    /**
     * Gets cached value based on internal information.
     */
    @Override
    public Dictionary<ObjectHandle, StoreReferenceInfo> getFormats() {
        return objectRecords;
    }

    private void setFormats(Dictionary<ObjectHandle, StoreReferenceInfo> value) {
        objectRecords = value;
    }

    /**
     * Gets cached value based on internal information.
     */
    @Override
    public Dictionary<ByteArrayWrapper2, FileDataBlock> getRefMap() {
        return streams;
    }

    private void setRefMap(Dictionary<ByteArrayWrapper2, FileDataBlock> value) {
        streams = value;
    }

    /**
     * Prepares context for new object.
     */
    @Override
    public void commit() {
        this.pending.clear();
        final ObjectHandle id = ObjectHandle.createNew();
        this.currentEntry = new ObjectEntry2(id);
    }

    /**
     * Applies a change of the specified <see cref="FileReference"/>.
     *
     * @param pointer File reference identification.
     * @param obj     Related object.
     * @param p       Object identification.
     * @param context Entry context.
     */
    @Override
    public void applyChange(FileReference pointer, ObjectRecord obj, ObjectHandle[] p, ObjectEntry context) {
        if (obj.getPosition() == 131140l || obj.getPosition() == 393277l) {
            this.currentEntry = new ObjectEntry2(p[0]);
            this.currentEntry.setSettings(new ExtendedProperties(obj.getAttributes().getBody()));
        }
        final List<FileReference> chunks = new List<FileReference>();
        for (int j = 0; j < obj.getEntries().size(); j++) {
            final FileReference ref = obj.getEntries().get_Item(j);
            applyTypeCode(context, ref, obj.getAttributes().getOids().getBody().get_Item(j).typeCode);
            chunks.addItem(ref);
            this.objectIdMap.mapObject(ref, pointer, obj.getPosition());
        }
        addChunk(obj.getAttributes(), obj.getPosition(), chunks, pointer);
    }

    /**
     * Commits applied changes.
     */
    @Override
    public void reset() {
        for (ObjectChunk pendingChunk : this.pending) {
            this.commitChunk(pendingChunk);
        }
    }

    /**
     * Flushes changes to <see cref="DocumentIndex"/>.
     */
    @Override
    public void flush() {
        setKeys(new List<ObjectHandle>());
        setPropertyMap(new Dictionary<ObjectHandle, IRevisionCollection>());
        setDefaultProperty(new ItemSorter());
        setNestedValues(new Dictionary<ObjectHandle, Dictionary<ObjectHandle, RevisionEntry>>());
        setFormats(new Dictionary<ObjectHandle, StoreReferenceInfo>());
        setRefMap(new Dictionary<ByteArrayWrapper2, FileDataBlock>());
        for (KeyValuePair<FileReference, ObjectIndex.SectionIndex> ptr : this.objectTable) {
            for (KeyValuePair<Long, ObjectIndex.SectionIndex.ObjectIndexEntry> o : ptr.getValue()) {
                final ObjectIndex.SectionIndex.ObjectIndexEntry objects = o.getValue();
                ObjectHandle handle = this.registry.resolveId(new Pair<FileReference, Long>(ptr.getKey(), o.getKey()));
                if (handle == null) {
                    continue;
                }
                flushObject(handle, objects, o.getKey().longValue());
                flushRemapped(new Pair<FileReference, Long>(ptr.getKey(), o.getKey()), objects);
            }
        }
    }

    private void flushObject(ObjectHandle id, Dictionary<ObjectEntry2, ObjectChunk> objects, long position) {
        if (ObjectHeader.isMetaDataType(position))
            getKeys().addItem(id);
        if (!getNestedValues().containsKey(id))
            getNestedValues().addItem(id, new Dictionary<ObjectHandle, RevisionEntry>());
        for (KeyValuePair<ObjectEntry2, ObjectChunk> o : objects) {
            final ObjectChunk obj = o.getValue();
            final List<ObjectHandle> children = new List<ObjectHandle>();
            final List<ObjectHandle> contextId = new List<ObjectHandle>();
            final List<ObjectHandle> outputId = new List<ObjectHandle>();
            for (FileReference child : obj.getChildren()) {
                ObjectHandle childId = this.registry.getOrCreate(child, obj.getOffset());
                if (childId == null)
                    continue;
                else {
                    children.addItem(childId);
                }
            }
            for (int j = 0; j < obj.getStart(); j++) {
                contextId.addItem(ObjectHandle.EMPTY);
            }
            for (int j = 0; j < obj.getLength(); j++) {
                outputId.addItem(ObjectHandle.EMPTY);
            }
            final RevisionEntry revision = new RevisionEntry(id, obj.getStream(), obj.getOffset(), null,
                    children, contextId, outputId);
            getNestedValues().get_Item(id).addItem(o.getKey().getKey(), revision);
            if (!getDefaultProperty().removeItem(o.getKey()))
                getDefaultProperty().addItem(o.getKey());
            if (obj.getOffset() == 524345l || obj.getOffset() == 524342l || obj.getOffset() == 524346l)
                addStreamEntry(id, obj.getStream(), obj.getOffset());
        }
    }

    private void flushRemapped(Pair<FileReference, Long> ptr, ObjectIndex.SectionIndex.ObjectIndexEntry objects) {
        final Pair<FileReference, Long> metaDataId = this.objectIdMap.remapPair(ptr, 393227l);
        if (metaDataId == null) {
            return;
        }
        final ObjectHandle id = this.registry.resolveId(metaDataId);
        if (id == null) {
            return;
        }
        boolean hasSettings = false;
        DateTime settings = DateTime.DEFAULT.copy();
        for (ObjectEntry2 settingsItem : objects.getKeys()) {
            if (!settingsItem.getSettings().isCustomized()) {
                hasSettings = true;
                if (settingsItem.getSettings().getSettings().getTicks() > settings.getTicks())
                    settings = new DateTime(settingsItem.getSettings().getSettings().getTicks());
            }
        }
        if (!hasSettings)
            return;
        for (KeyValuePair<ObjectEntry2, ObjectChunk> pair : objects) {
            if (pair.getKey().getSettings().isCustomized())
                pair.getKey().getSettings().setSettings(settings.copy());
            if (!getPropertyMap().containsKey(id))
                getPropertyMap().addItem(id, new ItemSorter());
            if (!getPropertyMap().get_Item(id).removeItem(pair.getKey()))
                getPropertyMap().get_Item(id).addItem(pair.getKey());
        }
    }

    private void applyTypeCode(ObjectEntry entry, final FileReference ref, final byte index) {
        final int id = entry.getContext().getItems().findIndex(new ItemMatcher<ReferenceValuePair>() {

            @Override
            public boolean matches(ReferenceValuePair match) {
                return match.getReference().equals(ref);
            }
        });
        if (id != -1) {
            ObjectRecord element = entry.getObjects().getObjects().get_Item(id);
            {
                final ByteArrayWrapper2 guid = ref.getGuid().copy();
                final ObjectHandle l = new ObjectHandle(guid.copy(), Casts.truncateValue(Byte.valueOf(index), Casts.BYTE));
                final ObjectHandle[] p = new ObjectHandle[]{l};
                this.applyChange(ref, element, p, entry);
                ObjectHandle id0 = p[0];
            }
        }
    }

    private void addChunk(ObjectSpaceObjectPropSet root, long position, List<FileReference> contextIds,
                          FileReference owner) {
        final ObjectChunk chunk = createChunk(owner, root, position, contextIds);
        this.pending.addItem(chunk);
    }

    private ObjectChunk createChunk(FileReference owner, ObjectSpaceObjectPropSet prop,
                                    long position, List<FileReference> contextIds) {
        return new ObjectChunk(owner, prop.getBody(), position, contextIds,
                prop.getOsids() == null ? 0 : prop.getOsids().getBody().size(),
                prop.getContextIds() == null ? 0 : prop.getContextIds().getBody().size());
    }

    private void commitChunk(ObjectChunk obj) {
        if (!this.objectTable.containsKey(obj.getReference()))
            this.objectTable.addItem(obj.getReference(), new ObjectIndex.SectionIndex());
        final ObjectIndex.SectionIndex section = this.objectTable.get_Item(obj.getReference());
        if (!section.containsKey(obj.getOffset()))
            section.addItem(obj.getOffset(), new ObjectIndex.SectionIndex.ObjectIndexEntry());
        section.get_Item(obj.getOffset()).set_Item(this.currentEntry, obj);
        this.registry.put(obj.getReference(), obj.getOffset());
    }

    private void addStreamEntry(ObjectHandle id, RecordList body, long position) {
        String hash = StringHelper.EMPTY;
        ByteArrayWrapper2 metaDataId = ByteArrayWrapper2.EMPTY.copy();
        for (Property property : body.getProperties()) {
            if (property.getId().getIndex() == 13348) {
                hash = this.readPropertyString(property);
            } else if (property.getId().getIndex() == 13374) {
                metaDataId = new ByteArrayWrapper2(this.readPropertyBytes(property));
            }
        }
        BinaryBlob[] localBlobBox0 = new BinaryBlob[]{null};
        if (!this.blobs.tryGetValue(metaDataId.copy(), localBlobBox0))
            return;
        final BinaryBlob blob = localBlobBox0[0];
        getFormats().set_Item(id, new StoreReferenceInfo(id, position, metaDataId.copy(), hash));
        getRefMap().set_Item(metaDataId.copy(), new FileDataBlock());
        getRefMap().get_Item(metaDataId.copy()).setChunkRef(metaDataId.copy());
        getRefMap().get_Item(metaDataId.copy()).setData(blob.getData());
    }

    private String readPropertyString(Property prop) {
        if (!prop.isLengthPrefixed())
            throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
        String result = Encoding.getDefault().decode(prop.getFourBytesValue().getBytes());
        if (!StringHelper.isClean(result))
            result = StringHelper.replace(result, "\u0000", StringHelper.EMPTY);
        return result;
    }

    private byte[] readPropertyBytes(Property prop) {
        if (!prop.isLengthPrefixed())
            throw ExceptionFactory.createCorruptedWithMessage("The property has incorrect value.");
        return prop.getFourBytesValue().getBytes();
    }
}
