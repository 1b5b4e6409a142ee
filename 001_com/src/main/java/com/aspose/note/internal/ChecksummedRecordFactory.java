package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

/**
 * Reads a record whose referenced data is checked against the held checksum store before its
 * property set is parsed.
 */
class ChecksummedRecordFactory extends HeaderedNodeBase {
    private HashStore checksum;

    /**
     * Initializes a new instance of the <see cref="ChecksummedRecordFactory"/> class.
     * @param owner The owner.
     * @param header The header.
     * @param checksum The checksum.
     */
    public ChecksummedRecordFactory(IRecordReaderFactory owner, FileNodeHeader header, HashStore checksum) {
        super(owner, header);
        setChecksum(checksum);
    }

    protected HashStore getChecksum() {
        return this.checksum;
    }

    private void setChecksum(HashStore value) {
        checksum = value;
    }

    /**
     * Reads the record.
     *
     * @param bufferReader The buffer reader.
     * @param chunkReference The chunk reference.
     * @return The parsed node.
     */
    public FileNode readRecord(ParseContext bufferReader, FileChunkReference chunkReference) {
        // The range comes from the header's stp and cb formats and serves both the verification
        // and the property set read below.
        NodePair range = bufferReader.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());
        ObjectDeclarationBody value = getOwner().getObjectDeclarationBodyReader().create(bufferReader, new FileChunkReferenceSmall(bufferReader.readUInt64(), Casts.toLong((byte) 9, Casts.BYTE)));
        long stp = bufferReader.readInt64Le();
        byte[] contents = bufferReader.getData();
        ChecksumVerifier checksumVerifier = new ChecksumVerifier(getChecksum());
        // Verification runs after the declaration body and stp are read and before the property
        // set, so this read order is fixed.
        checksumVerifier.verifyReferencedStruct(contents, bufferReader, range);
        ObjectSpaceObjectPropSet objectSpaceObjectPropSet = new ConditionalReader<>(getOwner().getPropertyListReader(), 1).create(bufferReader, range);
        FileNodeHeader header = getHeader();
        return new BinaryBlobNode(header, range, value, stp, objectSpaceObjectPropSet, contents);
    }

    @Override
    public FileNode create(ParseContext bufferReader, FileChunkReference chunkReference) {
        return readRecord(bufferReader, chunkReference);
    }
}
