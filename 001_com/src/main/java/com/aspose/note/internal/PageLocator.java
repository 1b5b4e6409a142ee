/*
 * Walks a revision table to find page-related nodes and assemble page paths. enumerateEntries
 * scans every stored object, groups the results into ReferenceTable slots keyed by node handle,
 * and flattens them into ReferenceSets. getPath then resolves each set, for each selected
 * revision, into a ShapeContext through canReach. Lookups share one pattern: collectMatchingNodes
 * filters an object's revision entries by file node id, the resolver picks one entry by handle,
 * and nodeFactory turns that entry into a node. Several steps branch on whether the session's
 * document id equals FORMAT_GUID_DATA.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.IGenericDictionary;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Generic.Queue;

class PageLocator implements ObjectGraphWalker {
    private final IRevisionTable storage;
    /**
     * Picks one entry key among the candidates for a requested handle in tryFindMetadataByIds.
     */
    private final IRevisionMatcher resolver;
    /**
     * Turns the chosen RevisionEntry into a node in tryFindNodeInner.
     */
    private final PageNodeFactory nodeFactory;
    /**
     * When false, getPath keeps only the last revision of a page.
     */
    private final boolean fullHistory;

    public PageLocator(IRevisionTable storage, IRevisionMatcher resolver, PageNodeFactory nodeFactory, boolean fullHistory) {
        this.storage = storage;
        this.resolver = resolver;
        this.nodeFactory = nodeFactory;
        this.fullHistory = fullHistory;
    }

    @Override
    public IGenericCollection<ObjectHandle> getObjects() {
        return this.storage.getIds();
    }

    @Override
    public IGenericList<SizeProvider> collectReachable(Queue<ObjectHandle> queue, ObjectHandle handle, long limit, long... args) {
        // Dequeues roots until limit nodes are resolved or the queue runs out; a root that fails
        // is still consumed. With limit 2 and queue a, b, c where b fails, a and c are returned
        // and the queue ends empty.
        IGenericList<SizeProvider> nodes = new List<SizeProvider>();

        // Only nodes that could be resolved count towards the limit.
        for (int i = 0; i < Casts.convert(limit, Casts.UINT32); i++) {
            if (queue.size() == 0) return nodes;

            ObjectHandle root = queue.dequeue();
            SizeProvider[] node = {null};

            if (this.canReach(root, node, handle, args)) {
                nodes.addItem(node[0]);
            } else {
                // Undoes the loop's increment so that a failed root does not use up one of the
                // limit slots.
                i--;
            }
        }

        return nodes;
    }

    @Override
    public boolean canReach(ObjectHandle root, SizeProvider[] node, ObjectHandle requested, long... args) {
        // requested is both the handle to match and the handle given to the node factory; the
        // handle the resolver matched lands in a local array and is dropped.
        ObjectHandle[] nodeHandle = {null};
        return this.tryFindNodeInner(root, node, requested, nodeHandle, args);
    }

    @Override
    public boolean canReachAny(ObjectHandle root, SizeProvider[] node, ObjectHandle[] requests, long... args) {
        // tryFindNodeInner first overwrites requests[0] with EMPTY. On success requests[0] then
        // holds the handle the resolver matched, which tells the caller which entry was used.
        return tryFindNodeInner(root, node, ObjectHandle.EMPTY, requests, args);
    }

    @Override
    public IGenericEnumerable<ReferenceSet> enumerateEntries() {
        // One ReferenceTable per node handle, created on first use by getOrCreate.
        LazyDictionary<ObjectHandle, ReferenceTable> tree = new LazyDictionary<ObjectHandle, ReferenceTable>(ReferenceTable.class);

        for (ObjectHandle id : this.getObjects()) {
            IGenericDictionary<ObjectHandle, RevisionEntry>[] entries = new IGenericDictionary[]{null};
            RevisionEntry[] metadata = {null};
            ObjectHandle[] manifestRoot = {ObjectHandle.EMPTY};
            ObjectHandle[] metadataRoot = {null};

            // Objects with entries of file node id 393271 fill slots one and two for each entry's
            // child. The else branches below run only for objects that have no such entries.
            if (this.collectMatchingNodes(id, ArrayConverter.toList(ArrayConverter.toArray(new long[]{393271L})), entries)) {

                for (KeyValuePair<ObjectHandle, RevisionEntry> entry : entries[0]) {
                    ObjectHandle objectNodeId = entry.getValue().getChild();

                    // In the FORMAT_GUID_DATA case, requireMetadata replaces the node handle with
                    // the manifest root from the page metadata that refers to this entry, and
                    // throws if there is none. Slot three then takes that metadata's parent.
                    if (ByteArrayWrapper2.areEqual(this.storage.getSession().getDocumentId(), FileHeader.FORMAT_GUID_DATA)) {
                        ObjectHandle[] nodeIds = {objectNodeId};
                        RevisionEntry metadata2 = this.requireMetadata(entry.getKey(), nodeIds);
                        objectNodeId = nodeIds[0];
                        tree.getOrCreate(objectNodeId).setSlotThreeId(metadata2.getParent());
                    }

                    tree.getOrCreate(objectNodeId).setSlotOneId(objectNodeId);
                    tree.getOrCreate(objectNodeId).setSlotTwoId(id);
                    // The entry's children are handed to the table's removeEntries.
                    tree.getOrCreate(objectNodeId).removeEntries(entry.getValue().getChildren());
                }
            } else if (this.tryFindMetadataByIds(id, ArrayConverter.toList(ArrayConverter.toArray((Object) new Long[]{Long.valueOf(131140L)})), metadata, manifestRoot)) {
                // At this point manifestRoot[0] holds the key the resolver matched for the 131140
                // entry.
                ObjectHandle[] manifestNodeId = {metadata[0].getChild()};

                // Outside FORMAT_GUID_DATA the entry's child is used directly. Otherwise
                // findFirstMatchingRoot must replace the child with a manifest root taken from
                // page metadata; if none is found, slot four is not set.
                if (!ByteArrayWrapper2.areEqual(this.storage.getSession().getDocumentId(), FileHeader.FORMAT_GUID_DATA)
                        || this.findFirstMatchingRoot(manifestRoot[0], manifestNodeId)) {
                    tree.getOrCreate(manifestNodeId[0]).setSlotFourId(id);
                }
            } else if (this.tryFindPageMetadata(id, manifestRoot[0], metadata, metadataRoot)) {
                // Only outside FORMAT_GUID_DATA; in that format slot three is set in the first
                // branch instead.
                if (!ByteArrayWrapper2.areEqual(this.storage.getSession().getDocumentId(), FileHeader.FORMAT_GUID_DATA)) {
                    tree.getOrCreate(metadataRoot[0]).setSlotThreeId(id);
                }
            }
        }

        List<ReferenceSet> pathList = new List<ReferenceSet>();

        for (ReferenceTable pointer : tree.getValues()) {
            ReferenceTable pathPtr = pointer;
            // A table with no keys gets removeEntry(ObjectHandle.EMPTY) before its keys are read.
            if (pathPtr.getKeys().size() == 0) pathPtr.removeEntry(ObjectHandle.EMPTY);

            for (ObjectHandle refId : pathPtr.getKeys()) {
                // One ReferenceSet per key, so a table with three keys yields three sets that
                // share the same slot values.
                pathList.addItem(new ReferenceSet(pathPtr.getSlotTwoId(), pathPtr.getSlotThreeId(), pathPtr.getSlotFourId(), refId, pathPtr.getSlotOneId()));
            }
        }

        return pathList;
    }

    @Override
    public IGenericList<ShapeContext> getPath(ReferenceSet node) {
        IGenericList<ShapeContext> chain = new List<ShapeContext>();
        IRevisionCollection[] propertyList = {null};

        // If the property map has no entry for the fourth reference, the chain is returned empty.
        if (this.storage.getPropertyMap().tryGetValue(node.getFourthRef(), propertyList)) {
            List<ObjectHandle> lifeSpans = new List<ObjectHandle>(propertyList[0].getItems());

            // Without fullHistory only the last revision is kept; with four revisions,
            // removeRange(0, 3) leaves the fourth.
            if (!this.fullHistory && lifeSpans.size() > 1) {
                lifeSpans.removeRange(0, lifeSpans.size() - 1);
            }

            for (ObjectHandle revisionId : lifeSpans) {
                // The same holder is reused for every lookup. canReach clears it first, so a
                // failed lookup never leaves a previous node in it.
                SizeProvider[] found = {null};

                ObjectGroup assetGroupNode;
                // The first, second and fourth references are required, and a missing or
                // unreachable one throws an unsupported-format error. The casts rely on
                // nodeFactory returning the matching node type for each set of file node ids.
                if (ObjectHandle.areNotEqual(node.getFirstRef(), ObjectHandle.EMPTY) && this.canReach(node.getFirstRef(), found, revisionId, new long[]{393271L})) {
                    assetGroupNode = (ObjectGroup) found[0];
                } else {
                    throw ExceptionFactory.createUnsupportedFileFormat("Page manifest node is missed.");
                }

                DrawingShape guidNode;
                if (ObjectHandle.areNotEqual(node.getSecondRef(), ObjectHandle.EMPTY) && this.canReach(node.getSecondRef(), found, revisionId, new long[]{131120L, 131134L})) {
                    guidNode = (DrawingShape) found[0];
                } else {
                    throw ExceptionFactory.createUnsupportedFileFormat("Page metadata node is missed.");
                }

                DrawingState metadataNd;
                if (ObjectHandle.areNotEqual(node.getThirdRef(), ObjectHandle.EMPTY) && this.canReach(node.getThirdRef(), found, revisionId, new long[]{131140L})) {
                    metadataNd = (DrawingState) found[0];
                } else {
                    // The third reference is optional; without it a default DrawingState is used.
                    metadataNd = DrawingState.createDefault();
                }

                ParagraphNode objectsGroup;
                if (ObjectHandle.areNotEqual(node.getFourthRef(), ObjectHandle.EMPTY) && this.canReach(node.getFourthRef(), found, revisionId, new long[]{393227L})) {
                    objectsGroup = (ParagraphNode) found[0];
                } else {
                    throw ExceptionFactory.createUnsupportedFileFormat("Page node is missed.");
                }

                chain.addItem(new ShapeContext(node.getFourthRef(), node.getFifthRef(), revisionId, assetGroupNode, guidNode, metadataNd, objectsGroup));
            }
        }

        return chain;
    }

    @Override
    public ObjectDescriptor getInfo(ObjectHandle id) {
        ObjectDescriptor[] block = {null};
        // Throws a corrupted-file error rather than returning null when no formats are stored for
        // id.
        if (this.storage.tryGetFormats(id, block)) {
            return block[0];
        }
        throw ExceptionFactory.createCorruptedWithMessage("File container wasn't found!");
    }

    @Override
    public boolean isLinked(ObjectHandle root, ObjectHandle requested, ShapeStyle[] style) {
        // style[0] is cleared first, so it is null whenever false is returned.
        style[0] = null;
        RevisionEntry[] metaData = {null};

        if (!this.tryFindMetadata(root, metaData, requested, 1179725L)) {
            return false;
        }

        // The matched entry, which has file node id 1179725, is read into a style by StyleReader.
        style[0] = new StyleReader(metaData[0], this).readStyle();
        return true;
    }

    private static IGenericCollection<ObjectHandle> toNodeIds(IGenericEnumerable<ObjectEntry2> objects) {
        // Collects the key of each entry in enumeration order.
        IGenericList<ObjectHandle> list = new List<ObjectHandle>();

        for (ObjectEntry2 obj : objects) {
            list.addItem(obj.getKey());
        }

        return list;
    }

    private boolean tryFindNodeInner(ObjectHandle root, SizeProvider[] o, ObjectHandle requestedNode, ObjectHandle[] refNode, long... args) {
        RevisionEntry[] metadata = {null};
        // Outputs are reset first, so a failed lookup leaves o[0] null.
        o[0] = null;
        refNode[0] = requestedNode;

        if (!this.tryFindMetadataByIds(root, ArrayConverter.toList(ArrayConverter.toArray(args)), metadata, refNode)) {
            return false;
        }

        // The factory receives requestedNode, not the handle the resolver matched into refNode.
        o[0] = nodeFactory.createNode(this, metadata[0], requestedNode);
        return true;
    }

    private boolean tryFindMetadata(ObjectHandle root, RevisionEntry[] metadata, ObjectHandle fileNodeRoot, long... topNodes) {
        ObjectHandle[] fileNodeId = new ObjectHandle[]{fileNodeRoot};
        return tryFindMetadataByIds(root, ArrayConverter.toList(ArrayConverter.toArray(topNodes)), metadata, fileNodeId);
    }

    private boolean tryFindMetadataByIds(ObjectHandle root, IGenericList<Long> foId, RevisionEntry[] metadata, ObjectHandle[] fileNodeId) {
        metadata[0] = null;
        IGenericDictionary<ObjectHandle, RevisionEntry>[] entries = new IGenericDictionary[]{null};
        if (!this.collectMatchingNodes(root, foId, entries)) {
            return false;
        } else {
            // A null handle is matched as EMPTY.
            ObjectHandle id = fileNodeId[0] != null ? fileNodeId[0] : ObjectHandle.EMPTY;
            // The resolver picks one key among the filtered entries and writes it to
            // fileNodeId[0]; that key then selects the entry returned.
            if (!this.resolver.tryMatch(id, entries[0].getKeys(), fileNodeId)) {
                return false;
            } else {
                metadata[0] = entries[0].get_Item(fileNodeId[0]);
                return true;
            }
        }
    }

    private boolean collectMatchingNodes(ObjectHandle object, IGenericList<Long> foId, IGenericDictionary<ObjectHandle, RevisionEntry>[] entries) {
        // entries[0] is replaced by a new dictionary on every call, even when false is returned.
        entries[0] = new Dictionary<ObjectHandle, RevisionEntry>();
        Dictionary<ObjectHandle, RevisionEntry>[] recordList = new Dictionary[]{null};
        if (this.storage.tryGetValues(object, recordList)) {
            if (recordList[0].size() == 0) {
                return false;
            } else {
                for (KeyValuePair<ObjectHandle, RevisionEntry> revisionEntry : recordList[0]) {
                    // Keeps only entries whose file node id is in foId. The method returns false
                    // when the object has no stored entries or when none of them match.
                    if (foId.containsItem(revisionEntry.getValue().getFileNodeId())) {
                        entries[0].addItem(revisionEntry.getKey(), revisionEntry.getValue());
                    }
                }

                if (entries[0].size() == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    private boolean findFirstMatchingRoot(ObjectHandle manifestId, ObjectHandle[] manifestRoot) {
        // Returns on the first object, in getObjects order, whose page metadata matches
        // manifestId. If none matches, manifestRoot[0] is set to EMPTY.
        for (ObjectHandle metaNode : this.getObjects()) {
            RevisionEntry[] metadata = {null};
            if (this.tryFindPageMetadata(metaNode, manifestId, metadata, manifestRoot)) {
                return true;
            }
        }

        manifestRoot[0] = ObjectHandle.EMPTY;
        return false;
    }

    /**
     * Same scan as findFirstMatchingRoot, but it returns the matching metadata and throws when no
     * object matches.
     */
    private RevisionEntry requireMetadata(ObjectHandle manifestId, ObjectHandle[] manifestRoot) {
        for (ObjectHandle metaNode : this.getObjects()) {
            RevisionEntry[] metadata = {null};
            if (this.tryFindPageMetadata(metaNode, manifestId, metadata, manifestRoot)) {
                return metadata[0];
            }
        }

        throw ExceptionFactory.createUnsupportedFileFormat("Page metadata node is missed.");
    }

    private boolean tryFindPageMetadata(ObjectHandle root, ObjectHandle manifestId, RevisionEntry[] metadata, ObjectHandle[] manifestRoot) {
        // Page metadata is an entry of file node id 131120 or 131134 that is matched against
        // manifestId.
        if (this.tryFindMetadata(root, metadata, manifestId, 131120L, 131134L)) {
            if (!ByteArrayWrapper2.areEqual(this.storage.getSession().getDocumentId(), FileHeader.FORMAT_GUID_DATA)) {
                // Outside FORMAT_GUID_DATA the manifest root is the entry's child.
                manifestRoot[0] = metadata[0].getChild();
                return true;
            }

            // In this format the manifest root is stored in property 7216.
            for (Property property : metadata[0].getContext().getProperties()) {
                if (property.getId().getIndex() == 7216) {
                    // The property's bytes become the handle, paired with 1L.
                    manifestRoot[0] = new ObjectHandle(PropertyConverter.getByteArrayWrapper(property), 1L);
                    return true;
                }
            }
        }

        // Reached when no entry matched or, in the FORMAT_GUID_DATA case, when no 7216 property
        // exists. In the second case metadata[0] can still hold the entry that was found.
        manifestRoot[0] = ObjectHandle.EMPTY;
        return false;
    }

    /**
     * Dictionary that creates a missing value with the value type's no-argument constructor.
     */
    private static class LazyDictionary<TKey, TValue> extends Dictionary<TKey, TValue> {
        private Class<TValue> valueType;

        public LazyDictionary(Class<TValue> valueType) {
            this.valueType = valueType;
        }

        /**
         * When the key is missing, creates the value with the value type's newInstance. If
         * creation throws, nothing is added and null is returned, so the value type needs an
         * accessible no-argument constructor.
         */
        public TValue getOrCreate(TKey key) {
            if (!this.containsKey(key)) {
                try {
                    this.addItem(key, valueType.newInstance());
                } catch(Exception e) {
                    return null;
                }
            }
            return super.get_Item(key);
        }

        public void setValue(TKey key, TValue value) {
            // Adds the value for key, or overwrites the existing one.
            super.set_Item(key, value);
        }
    }

}
