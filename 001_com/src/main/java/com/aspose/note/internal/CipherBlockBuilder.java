/*
 * Builds a CipherRecord by first running an EncryptedPayloadBuilder for the same entry and reusing
 * its reference, body, reference count, property set and serialized bytes. That inner build
 * registers the payload's handle and hash, so each build call registers them once more. The record
 * gets a header with id 196 (0xC4, the id BlockReaderFactory sends to the cipher record reader)
 * and a hash of the zero-padded serialized property set.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class CipherBlockBuilder extends RevisionObjectSource {

    private final EncryptedPayloadBuilder builder;

    private FileContext context;

    public CipherBlockBuilder(IDocumentContext documentContext, IGenericDictionary<ByteArrayWrapper2, Long> sizes, RevisionEntry revisionEntry, IGenericDictionary<ObjectHandle, Byte> flags, FileContext context) {
        super(documentContext);
        builder = new EncryptedPayloadBuilder(documentContext, sizes, revisionEntry, flags, context);
        setContext(context);
    }

    public FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

    public CipherRecord build() {
        EncryptedPayload obj = builder.build();
        // The node size is 4 + 1 + the reference size + the body size + a fixed 16 bytes for the
        // hash field.
        long size = Casts.toLong(Casts.toLong(Casts.toLong(Casts.toLong(Casts.toInt((byte) 4, Casts.BYTE) + Casts.toInt((byte) 1, Casts.BYTE), Casts.INT32) + Casts.toLong(obj.getBlock().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toLong(obj.getBody().getSize(), Casts.UINT32), Casts.UINT32) + Casts.toLong(16L, Casts.UINT32), Casts.UINT32);
        FileNodeHeader header = new FileNodeHeader(196L, size, obj.getBlock().getStpRef().getFormatId(), obj.getBlock().getCbRef().getFormatId(), (byte) 1);
        return new CipherRecord(header, obj.getBlock(), obj.getBody(), obj.getCountReferences(), obj.getPropertySet(), obj.getData(), computePaddedHash(obj.getPropertySet().toBytes()), getContext());
    }

    // zero-pads the data to a multiple of 8 bytes before hashing it
    private byte[] computePaddedHash(byte[] data) {
        // The unsigned remainder of 8 minus the length gives the pad: length 13 gives 3 (total
        // 16), and length 16 gives 0.
        byte[] padded = new byte[(int) (data.length + Casts.toUnsignedLong(Casts.toLong(Casts.toLong(8 - data.length, Casts.INT32), Casts.UINT32) % 8, Casts.UINT32))];
        ArrayConverter.asArray(data).copyTo(ArrayConverter.asArray(padded), 0);
        return super.context.getDataStore().computeHash(padded);
    }

    @Override
    public Object getRevisionObject() {
        return build();
    }
}
