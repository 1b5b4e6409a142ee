/*
 * Creates every parser the node-list parsers ask for and gives each new parser this factory as its
 * context, so that parser can create further parsers in turn. The factory holds three values fixed
 * at construction: a name, the ChunkTable and a DigestProvider. Record parsers get a RecordHeader,
 * some also get the digest provider or a DocumentDecryptor, and list parsers get the ChunkTable.
 * Every call returns a new parser, and nothing is cached between calls.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.PackedFileData;
import com.aspose.note.internal.binformat.ChunkTable;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.binformat.ObjectGroupDeclaration;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.FileDataStoreObject;

public class NodeFactory implements NodeParserFactory {
    /**
     * Returned by getName, which EncryptedNodeResolver passes to resolveEncryption as the
     * password. It is null when the two-argument constructor is used.
     */
    private String name;

    /**
     * The table FileLoader reads from the transaction log; it is passed to every list parser this
     * factory creates.
     */
    private ChunkTable document;

    /**
     * Passed to the parsers that verify data: the optioned blob and object readers, the two
     * extended content parsers, HashedStructNode and ScopedNodeReader.
     */
    private DigestProvider checksum;

    /**
     * Leaves the name null, so a 176 record that follows encryption data makes
     * EncryptedNodeResolver throw the missing-password exception.
     */
    public NodeFactory(ChunkTable document, DigestProvider checksum) {
        this(null, document, checksum);

    }

    /**
     * No argument is checked here; null values are stored as given.
     */
    public NodeFactory(String name, ChunkTable document, DigestProvider checksum) {
        setName(name);
        setDocument(document);
        setChecksum(checksum);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The setters are private, so the three values cannot change after construction.
     */
    private void setName(String value) {
        name = value;
    }

    /**
     * Read by each list-parser create method at call time.
     */
    public ChunkTable getDocument() {
        return document;
    }

    private void setDocument(ChunkTable document) {
        this.document = document;
    }

    /**
     * Read by the create methods that take a checksum, at each call.
     */
    public DigestProvider getChecksum() {
        return checksum;
    }

    private void setChecksum(DigestProvider digest) {
        checksum = digest;
    }

    /**
     * EncryptedNodeResolver asks for this reader for node id 20. Like most methods here, it only
     * binds the header and this factory to a new instance.
     */
    @Override
    public NodeParser<VisitableNode> createObjectIdReader(RecordHeader header) {
        return new ObjectIdReader(this, header);
    }

    /**
     * Used for id 27 in EncryptedNodeResolver; the BinaryObjectReader it returns builds a
     * BitmapRecord.
     */
    @Override
    public NodeParser<VisitableNode> createBinaryObjectReader(RecordHeader header) {
        return new BinaryObjectReader(this, header);
    }

    /**
     * Ids 28, 30 and 31 map to this reader and the next two; ObjectRefReader reads no bytes.
     */
    @Override
    public NodeParser<VisitableNode> createObjectRefReader(RecordHeader header) {
        return new ObjectRefReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createObjectRefPairReader(RecordHeader header) {
        return new ObjectRefPairReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createObjectRefTripleReader(RecordHeader header) {
        return new ObjectRefTripleReader(this, header);
    }

    /**
     * Ids 92 and 93 map to this reader and the next one.
     */
    @Override
    public NodeParser<VisitableNode> createObjectRefOnlyReader(RecordHeader header) {
        return new ObjectRefOnlyReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createObjectRefStringReader(RecordHeader header) {
        return new ObjectRefStringReader(this, header);
    }

    /**
     * Used for id 124 in EncryptedNodeResolver, which keeps the returned parser as its encryption
     * data source when the parser is a ValueHolder.
     */
    @Override
    public NodeParser<VisitableNode> createReferencedDataNode(RecordHeader header) {
        return new ReferencedDataNode(this, header);
    }

    /**
     * Used for id 132 in EncryptedNodeResolver.
     */
    @Override
    public NodeParser<VisitableNode> createChildPropertyListReader(RecordHeader header) {
        return new ChildPropertyListReader(this, header);
    }

    /**
     * Chosen for id 176 while no encryption data has been seen.
     */
    @Override
    public NodeParser<VisitableNode> createSharedFileReader(RecordHeader header) {
        return new SharedFileReader(this, header);
    }

    /**
     * Chosen for id 176 once encryption data exists. The decryptor is passed through unchanged, as
     * in every method here that takes a DocumentDecryptor.
     */
    @Override
    public NodeParser<VisitableNode> createReferenceParser(RecordHeader header, DocumentDecryptor option) {
        return new ReferenceParser(this, header, option);
    }

    /**
     * Used for id 89 in EncryptedNodeResolver; FileNodeReader keeps only the file node's id.
     */
    @Override
    public NodeParser<VisitableNode> createFileNodeReader(RecordHeader header) {
        return new FileNodeReader(this, header);
    }

    /**
     * Used for id 90 in EncryptedNodeResolver.
     */
    @Override
    public NodeParser<VisitableNode> createKeyedObjectParser(RecordHeader header) {
        return new KeyedObjectParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createStreamObjectReader(RecordHeader header) {
        return new StreamObjectReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createEmptyPropertyReader(RecordHeader header) {
        return new EmptyPropertyReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createByteDataNode(RecordHeader header) {
        return new ByteDataNode(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createByteContentParser(RecordHeader header, DocumentDecryptor option) {
        return new ByteContentParser(this, header, option);
    }

    @Override
    public NodeParser<VisitableNode> createSizedDataNode(RecordHeader header) {
        return new SizedDataNode(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createContentParser(RecordHeader header, DocumentDecryptor option) {
        return new ContentParser(this, header, option);
    }

    /**
     * The digest provider is read through getChecksum at call time and is the one given at
     * construction.
     */
    @Override
    public NodeParser<VisitableNode> createOptionedBlobReader(RecordHeader header) {
        return new OptionedBlobReader(this, header, getChecksum());
    }

    @Override
    public NodeParser<VisitableNode> createByteExtendedContentParser(RecordHeader header, DocumentDecryptor option) {
        return new ByteExtendedContentParser(this, header, option, getChecksum());
    }

    @Override
    public NodeParser<VisitableNode> createOptionedObjectReader(RecordHeader header) {
        return new OptionedObjectReader(this, header, getChecksum());
    }

    @Override
    public NodeParser<VisitableNode> createExtendedContentParser(RecordHeader header, DocumentDecryptor option) {
        return new ExtendedContentParser(this, header, option, getChecksum());
    }

    @Override
    public NodeParser<VisitableNode> createByteRefNode(RecordHeader header) {
        return new ByteRefNode(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createByteLinkParser(RecordHeader header, DocumentDecryptor option) {
        return new ByteLinkParser(this, header, option);
    }

    @Override
    public NodeParser<VisitableNode> createDualRefNode(RecordHeader header) {
        return new DualRefNode(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createLinkParser(RecordHeader header, DocumentDecryptor option) {
        return new LinkParser(this, header, option);
    }

    /**
     * Ids 45, 46, 65 and 66 in EncryptedNodeResolver map to this reader and the next three.
     */
    @Override
    public NodeParser<VisitableNode> createObjectReferenceReader(RecordHeader header) {
        return new ObjectReferenceReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createIndexedNode(RecordHeader header) {
        return new IndexedNode(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createFlaggedRecordReader(RecordHeader header) {
        return new FlaggedRecordReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createExtendedRecordReader(RecordHeader header) {
        return new ExtendedRecordReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createStreamRecordParser(RecordHeader header) {
        return new StreamRecordParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createHashedStructNode(RecordHeader header) {
        return new HashedStructNode(this, header, getChecksum());
    }

    @Override
    public NodeParser<VisitableNode> createStreamBlobReader(RecordHeader header) {
        return new StreamBlobReader(this, header);
    }

    /**
     * ScopedNodeReader uses this digest provider to verify the child list it parses with a fresh
     * EncryptedNodeResolver.
     */
    @Override
    public NodeParser<VisitableNode> createScopedNodeReader(RecordHeader header) {
        return new ScopedNodeReader(this, header, getChecksum());
    }

    /**
     * Ids 4, 8 and 144 in ScopeResolver map to this reader and the next two.
     */
    @Override
    public NodeParser<VisitableNode> createStreamDataReader(RecordHeader header) {
        return new StreamDataReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createConditionalFileReader(RecordHeader header) {
        return new ConditionalFileReader(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createTypedRefParser(RecordHeader header) {
        return new TypedRefParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createByteFlagParser(RecordHeader header) {
        return new ByteFlagParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createEmptyFlagParser(RecordHeader header) {
        return new EmptyFlagParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createLongRefParser(RecordHeader header) {
        return new LongRefParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createTwoLongParser(RecordHeader header) {
        return new TwoLongParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createThreeLongParser(RecordHeader header) {
        return new ThreeLongParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createNullRecordParser(RecordHeader header) {
        return new NullRecordParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createKeyedRecordParser(RecordHeader header) {
        return new KeyedRecordParser(this, header);
    }

    @Override
    public NodeParser<VisitableNode> createEmptyRecordParser(RecordHeader header) {
        return new EmptyRecordParser(this, header);
    }

    /**
     * FileLoader parses the hashed chunk list with this parser and the file node list root with
     * createScopeResolver. List parsers get the ChunkTable as well as this factory.
     */
    @Override
    public NodeParser<RecordList> createExtendedNodeListParser() {
        return new ExtendedNodeListParser(this, getDocument());
    }

    @Override
    public NodeParser<RecordList> createScopeResolver() {
        return new ScopeResolver(this, getDocument());
    }

    @Override
    public NodeParser<RecordList> createExtendedDispatcher() {
        return new ExtendedDispatcher(this, getDocument());
    }

    /**
     * Returns a new resolver on each call, so the encryption data and decryptor one instance
     * gathers are not shared with lists parsed by another. ScopedNodeReader asks for one per
     * record.
     */
    @Override
    public NodeParser<RecordList> createEncryptedNodeResolver() {
        return new EncryptedNodeResolver(this, getDocument());
    }

    @Override
    public NodeParser<RecordList> createOpcodeFallbackParser() {
        return new OpcodeFallbackParser(this, getDocument());
    }

    @Override
    public NodeParser<RecordList> createGenericNodeListParser() {
        return new RecordListParser(this, getDocument());
    }

    @Override
    public NodeParser<RecordList> createOpcodeDispatcher(DocumentDecryptor option) {
        return new OpcodeDispatcher(this, getDocument(), option);
    }

    /**
     * From here on, the parsers build declarations, property sets, file data or byte arrays rather
     * than node records, and they take no RecordHeader.
     */
    @Override
    public NodeParser<ObjectDeclaration2> createFlagsNode() {
        return new FlagsNode(this);
    }

    @Override
    public NodeParser<ObjectDeclarationWithRefCount> createPropertyRecordReader() {
        return new PropertyRecordReader(this);
    }

    /**
     * PropertySetReader, CompressedParser and ByteArrayParser are built without a reference to
     * this factory; CompressedParser gets only the decryptor.
     */
    @Override
    public NodeParser<ObjectSpaceObjectPropSet> createPropertySetReader() {
        return new PropertySetReader();
    }

    @Override
    public NodeParser<ObjectSpaceObjectPropSet> createCompressedParser(DocumentDecryptor option) {
        return new CompressedParser(option);
    }

    @Override
    public NodeParser<FileDataStoreObject> createStreamHeaderReader() {
        return new StreamHeaderReader(this);
    }

    @Override
    public NodeParser<PackedFileData> createChecksumTrailerParser() {
        return new ChecksumTrailerParser(this);
    }

    @Override
    public NodeParser<ObjectGroupDeclaration> createPropertyTableReader() {
        return new PropertyTableReader(this);
    }

    @Override
    public NodeParser<byte[]> createByteArrayParser() {
        return new ByteArrayParser();
    }
}
