/*
 * Parses an object declaration node from the parse context and wraps the parts in an
 * ObjectDeclaration2. The reads are positional, so their order must match the stored layout: body
 * reference, reference count, hash, then property set. The hash store given at construction checks
 * the referenced data before the property set is read.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class ObjectDeclaration2Reader extends HeaderedNodeBase {
    private HashStore decoder;

    public ObjectDeclaration2Reader(IRecordReaderFactory recordReaderFactory, FileNodeHeader header,
                                    HashStore hashDecoder) {
        super(recordReaderFactory, header);
        this.setDecoder(hashDecoder);
    }

    protected HashStore getDecoder() {
        return this.decoder;
    }

    private void setDecoder(HashStore value) {
        this.decoder = value;
    }

    public FileNode readObjectDeclaration(ParseContext context, FileChunkReference reference) {
        NodePair nodePair = context.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());

        //ObjectDeclarationBody
        int format = 9;
        // The body is read through a small chunk reference built from the next 64-bit value and
        // the fixed format 9.
        ObjectDeclarationBody body =
                getOwner().getObjectDeclarationBodyReader()
                        .create(context, new FileChunkReferenceSmall(context.readUInt64(), Casts.castToUInt32((byte) format, Casts.BYTE)));

        // Count refs
        byte countReferences = context.readByte();

        // Md5 hash
        byte[] md5Hash = context.getData();
        // Verification uses the node pair from the header's stp/cb range, which is the same range
        // the property set is then read from.
        new ChecksumVerifier(this.getDecoder()).verifyReferencedStruct(md5Hash, context, nodePair);

        // Property set
        int countFormat = 1;
        ObjectSpaceObjectPropSet propertySet = new ConditionalReader<>(
                getOwner().getPropertyListReader(), countFormat).create(context, nodePair);

        return new ObjectDeclaration2(getHeader(), nodePair, body, countReferences,
                propertySet, md5Hash);
    }

    @Override
    public FileNode create(ParseContext context, FileChunkReference reference) {
        return readObjectDeclaration(context, reference);
    }
}
