package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.binformat.ChunkDescriptor;
import com.aspose.note.internal.binformat.ChunkInfo;
import com.aspose.note.internal.binformat.ObjectSpaceObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectReference;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.binformat.PropertyType;
import com.aspose.note.internal.binformat.SharedFileReference;
import com.aspose.note.internal.binformat.SizedBlob;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.layout.Crc32;
import com.aspose.note.internal.layout.DigestCache;
import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.reader.ReaderFactory;
import com.aspose.note.internal.records.*;
import com.aspose.note.internal.records2.*;
import com.aspose.note.internal.source.ValueSource;
import com.aspose.note.internal.store.ObjectHeader;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.internal.visit.FileDataBuilder;
import com.aspose.note.internal.visit.FileDataVisitor;
import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.List;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A revision store written by the records2 writer reads back through the nodes readers into the
 * same objects, properties, root object and file data.
 */
class StoreRoundTripTest {
    /**
     * These ids are fixed for each test instance, so the assertions can look up the objects that
     * build() wrote under the same ids.
     */
    private final ObjectId space = ObjectId.create(), page = ObjectId.create(), text = ObjectId.create(), file = ObjectId.create();
    /**
     * fileId goes into the store header and must come back as the root's target id. blobId links
     * the file reference to the bytes that the blobs builder writes.
     */
    private final Guid blobId = Guid.newGuid(), fileId = Guid.newGuid();

    /**
     * Supplies the store header: the fixed file type and format ids, fileId, and an empty fourth
     * Guid.
     */
    private class Model implements ValueSource {
        public ObjectHeader getSource() {
            return new ObjectHeader(StoreConstants.FILE_TYPE_ID, StoreConstants.FILE_FORMAT_ID, fileId, Guid.EMPTY);
        }
    }

    /**
     * One instance is shared by every builder in a test. build() looks up, through
     * context.getStore(), the chunk that blobs.build() has just written.
     */
    private class Context extends ProxyBase<Model> {
        private final DigestProvider digest = new DigestCache(new Crc32());
        Context() { super(new Model()); }
        public DigestProvider getWriter() { return digest; }
    }

    /**
     * Every object sits in `space` and has only the given children; both other reference lists are
     * empty.
     */
    private ContentNodeInfo object(ObjectId id, long jcid, List<Property> properties, List<ObjectId> children) {
        return new ContentNodeInfo(id, new PropertyList(properties), jcid, space, children, new List<ObjectId>(), new List<ObjectId>());
    }

    /**
     * The outer list holds three things: the object-space record with its revisions built inside,
     * a declaration for `space`, and a reference to the blob list chunk. The inner builders are
     * declared first because the outer one refers to them.
     */
    private RecordSet build(Context context) {
        AbstractRevisionBuilder<Context> group = new AbstractRevisionBuilder<Context>(context) {
            protected void populate(List<VisitableNode> list) {
                List<Property> pageProperties = new List<Property>();
                // The page's single property has a long value of 1; the test checks only that the
                // page and its child come back.
                pageProperties.addItem(new Property(new PropertyType(0x1C24, (byte) 9), 1L));
                List<ObjectId> children = new List<ObjectId>();
                children.addItem(text);
                List<Property> textProperties = new List<Property>();
                // "Hello" in UTF-16LE is 10 bytes. The blob size is taken from the array, so size
                // and data agree.
                byte[] hello = "Hello".getBytes(StandardCharsets.UTF_16LE);
                textProperties.addItem(new Property(new PropertyType(0x1C22, (byte) 7), new SizedBlob(hello.length, hello)));
                // Only page is a root (see roots below). text is reached solely as page's child.
                ContentNodeInfo[] objects = { object(page, 0x6000BL, pageProperties, children), object(text, 0x6000CL, textProperties, new List<ObjectId>()) };
                // Points at blobId, the id the blobs builder writes under. ".png" comes back as
                // the parse result's text.
                SharedFileReference[] files = { new SharedFileReference(file, 0x80039L, new ObjectSpaceObjectId(blobId), ".png") };
                context.getIndexer().write(list, objects, files, new Dictionary<ObjectId, Byte>());
            }
        };
        AbstractRevisionBuilder<Context> revisions = new AbstractRevisionBuilder<Context>(context) {
            protected void populate(List<VisitableNode> list) {
                list.addItem(new ObjectRefRecord(new RecordHeader(0x14L, 28L, (byte) 1, (byte) 0, (byte) 0), space, 0L));
                Dictionary<ObjectId, Long> roots = new Dictionary<ObjectId, Long>();
                // page is the only root, so the objects read back are exactly [page].
                roots.addItem(page, 1L);
                // The revision gets a fresh id and an empty base id.
                context.getRecordSink().emit(list, ObjectId.create(), ObjectId.EMPTY, 1, group, roots);
            }
        };
        AbstractRevisionBuilder<Context> blobs = new AbstractRevisionBuilder<Context>(context) {
            protected void populate(List<VisitableNode> list) {
                context.getTracker().write(list, new ObjectSpaceObjectReference(new ObjectSpaceObjectId(blobId), new byte[] {9, 8, 7}));
            }
        };
        return new AbstractRevisionBuilder<Context>(context) {
            protected void populate(List<VisitableNode> list) {
                RecordEmitter.emitRecord(context, list, space, revisions);
                list.addItem(new ValueDeclarationAlt(new RecordHeader(4L, 24L, (byte) 1, (byte) 0, (byte) 0), space));
                // The blob list is built before the reference to it. The chunk's position and
                // length formats supply the kinds in the reference header.
                RevisionRecord store = blobs.build();
                ChunkInfo chunk = context.getStore().lookup(store.getLists().get_Item(0).getSignature());
                list.addItem(new ListReferenceRecord(new RecordHeader(0x90L, 16L, chunk.getPositionFormat().getKind(), chunk.getLengthFormat().getKind(), (byte) 2), chunk, store));
            }
        }.build();
    }

    @Test
    void writtenStoreReadsBack() throws Exception {
        final Context context = new Context();
        ChunkDescriptor written = new RevisionResultBuilder() {
            protected RevisionContext getProxy() { return context; }
            protected RecordSet getRevisionRecord() { return StoreRoundTripTest.this.build(context); }
        }.build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        written.writeTo(out);

        // The read path: parse the root node, then feed every root file node, in order, to one
        // visitor that fills the builder.
        ChunkDescriptor read = ReaderFactory.readRootNode(new MemoryStream(out.toByteArray()));
        FileDataBuilder builder = new FileDataBuilder(new DefaultObjectInfoFactory(), new ObjectHeader(read.getHeader()));
        FileDataVisitor visitor = new FileDataVisitor(builder);
        for (VisitableNode node : read.getRootFileNodes()) {
            node.accept(visitor);
        }
        FileData data = builder.build();

        assertEquals(fileId, data.getRoot().getTargetId());
        assertEquals(java.util.List.of(page), java.util.List.copyOf((java.util.Collection<ObjectId>) data.getObjects()));
        ContentNodeInfo readPage = data.getObjectInfo(page, StoreConstants.NIL_ID);
        assertEquals(0x6000BL, readPage.getPosition());
        assertEquals(text, readPage.getChildHandles().get_Item(0));
        Property title = data.getObjectInfo(text, StoreConstants.NIL_ID).getOwner().getProperties().get_Item(0);
        assertEquals("Hello", new String(title.getBytes(), StandardCharsets.UTF_16LE));
        // One-element array used as the out parameter of tryGetObject.
        ParseResult[] blob = new ParseResult[1];
        assertTrue(data.tryGetObject(file, blob));
        assertArrayEquals(new byte[] {9, 8, 7}, blob[0].getData());
        assertEquals(".png", blob[0].getText());
    }

    @Test
    void corruptTransactionLogIsRejected() throws Exception {
        final Context context = new Context();
        ChunkDescriptor written = new RevisionResultBuilder() {
            protected RevisionContext getProxy() { return context; }
            protected RecordSet getRevisionRecord() { return StoreRoundTripTest.this.build(context); }
        }.build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        written.writeTo(out);
        byte[] bytes = out.toByteArray();
        // Flips one bit four bytes into the transaction log. The read must then throw rather than
        // return data.
        int log = (int) written.getHeader().getTransactionLog().getStp().getPosition();
        bytes[log + 4] ^= 1;
        assertThrows(RuntimeException.class, () -> ReaderFactory.readRootNode(new MemoryStream(bytes)));
    }
}
