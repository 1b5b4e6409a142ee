package com.aspose.note.internal;

/**
 * The readers of the file node kinds and of the structures inside them. RecordFactory implements it;
 * each reader keeps its factory to read what it holds with the same settings.
 */
interface IRecordReaderFactory {
    /**
     * The factory's own name, shared by the readers it creates.
     */
    String getName();

    /**
     * Each create method gives a reader for one node kind bound to the given header. The reader
     * keeps this factory as its owner to read nested structures.
     */
    ObjectFactory<FileNode> createObjectRefRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createPairedRefRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createEndOfRevisionRecordFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createPairedRefIntRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createRefIntRefRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createRevisionMarkerRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectRevisionRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectDeclarationRefFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createCompositePropertyFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectGroupFactory(FileNodeHeader nh);

    /**
     * Methods that also take a FileContext give their reader the file's context as well as the
     * header; the others need only the header.
     */
    ObjectFactory<FileNode> createIndexedRecordReader(FileNodeHeader nh, FileContext fileContext);

    ObjectFactory<FileNode> createObjectSpaceRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createRootObjectReferenceRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createContextIdObjectFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createEndMarkerFactory(FileNodeHeader nh);

    /**
     * Not the same kind as createObjectDeclarationWithRefCount2Reader below; the names differ only
     * in word order.
     */
    ObjectFactory<FileNode> createObjectDeclaration2RefCountReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createEncryptedPayloadReader(FileNodeHeader nh, FileContext fileContext);

    ObjectFactory<FileNode> createObjectDeclarationWithPropSetFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectSpaceParser(FileNodeHeader nh, FileContext fileContext);

    ObjectFactory<FileNode> createObjectDeclaration2Reader(FileNodeHeader nh);

    ObjectFactory<FileNode> createCipherRecordReader(FileNodeHeader nh, FileContext fileContext);

    ObjectFactory<FileNode> createChecksummedRecordFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createCipherPayloadReader(FileNodeHeader nh, FileContext fileContext);

    ObjectFactory<FileNode> createObjectDeclarationFileDataRefCountReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createMetadataRecordReader(FileNodeHeader nh, FileContext fileContext);

    ObjectFactory<FileNode> createFileDataObjectDeclarationReaderBase(FileNodeHeader nh);

    ObjectFactory<FileNode> createPageRecordReader(FileNodeHeader nh, FileContext fileContext);

    ObjectFactory<FileNode> createObjectDeclarationReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectDeclarationWithRefCount2Reader(FileNodeHeader nh);

    ObjectFactory<FileNode> createEncryptedDataNodeReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createStylePropertyBlockFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createFileDataStoreObjectReferenceParser(FileNodeHeader nh);

    ObjectFactory<FileNode> createHashedRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectSpaceStreamIdPropFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createContainerRecordFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectSpaceContextIdPropFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createObjectSpaceObjectRefFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createFileDataStoreListReferenceParser(FileNodeHeader nh);

    ObjectFactory<FileNode> createReferenceListReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createDelegatingRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createLongRefRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createIntRefRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createTripleValueRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createByteRefRecordReader(FileNodeHeader nh);

    ObjectFactory<FileNode> createCompositeKeyFactory(FileNodeHeader nh);

    ObjectFactory<FileNode> createChunkIdReader(FileNodeHeader nh);

    /**
     * The get methods from here on give readers of lists and inner structures, which take no node
     * header.
     */
    ObjectFactory<FileNodeList> getTypedNodeCreator();

    ObjectFactory<FileNodeList> getStorageTypeFactory();

    ObjectFactory<FileNodeList> getObjectSpaceRecordResolver();

    ObjectFactory<FileNodeList> getEncryptedRecordFactory();

    ObjectFactory<FileNodeList> getDataStoreVisitor();

    ObjectFactory<FileNodeList> getObjectReaderFactory();

    ObjectFactory<FileNodeList> getBlockReaderFactory(FileContext fileContext);

    /**
     * ObjectDeclaration2Reader reads its body with this reader, at the current position with a
     * fixed size format of 9.
     */
    ObjectFactory<ObjectDeclarationBody> getObjectDeclarationBodyReader();

    ObjectFactory<ObjectDeclarationWithRefCountBody> getObjectDeclarationWithRefCountBodyReader();

    /**
     * ObjectDeclaration2Reader reads its property set with this reader, from the node pair's
     * range.
     */
    ObjectFactory<ObjectSpaceObjectPropSet> getPropertyListReader();

    /**
     * Unlike getPropertyListReader, this reader is tied to the given file context.
     */
    ObjectFactory<ObjectSpaceObjectPropSet> getHeaderStreamReader(FileContext data);

    ObjectFactory<FileDataStoreObject> getFileDataStoreObjectParser();

    ObjectFactory<ByteArrayWrapper> getByteArrayWrapperReader();

    ObjectFactory<ObjectReferenceTable> getObjectReferenceTableReader();

    ObjectFactory<byte[]> getByteArrayReader();
}
