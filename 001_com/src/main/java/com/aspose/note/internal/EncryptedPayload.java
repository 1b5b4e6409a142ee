/*
 * Object declaration with an 8-bit reference count whose payload bytes are either serialized by
 * PayloadSerializer during building or read back raw; it also keeps the FileContext.
 */
package com.aspose.note.internal;

public final class EncryptedPayload extends ObjectDeclaration2RefCount {

    private FileContext context;

    private byte[] data;

    public EncryptedPayload(FileNodeHeader fileNodeHeader, NodePair reference, ObjectDeclarationBody objectDeclarationBody, byte countReferences, ObjectSpaceObjectPropSet propertySet, byte[] data, FileContext context) {
        super(fileNodeHeader, reference, objectDeclarationBody, countReferences, propertySet);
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
        // Writes only the payload bytes, placed at the offset held by the block reference.
        writer.writeBytes(getData(), getBlock().getStpRef().getOffset());
    }
}
