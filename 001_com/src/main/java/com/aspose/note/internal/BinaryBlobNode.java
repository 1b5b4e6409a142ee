package com.aspose.note.internal;

import com.aspose.note.internal.convert.BitConverter;

/**
 * Read-only object declaration with a 32-bit reference count (node id 197): the body, the count,
 * and the MD5 hash of the property set, which is stored in the referenced block.
 */
public class BinaryBlobNode extends ObjectBlockBase<BinaryBlobNode> {
    private final ObjectDeclarationBody body;
    private final long countReferences;
    private final ObjectSpaceObjectPropSet propSet;
    private final byte[] md5Hash;

    public BinaryBlobNode(FileNodeHeader header, NodePair block, ObjectDeclarationBody body, long countReferences,
                          ObjectSpaceObjectPropSet propSet, byte[] md5Hash) {
        super(header, block);
        this.body = body;
        this.countReferences = countReferences;
        this.propSet = propSet;
        this.md5Hash = md5Hash;
    }

    public ObjectDeclarationBody getBody() {
        return body;
    }

    public long getCountReferences() {
        return countReferences;
    }

    public ObjectSpaceObjectPropSet getPropSet() {
        return propSet;
    }

    public byte[] getMd5Hash() {
        return md5Hash;
    }

    /**
     * Adds 4 bytes for the reference count and 16 for the MD5 hash. This must match the length
     * toBytes produces, so md5Hash must be 16 bytes.
     */
    @Override
    public long getSize() {
        return getType().getSize() + getBlock().getSize() + body.getSize() + 4L + 16L;
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void writeTo(RevisionWriter writer) {
        // Writes only the property set, at the referenced block's offset; the declaration itself
        // comes from toBytes.
        writer.writeBytes(propSet.toBytes(), getBlock().getStpRef().getOffset());
    }

    @Override
    public byte[] toBytes() {
        // Only the low 32 bits of the reference count are written.
        return CollectionHelper.concat(getType().toBytes(), getBlock().toBytes(), body.toBytes(),
                BitConverter.getBytes((int) countReferences), md5Hash);
    }
}
