/*
 * Object declaration with a property set that also carries a byte payload and a key. writeTo emits
 * the stored bytes at the offset of the block's reference.
 */
package com.aspose.note.internal;

public final class KeyedDataBlock extends ObjectDeclarationWithPropSet {
    private FileContext key;
    private byte[] data;

    public KeyedDataBlock(FileNodeHeader header, NodePair location, ObjectDeclarationBody body, long count, ObjectSpaceObjectPropSet propertySet, byte[] data, FileContext key) {
        super(header, location, body, count, propertySet);
        setData(data);
        setKey(key);
    }

    public FileContext getKey() {
        return key;
    }

    private void setKey(FileContext value) {
        key = value;
    }

    public byte[] getData() {
        return data;
    }

    private void setData(byte[] value) {
        data = value;
    }

    @Override
    public void writeTo(RevisionWriter writer) {
        // Writes the raw (encrypted) bytes at the block's position.
        writer.writeBytes(getData(), getBlock().getStpRef().getOffset());
    }
}
