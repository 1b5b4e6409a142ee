package com.aspose.note.internal;

/**
 * Implements the top-level abstract factory of record readers.
 */
class RecordFactory implements IRecordReaderFactory {
	/**
	 * Holds the name given to the constructor. EncryptedRecordFactory instances created by
	 * getEncryptedRecordFactory pass this value as the document password when they decrypt 176 records.
	 */
	private String getName;
	private RunTable recordSource;
	private HashStore context;

	/**
	 * Initializes a new instance of the {@link RecordFactory} class with specified revision decoder
	 * and default name ({@code null}).
	 * 
	 * @param recordSource the revision decoder
	 * @param context the data store
	 */
	public RecordFactory(RunTable recordSource, HashStore context) {
		// A null name is allowed here. Any encrypted object group later parsed through this
		// factory's list readers then fails with the password-not-specified error.
		this(null, recordSource, context);
	}

	/**
	 * Initializes a new instance of the {@link RecordFactory} class with specified name and revision
	 * decoder.
	 * 
	 * @param name the name
	 * @param recordSource the revision decoder
	 * @param context the data store
	 */
	public RecordFactory(String name, RunTable recordSource, HashStore context) {
		// All three values are fixed at construction because the setters are private. Every reader
		// created below sees the same name, record source and data store for the life of this
		// factory.
		setName(name);
		setRecordSource(recordSource);
		setContext(context);
	}

	/**
	 * Gets the name of the current instance.
	 * 
	 * @return the name
	 */
	@Override
	public String getName() {
		return this.getName;
	}

	private void setName(String value) {
		this.getName = value;
	}

	/**
	 * Gets the revision decoder for the current instance.
	 * 
	 * @return the revision decoder
	 */
	public RunTable getRecordSource() {
		return this.recordSource;
	}

	private void setRecordSource(RunTable value) {
		this.recordSource = value;
	}

	/**
	 * Gets the data store.
	 * 
	 * @return the data store
	 */
	public HashStore getContext() {
		return this.context;
	}

	private void setContext(HashStore value) {
		this.context = value;
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectRefRecordReader(FileNodeHeader nh) {
		// Every reader gets this factory as its owner, so records nested inside the one being read
		// are parsed with the same settings. Readers are picked by file node ID:
		// EncryptedRecordFactory maps IDs onto them, for example ID 20 to this reader.
		return new ObjectRefRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createPairedRefRecordReader(FileNodeHeader nh) {
		return new PairedRefRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createEndOfRevisionRecordFactory(FileNodeHeader nh) {
		// Reached for file node ID 28, the end-of-revision record, which carries nothing beyond
		// its header.
		return new EndOfRevisionRecordFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createPairedRefIntRecordReader(FileNodeHeader nh) {
		// Reached for ID 30. RevisionWriterBase writes this record at the start of every revision.
		return new PairedRefIntRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createRefIntRefRecordReader(FileNodeHeader nh) {
		return new RefIntRefRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createRevisionMarkerRecordReader(FileNodeHeader nh) {
		return new RevisionMarkerRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectRevisionRecordReader(FileNodeHeader nh) {
		return new ObjectRevisionRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectDeclarationRefFactory(FileNodeHeader nh) {
		// Reached for ID 124. EncryptedRecordFactory keeps the returned reader only when it is a
		// TypeInfoProvider and later builds decryption data from it. The concrete type returned
		// here therefore decides whether encrypted groups can be read.
		return new ObjectDeclarationRefFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createCompositePropertyFactory(FileNodeHeader nh) {
		// Reached for ID 132, the record that RevisionSerializer.buildRevision produces.
		return new CompositePropertyFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectGroupFactory(FileNodeHeader nh) {
		// Reached for ID 176 when no 124 record has supplied encryption data; createIndexedRecordReader
		// handles the encrypted case.
		return new ObjectGroupFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @param fileContext the data to decrypt the entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createIndexedRecordReader(FileNodeHeader nh, FileContext fileContext) {
		// EncryptedRecordFactory builds this FileContext once, from the owner's name and the 124
		// record, and reuses it for later records.
		return new IndexedRecordReader(this, nh, fileContext);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectSpaceRecordReader(FileNodeHeader nh) {
		return new ObjectSpaceRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createRootObjectReferenceRecordReader(FileNodeHeader nh) {
		// Reached for ID 90. RevisionWriterBase writes one such record per entry of objectsInfo.
		return new RootObjectReferenceRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createContextIdObjectFactory(FileNodeHeader nh) {
		return new ContextIdObjectFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createEndMarkerFactory(FileNodeHeader nh) {
		return new EndMarkerFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectDeclaration2RefCountReader(FileNodeHeader nh) {
		return new ObjectDeclaration2RefCountReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @param fileContext the cipher data
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createEncryptedPayloadReader(FileNodeHeader nh, FileContext fileContext) {
		// Readers 11, 17, 19, 21, 23, 25 and 27 are the only ones that take a FileContext; the
		// caller decides where it comes from.
		return new EncryptedPayloadReader(this, nh, fileContext);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectDeclarationWithPropSetFactory(FileNodeHeader nh) {
		return new ObjectDeclarationWithPropSetFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @param fileContext the cipher data
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectSpaceParser(FileNodeHeader nh, FileContext fileContext) {
		return new ObjectSpaceParser(this, nh, fileContext);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectDeclaration2Reader(FileNodeHeader nh) {
		// This reader and the CipherRecordReader, ChecksummedRecordFactory, CipherPayloadReader,
		// HashedRecordReader and ContainerRecordFactory are the only readers given the data store. Each
		// call hands them the same HashStore instance held by this factory.
		return new ObjectDeclaration2Reader(this, nh, getContext());
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @param fileContext the data to decrypt the entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createCipherRecordReader(FileNodeHeader nh, FileContext fileContext) {
		return new CipherRecordReader(this, nh, fileContext, getContext());
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createChecksummedRecordFactory(FileNodeHeader nh) {
		return new ChecksummedRecordFactory(this, nh, getContext());
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @param fileContext the data to decrypt the entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createCipherPayloadReader(FileNodeHeader nh, FileContext fileContext) {
		return new CipherPayloadReader(this, nh, fileContext, getContext());
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectDeclarationFileDataRefCountReader(FileNodeHeader nh) {
		return new ObjectDeclarationFileDataRefCountReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @param fileContext the data to decrypt the entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createMetadataRecordReader(FileNodeHeader nh, FileContext fileContext) {
		return new MetadataRecordReader(this, nh, fileContext);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createFileDataObjectDeclarationReaderBase(FileNodeHeader nh) {
		return new FileDataObjectDeclarationReaderBase(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @param fileContext the data to decrypt the entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createPageRecordReader(FileNodeHeader nh, FileContext fileContext) {
		return new PageRecordReader(this, nh, fileContext);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectDeclarationReader(FileNodeHeader nh) {
		return new ObjectDeclarationReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectDeclarationWithRefCount2Reader(FileNodeHeader nh) {
		return new ObjectDeclarationWithRefCount2Reader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createEncryptedDataNodeReader(FileNodeHeader nh) {
		return new EncryptedDataNodeReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createStylePropertyBlockFactory(FileNodeHeader nh) {
		return new StylePropertyBlockFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createFileDataStoreObjectReferenceParser(FileNodeHeader nh) {
		return new FileDataStoreObjectReferenceParser(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createHashedRecordReader(FileNodeHeader nh) {
		return new HashedRecordReader(this, nh, getContext());
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectSpaceStreamIdPropFactory(FileNodeHeader nh) {
		return new ObjectSpaceStreamIdPropFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createContainerRecordFactory(FileNodeHeader nh) {
		// The container reader uses the data store to verify checksums of the nested node list
		// after parsing it.
		return new ContainerRecordFactory(this, nh, getContext());
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectSpaceContextIdPropFactory(FileNodeHeader nh) {
		return new ObjectSpaceContextIdPropFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createObjectSpaceObjectRefFactory(FileNodeHeader nh) {
		return new ObjectSpaceObjectRefFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createFileDataStoreListReferenceParser(FileNodeHeader nh) {
		return new FileDataStoreListReferenceParser(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createReferenceListReader(FileNodeHeader nh) {
		return new ReferenceListReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createDelegatingRecordReader(FileNodeHeader nh) {
		return new DelegatingRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createLongRefRecordReader(FileNodeHeader nh) {
		return new LongRefRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createIntRefRecordReader(FileNodeHeader nh) {
		return new IntRefRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createTripleValueRecordReader(FileNodeHeader nh) {
		return new TripleValueRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createByteRefRecordReader(FileNodeHeader nh) {
		return new ByteRefRecordReader(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createCompositeKeyFactory(FileNodeHeader nh) {
		return new CompositeKeyFactory(this, nh);
	}

	/**
	 * Creates reader for the FileNode entity.
	 * 
	 * @param nh the header of FileNode entity
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNode> createChunkIdReader(FileNodeHeader nh) {
		return new ChunkIdReader(this, nh);
	}

	/**
	 * Creates instance of the typed node creator.
	 * 
	 * @return the typed node creator
	 */
	@Override
	public ObjectFactory<FileNodeList> getTypedNodeCreator() {
		// List parsers take the record source as well as the owner. Each getList call builds a new
		// instance, so no parser state is shared between calls.
		return new TypedNodeCreator(this, getRecordSource());
	}

	/**
	 * Creates instance of the node list parser facility.
	 * 
	 * @return instance of node list parser
	 */
	@Override
	public ObjectFactory<FileNodeList> getStorageTypeFactory() {
		return new StorageTypeFactory(this, getRecordSource());
	}

	/**
	 * Creates revision decoder based on current one
	 * 
	 * @return the object revision decoder
	 */
	@Override
	public ObjectFactory<FileNodeList> getObjectSpaceRecordResolver() {
		return new ObjectSpaceRecordResolver(this, getRecordSource());
	}

	/**
	 * Creates instance of the node list parser which is able to parse encrypted nodes.
	 * 
	 * @return the instance of object revision decoder
	 */
	@Override
	public ObjectFactory<FileNodeList> getEncryptedRecordFactory() {
		// A fresh instance per call matters here. This parser remembers the 124 reader and the
		// decryption data derived from it, so that state stays confined to one list.
		// ContainerRecordFactory uses this for each container's nested list.
		return new EncryptedRecordFactory(this, getRecordSource());
	}

	/**
	 * Creates instance of Namespace revision decoder based on current one
	 * 
	 * @return the object revision decoder
	 */
	@Override
	public ObjectFactory<FileNodeList> getDataStoreVisitor() {
		return new DataStoreVisitor(this, getRecordSource());
	}

	/**
	 * Creates instance of the object list parser facility
	 * 
	 * @return the object revision of list parser
	 */
	@Override
	public ObjectFactory<FileNodeList> getObjectReaderFactory() {
		return new ObjectReaderFactory(this, getRecordSource());
	}

	/**
	 * Creates the block reader with the specified decryption data.
	 * 
	 * @param fileContext the data to decrypt the blocks
	 * @return the reader instance
	 */
	@Override
	public ObjectFactory<FileNodeList> getBlockReaderFactory(FileContext fileContext) {
		// Unlike getEncryptedRecordFactory, the caller supplies the decryption data instead of it being derived
		// from the name.
		return new BlockReaderFactory(this, getRecordSource(), fileContext);
	}

	/**
	 * Creates object body reader.
	 * 
	 * @return the object body reader instance
	 */
	@Override
	public ObjectFactory<ObjectDeclarationBody> getObjectDeclarationBodyReader() {
		return new ObjectDeclarationBodyReader(this);
	}

	/**
	 * Creates file data object body reader.
	 * 
	 * @return the body reader instance
	 */
	@Override
	public ObjectFactory<ObjectDeclarationWithRefCountBody> getObjectDeclarationWithRefCountBodyReader() {
		return new ObjectDeclarationWithRefCountBodyReader(this);
	}

	/**
	 * Creates instance of the property list reader.
	 * 
	 * @return the object reader instance.
	 */
	@Override
	public ObjectFactory<ObjectSpaceObjectPropSet> getPropertyListReader() {
		// Built without the owner, so it cannot reach other readers, the record source or the data
		// store.
		return new PropertyListReader();
	}

	/**
	 * Creates instance of the header stream reader.
	 * 
	 * @param data the data used to initialize header
	 * @return the header stream reader
	 */
	@Override
	public ObjectFactory<ObjectSpaceObjectPropSet> getHeaderStreamReader(FileContext data) {
		// Takes only the supplied data; none of this factory's settings are passed on.
		return new HeaderStreamReader(data);
	}

	/**
	 * Creates file data store object reader.
	 * 
	 * @return the file data store object reader
	 */
	@Override
	public ObjectFactory<FileDataStoreObject> getFileDataStoreObjectParser() {
		return new FileDataStoreObjectParser(this);
	}

	/**
	 * Creates instance of the byte sequence reader which creates instance of the specialized byte
	 * array wrapper.
	 * 
	 * @return The byte sequence reader instance
	 */
	@Override
	public ObjectFactory<ByteArrayWrapper> getByteArrayWrapperReader() {
		return new ByteArrayWrapperReader(this);
	}

	/**
	 * Creates object references table reader.
	 * 
	 * @return the object references table instance
	 */
	@Override
	public ObjectFactory<ObjectReferenceTable> getObjectReferenceTableReader() {
		return new ObjectReferenceTableReader(this);
	}

	/**
	 * Creates instance of the byte sequence reader.
	 * 
	 * @return The byte sequence reader instance
	 */
	@Override
	public ObjectFactory<byte[]> getByteArrayReader() {
		// Like getPropertyListReader, created with no link back to this factory.
		return new ByteArrayReader();
	}
} // end class RecordFactory
