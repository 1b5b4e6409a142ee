package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount;
import com.aspose.note.internal.binformat.ObjectGroupDeclaration;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.RecordList;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.FileDataStoreObject;
import com.aspose.note.internal.structures.PackedFileData;

/**
 * Creates the parsers of the file nodes, of the node lists and of the structures nodes refer to.
 * Node parsers take the node's header; the parsers for encrypted lists also take the decryptor.
 */
public interface NodeParserFactory
{
	String getName();

	/**
	 * Each node parser is built for one header. Its offset and size formats decide how that node's
	 * chunk references are read.
	 */
	NodeParser<VisitableNode> createObjectIdReader(RecordHeader header);

	NodeParser<VisitableNode> createBinaryObjectReader(RecordHeader header);

	NodeParser<VisitableNode> createObjectRefReader(RecordHeader header);

	NodeParser<VisitableNode> createObjectRefPairReader(RecordHeader header);

	NodeParser<VisitableNode> createObjectRefTripleReader(RecordHeader header);

	NodeParser<VisitableNode> createObjectRefOnlyReader(RecordHeader header);

	NodeParser<VisitableNode> createObjectRefStringReader(RecordHeader header);

	NodeParser<VisitableNode> createReferencedDataNode(RecordHeader header);

	NodeParser<VisitableNode> createChildPropertyListReader(RecordHeader header);

	NodeParser<VisitableNode> createSharedFileReader(RecordHeader header);

	NodeParser<VisitableNode> createReferenceParser(RecordHeader header, DocumentDecryptor option);

	NodeParser<VisitableNode> createFileNodeReader(RecordHeader header);

	NodeParser<VisitableNode> createKeyedObjectParser(RecordHeader header);

	NodeParser<VisitableNode> createStreamObjectReader(RecordHeader header);

	NodeParser<VisitableNode> createEmptyPropertyReader(RecordHeader header);

	NodeParser<VisitableNode> createByteDataNode(RecordHeader header);

	NodeParser<VisitableNode> createByteContentParser(RecordHeader header, DocumentDecryptor option);

	NodeParser<VisitableNode> createSizedDataNode(RecordHeader header);

	NodeParser<VisitableNode> createContentParser(RecordHeader header, DocumentDecryptor option);

	NodeParser<VisitableNode> createOptionedBlobReader(RecordHeader header);

	NodeParser<VisitableNode> createByteExtendedContentParser(RecordHeader header, DocumentDecryptor option);

	NodeParser<VisitableNode> createOptionedObjectReader(RecordHeader header);

	NodeParser<VisitableNode> createExtendedContentParser(RecordHeader header, DocumentDecryptor option);

	NodeParser<VisitableNode> createByteRefNode(RecordHeader header);

	NodeParser<VisitableNode> createByteLinkParser(RecordHeader header, DocumentDecryptor option);

	NodeParser<VisitableNode> createDualRefNode(RecordHeader header);

	NodeParser<VisitableNode> createLinkParser(RecordHeader header, DocumentDecryptor option);

	NodeParser<VisitableNode> createObjectReferenceReader(RecordHeader header);

	NodeParser<VisitableNode> createIndexedNode(RecordHeader header);

	NodeParser<VisitableNode> createFlaggedRecordReader(RecordHeader header);

	NodeParser<VisitableNode> createExtendedRecordReader(RecordHeader header);

	NodeParser<VisitableNode> createStreamRecordParser(RecordHeader header);

	/**
	 * ExtendedNodeListParser uses this for node id 0xC2, the entries of the hashed chunk list.
	 */
	NodeParser<VisitableNode> createHashedStructNode(RecordHeader header);

	NodeParser<VisitableNode> createStreamBlobReader(RecordHeader header);

	NodeParser<VisitableNode> createScopedNodeReader(RecordHeader header);

	NodeParser<VisitableNode> createStreamDataReader(RecordHeader header);

	NodeParser<VisitableNode> createConditionalFileReader(RecordHeader header);

	NodeParser<VisitableNode> createTypedRefParser(RecordHeader header);

	/**
	 * NodeListParser uses the parsers from here to createKeyedRecordParser for ids 0x21, 0x22,
	 * 0x24, 0x25, 0x26, 0x28 and 0x8C, in that order.
	 */
	NodeParser<VisitableNode> createByteFlagParser(RecordHeader header);

	NodeParser<VisitableNode> createEmptyFlagParser(RecordHeader header);

	NodeParser<VisitableNode> createLongRefParser(RecordHeader header);

	NodeParser<VisitableNode> createTwoLongParser(RecordHeader header);

	NodeParser<VisitableNode> createThreeLongParser(RecordHeader header);

	NodeParser<VisitableNode> createNullRecordParser(RecordHeader header);

	NodeParser<VisitableNode> createKeyedRecordParser(RecordHeader header);

	/**
	 * Used for 0xFF, the chunk terminator. NodeListParser runs it, then ends the list without
	 * keeping the node.
	 */
	NodeParser<VisitableNode> createEmptyRecordParser(RecordHeader header);

	/**
	 * List parsers take their location from the ParseContext. In NodeListParser a nil or zero
	 * context yields an empty list.
	 */
	NodeParser<RecordList> createExtendedNodeListParser();

	NodeParser<RecordList> createScopeResolver();

	NodeParser<RecordList> createExtendedDispatcher();

	NodeParser<RecordList> createEncryptedNodeResolver();

	NodeParser<RecordList> createOpcodeFallbackParser();

	NodeParser<RecordList> createGenericNodeListParser();

	NodeParser<RecordList> createOpcodeDispatcher(DocumentDecryptor option);

	/**
	 * Reads the 9-byte declaration body. Callers hand it a 9-byte location at the reader's current
	 * position.
	 */
	NodeParser<ObjectDeclaration2> createFlagsNode();

	/**
	 * Reads the 10-byte declaration body that IndexedNode hands it at the reader's current
	 * position.
	 */
	NodeParser<ObjectDeclarationWithRefCount> createPropertyRecordReader();

	/**
	 * Callers wrap this in ChunkReferenceReader, so the property set is read from the chunk a node
	 * refers to rather than from the node itself.
	 */
	NodeParser<ObjectSpaceObjectPropSet> createPropertySetReader();

	NodeParser<ObjectSpaceObjectPropSet> createCompressedParser(DocumentDecryptor option);

	NodeParser<FileDataStoreObject> createStreamHeaderReader();

	NodeParser<PackedFileData> createChecksumTrailerParser();

	NodeParser<ObjectGroupDeclaration> createPropertyTableReader();

	/**
	 * ReferencedDataNode reads the encryption data through this, from the chunk its reference
	 * names.
	 */
	NodeParser<byte[]> createByteArrayParser();
}
