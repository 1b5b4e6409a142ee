package com.aspose.note.internal;

/**
 * The readers of the file node kinds and of the structures inside them. RecordFactory implements it;
 * each reader keeps its factory to read what it holds with the same settings.
 */
interface IRecordReaderFactory {
    String getName();

    ObjectFactory<FileNode> createReader01(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader02(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader03(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader04(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader05(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader06(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader07(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader08(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader09(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader10(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader11(FileNodeHeader nh, FileContext cipto);

    ObjectFactory<FileNode> createReader12(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader13(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader14(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader15(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader16(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader17(FileNodeHeader nh, FileContext cipcbp);

    ObjectFactory<FileNode> createReader18(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader19(FileNodeHeader nh, FileContext cipto);

    ObjectFactory<FileNode> createReader20(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader21(FileNodeHeader nh, FileContext cipt);

    ObjectFactory<FileNode> createReader22(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader23(FileNodeHeader nh, FileContext ctr);

    ObjectFactory<FileNode> createReader24(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader25(FileNodeHeader nh, FileContext cip);

    ObjectFactory<FileNode> createReader26(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader27(FileNodeHeader nh, FileContext cip);

    ObjectFactory<FileNode> createReader28(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader29(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader30(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader31(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader32(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader33(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader34(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader35(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader36(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader37(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader38(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader39(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader40(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader41(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader42(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader43(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader44(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader45(FileNodeHeader nh);

    ObjectFactory<FileNode> createReader46(FileNodeHeader nh);

    ObjectFactory<FileNodeList> getTypedNodeCreator();

    ObjectFactory<FileNodeList> getStorageTypeFactory();

    ObjectFactory<FileNodeList> getObjectSpaceRecordResolver();

    ObjectFactory<FileNodeList> getEncryptedRecordFactory();

    ObjectFactory<FileNodeList> getDataStoreVisitor();

    ObjectFactory<FileNodeList> getObjectReaderFactory();

    ObjectFactory<FileNodeList> getBlockReaderFactory(FileContext cip);

    ObjectFactory<ObjectDeclarationBody> getObjectDeclarationBodyReader();

    ObjectFactory<ObjectDeclarationWithRefCountBody> getObjectDeclarationWithRefCountBodyReader();

    ObjectFactory<ObjectSpaceObjectPropSet> getPropertyListReader();

    ObjectFactory<ObjectSpaceObjectPropSet> getHeaderStreamReader(FileContext data);

    ObjectFactory<FileDataStoreObject> getFileDataStoreObjectParser();

    ObjectFactory<ByteArrayWrapper> getByteArrayWrapperReader();

    ObjectFactory<ObjectReferenceTable> getObjectReferenceTableReader();

    ObjectFactory<byte[]> getByteArrayReader();
}
