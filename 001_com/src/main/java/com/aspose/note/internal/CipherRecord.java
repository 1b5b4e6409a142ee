/*
 * Encrypted object declaration that keeps the stored hash in its base and the serialized payload
 * bytes here, plus the FileContext used to read or build it; both CipherBlockBuilder and
 * CipherRecordReader create it.
 */
package com.aspose.note.internal;

public final class CipherRecord extends ObjectDeclaration2 {

    private FileContext context;

    private byte[] data;

    public CipherRecord(FileNodeHeader fileNodeHeader, NodePair reference, ObjectDeclarationBody objectDeclarationBody, byte countReferences, ObjectSpaceObjectPropSet propertySet, byte[] data, byte[] md5Hash, FileContext context) {
        super(fileNodeHeader, reference, objectDeclarationBody, countReferences, propertySet, md5Hash);
        // Stores the payload bytes that writeTo emits. The hash already went to the base as
        // md5Hash.
        setData(data);
        setContext(context);
    }

    public final FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

    public final byte[] getData() {
        return data;
    }

    private void setData(byte[] value) {
        data = value;
    }

    @Override
    public void writeTo(RevisionWriter writer) {
        // Emits just the payload bytes, at the block reference's offset.
        writer.writeBytes(getData(), getBlock().getStpRef().getOffset());
    }
}
