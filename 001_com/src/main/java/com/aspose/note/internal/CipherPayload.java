/*
 * Record holding a reference, a declaration body, a 64-bit reference count, a property set, a
 * stored hash and raw payload bytes, along with the FileContext it was read with.
 */
package com.aspose.note.internal;

public final class CipherPayload extends BinaryBlobNode {

    private FileContext context;

    private byte[] data;

    public CipherPayload(FileNodeHeader fileNodeHeader, NodePair reference, ObjectDeclarationBody objectDeclarationBody, long countReferences, ObjectSpaceObjectPropSet propertySet, byte[] data, byte[] md5Hash, FileContext context) {
        super(fileNodeHeader, reference, objectDeclarationBody, countReferences, propertySet, md5Hash);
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
        // Only the payload bytes are emitted, at the offset the block reference points to; the
        // header and the other fields are not written by this method.
        writer.writeBytes(getData(), getBlock().getStpRef().getOffset());
    }
}
