/*
 * Turns one revision entry into an EncryptedPayload node. It builds the reference streams and
 * declaration body from the entry and the size table, and serializes and encrypts the property set
 * with the FileContext. It then allocates a handle for the bytes and records their hash in the
 * document settings. Each build call allocates a new handle and adds a settings entry, so repeated
 * calls produce separate payloads.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

class EncryptedPayloadBuilder extends RevisionObjectSource {

    private final IGenericDictionary<ByteArrayWrapper2, Long> sizes;

    private final RevisionEntry revisionEntry;

    private final IGenericDictionary<ObjectHandle, Byte> flags;

    private FileContext context;

    public EncryptedPayloadBuilder(IDocumentContext documentContext, IGenericDictionary<ByteArrayWrapper2, Long> sizes, RevisionEntry revisionEntry, IGenericDictionary<ObjectHandle, Byte> flags, FileContext context) {
        super(documentContext);
        this.sizes = sizes;
        this.revisionEntry = revisionEntry;
        this.flags = flags;
        setContext(context);
    }

    public FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

    public EncryptedPayload build() {
        ObjectSpaceObjectStream allReferences = RevisionSerializer.buildAllReferences(sizes, revisionEntry);

        ObjectSpaceObjectStream inputReferences = RevisionSerializer.buildInputReferences(sizes, revisionEntry);

        ObjectSpaceObjectStream outputReferences = RevisionSerializer.buildOutputReferences(sizes, revisionEntry);
        // The first flag is true when the all-references stream has any entry, and the second when
        // the entry has references or extras.
        ObjectDeclarationBody body = new ObjectDeclarationBody(RevisionSerializer.buildIdReference(sizes, revisionEntry.getParent()).copy(), new ObjectHeader(revisionEntry.getFileNodeId()), allReferences.getBody().size() > 0, revisionEntry.getReferences().size() > 0 || revisionEntry.getExtras().size() > 0);
        ObjectSpaceObjectPropSet propSet = new ObjectSpaceObjectPropSet(allReferences, inputReferences, outputReferences, new RecordList(Casts.toUnsignedInt(Integer.valueOf(revisionEntry.getContext().getProperties().size()), Casts.INT32), revisionEntry.getContext().getProperties()));

        byte[] bytes = PayloadSerializer.serialize(getContext(), propSet);

        NodePair nodePair = super.context.getParts().createHandle(bytes.length);

        // The node size is 4 + 1 + the handle's size + the body's size; the 164 below is 0xA4, the
        // id BlockReaderFactory maps to the encrypted payload reader.
        long size = Casts.toLong(Casts.toLong(Casts.toLong(Casts.toInt((byte) 4, Casts.BYTE) + Casts.toInt((byte) 1, Casts.BYTE), Casts.INT32) + Casts.toLong(nodePair.getSize(), Casts.UINT32), Casts.UINT32) + Casts.toLong(body.getSize(), Casts.UINT32), Casts.UINT32);

        FileNodeHeader header = new FileNodeHeader(164L, size, nodePair.getStpRef().getFormatId(), nodePair.getCbRef().getFormatId(), (byte) 1);

        // A parent with no entry in flags gets a reference count of 0.
        byte refCount = flags.containsKey(revisionEntry.getParent()) ? flags.get_Item(revisionEntry.getParent()) : (byte) 0;

        // The hash covers the encrypted, aligned bytes exactly as they will be written.
        super.context.getSettings().addEntry(nodePair, super.context.getDataStore().computeHash(bytes));

        return new EncryptedPayload(header, nodePair, body, refCount, propSet, bytes, getContext());
    }

    @Override
    public Object getRevisionObject() {
        return build();
    }
}
