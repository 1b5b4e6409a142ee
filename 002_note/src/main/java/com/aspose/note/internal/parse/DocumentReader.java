/*
 * Parses a document header from a data source once and builds a DocumentBundle from the resulting
 * StyleBlock. getDocument parses lazily, caches the block and rejects any block that is neither
 * "none" nor "full". read() then calls getPrimaryStream, buildIndex and buildLookup in that order.
 * buildIndex walks storage index records breadth-first through a queue: it builds one RevisionData
 * per revision with NodeBuilder and follows each node's dependent ID. buildLookup decodes every
 * object data blob into a StorageValue.
 */
package com.aspose.note.internal.parse;

import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.io.DataSource;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.streamobject.HeaderReader;
import com.aspose.note.internal.streamobject.HeaderAccessor;
import com.aspose.note.internal.streamobject.HeaderReaderImpl;
import com.aspose.note.internal.reader.ElementReaderRegistry;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.data.RevisionData;
import com.aspose.note.internal.storage.StorageValue;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.functional.Struct;
import com.aspose.note.internal.layout2.CellManifest;
import com.aspose.note.internal.layout2.DataBlob;
import com.aspose.note.internal.layout2.ObjectDataBlob;
import com.aspose.note.internal.layout2.ObjectDictionary;
import com.aspose.note.internal.layout2.ObjectIdDictionary;
import com.aspose.note.internal.layout2.ObjectSpaceRecord;
import com.aspose.note.internal.layout2.StyleBlock;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.KeyValuePair;
import com.aspose.note.system.collections.Generic.Queue;
import com.aspose.note.system.exceptions.NotImplementedException;

public class DocumentReader {
    private final String _name;
    /**
     * This one reader over the source is shared by every parse; parseDocument repositions it
     * before each read.
     */
    private final HeaderReader converter;
    /**
     * Stays null until the first getDocument call, which fills it; buildIndex reads this field
     * directly inside its predicate.
     */
    private StyleBlock document;

    public DocumentReader(DataSource source) {
        // Delegates with a null name.
        this(source, null);
    }

    public DocumentReader(DataSource source, String name) {
        this._name = name;
        converter = new HeaderReaderImpl(source);
    }

    protected final StyleBlock getDocument() {
        // Only the first call parses and runs the format check. Later calls return the cached
        // block without touching the reader.
        if (document == null) {
            document = parseDocument();

            // only notebook and section files are supported
            if (!document.isNone() && !document.isFull()) {
                throw ExceptionFactory.newUnsupportedFormat("Unsupported file format.");
            }
        }
        return document;
    }

    public final DocumentBundle read() {
        // Java evaluates the arguments left to right, so getPrimaryStream runs first and fills the
        // cached document before buildIndex reads the field directly.
        return new DocumentBundle(getPrimaryStream(), buildIndex(), buildLookup());
    }

    /**
     * Parses document
     */
    public final StyleBlock parseDocument() {
        // Calls seekRelative with a zero offset before building the registry. Unlike getDocument,
        // this method neither caches its result nor checks the format.
        converter.seekRelative(Casts.convert(0L, Casts.INT32), 0);
        return new HeaderAccessor(new ElementReaderRegistry(converter)).getDefinition();
    }

    /**
     * Builds the revision index breadth-first: the queue is seeded from the storage index, and
     * each built node may add its dependent revision to the queue.
     */
    private ObjectIdDictionary buildIndex() {
        final ObjectIdDictionary index = new ObjectIdDictionary();

        // Start with a list of objects, find basic definitions for them, then
        // add new items if any
        Queue<ResolveItem> objectList = new Queue<ResolveItem>();

        // getObjects also goes through getDocument, so the document field is set before the
        // predicate below reads it.
        for (final ObjectSpaceRecord record : getObjects()) {
            // obtain storage ID by object ID
            final CellManifest cell = CollectionHelper.firstOrDefault(document.getStyle().getCellManifests(), new Predicate<CellManifest>() {
                @Override
                public boolean test(CellManifest m) {
                    return m.getId().isEqual(record.getObjectId());
                }
            });

            if (cell != null) {
                // The manifest's storage ID becomes the target to build. The stream's second ID is
                // the parent passed to NodeBuilder, and the stream's first ID is kept as the
                // owner.
                objectList.enqueue(new ResolveItem(cell.getStorageId(), record.getStream().getSecond(), record.getStream().getFirst()));
            }
        }

        while (objectList.size() > 0) {
            // Works on a copy of the dequeued item; the copy holds the same ID references.
            final ResolveItem item = objectList.dequeue().copy();

            // Skips the empty ID and any target already present as a key in the index, so an ID
            // queued twice is built only once when it is already indexed.
            if (index.containsKey(item.getTarget()) || item.getTarget().isEqual(ObjectId.EMPTY)) {
                continue;
            }

            // The item's source becomes the parent ID of the node and of every shape built for it.
            final RevisionData node = new NodeBuilder(getDocument(), item.getTarget(), item.getSource()).buildNode();
            index.addItem(node.getRevisionId(), node);

            // Follows the dependency chain. The dependent revision is queued with this node's key
            // as its source and an empty owner, so it is handled after every item already waiting.
            // The chain ends at a node whose dependent ID is empty.
            if (!node.getDependentId().isEqual(ObjectId.EMPTY)) {
                objectList.enqueue(new ResolveItem(node.getDependentId(), node.getKey(), ObjectId.EMPTY));
            }
        }

        return index;
    }

    /**
     * Returns every storage index record except those whose stream's first ID is ID_COMPOSITE;
     * getRootObject picks from the complement of this set.
     */
    private IGenericEnumerable<ObjectSpaceRecord> getObjects() {
        return CollectionHelper.where(getDocument().getStyle().getStorageIndex().getItems(), new Predicate<ObjectSpaceRecord>() {
            @Override
            public boolean test(ObjectSpaceRecord p) {
                return !p.getStream().getFirst().isEqual(StoreConstants.ID_COMPOSITE);
            }
        });
    }

    /**
     * Uses first rather than firstOrDefault, so no null check follows. The root object must have a
     * cell manifest for the load to proceed.
     */
    private PropertyList getPrimaryStream() {
        // obtain storage ID by object ID
        final CellManifest cell = CollectionHelper.first(getDocument().getStyle().getCellManifests(), new Predicate<CellManifest>() {
            @Override
            public boolean test(CellManifest m) {
                // getRootObject is evaluated again for each manifest tested, scanning the storage
                // index every time.
                return m.getId().isEqual(getRootObject().getObjectId());
            }
        });

        return new PageContentLoader(getDocument(), cell.getStorageId()).load();
    }

    /**
     * The root is the first storage index record whose stream's first ID is ID_COMPOSITE.
     */
    private ObjectSpaceRecord getRootObject() {
        return CollectionHelper.first(getDocument().getStyle().getStorageIndex().getItems(), new Predicate<ObjectSpaceRecord>() {
            @Override
            public boolean test(ObjectSpaceRecord p) {
                return p.getStream().getFirst().isEqual(StoreConstants.ID_COMPOSITE);
            }
        });
    }

    /**
     * Each object data blob is read as a byte-array object, and its bytes are stored under the
     * same object ID as the blob.
     */
    private ObjectDictionary buildLookup() {
        final ObjectDictionary lookup = new ObjectDictionary();

        for (KeyValuePair<ObjectId, ObjectDataBlob> pair : getDocument().getStyle().getObjectDataBlobs()) {
            // A fresh reader is made over each blob's data, so the shared converter's position is
            // left alone.
            DataBlob data = new HeaderReaderImpl(pair.getValue().getData()).readByteArrayObject();
            lookup.addItem(pair.getKey(), new StorageValue(pair.getKey(), data.getBytes()));
        }

        return lookup;
    }

    /**
     * Queue entry for buildIndex. The target is the revision ID to build, and the source is handed
     * to NodeBuilder as the parent ID.
     */
    private static class ResolveItem extends Struct {
        private final ObjectId target;
        private final ObjectId source;
        private final ObjectId owner;

        public ResolveItem() {
            this.target = null;
            this.source = null;
            this.owner = null;
        }

        public ResolveItem(ObjectId target, ObjectId source, ObjectId owner) {
            this.target = target;
            this.source = source;
            this.owner = owner;
        }

        public final ObjectId getTarget() {
            return target;
        }

        public final ObjectId getSource() {
            return source;
        }

        public final ObjectId getOwner() {
            return owner;
        }

        public void assign(ResolveItem other) {
            throw new NotImplementedException();
        }

        /**
         * Makes a new item that holds the same three ID references.
         */
        public ResolveItem copy() {
            return new ResolveItem(getTarget(), getSource(), getOwner());
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean matches(ResolveItem other) {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (ReflectionHelper.referenceEquals(null, obj)) {
                return false;
            }

            //Check for exact same object.
            if (ReflectionHelper.referenceEquals(this, obj)) {
                return true;
            }

            ResolveItem other = obj instanceof ResolveItem
                    ? (ResolveItem) obj :
                    null;
            if (other == null) {
                return false;
            }

            return matches(other);
        }

        public static boolean areEqual(ResolveItem value1, ResolveItem value2) {
            return value1.equals(value2);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            assign((ResolveItem) o);
        }
    }
}
