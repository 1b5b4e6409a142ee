package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class CipherPayloadReader extends KeyHolderBlock {

    private HashStore transform;

    public CipherPayloadReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context, HashStore transform) {
        super(factory, fileNodeHeader, context);
        setTransform(transform);
    }

    protected HashStore getTransform() {
        return transform;
    }

    private void setTransform(HashStore value) {
        transform = value;
    }

    public FileNode read(ParseContext parser, FileChunkReference reference1) {
        NodePair nodePair = parser.getRange(getHeader().getOffsetFormat(), getHeader().getSizeFormat());

        ObjectDeclarationBody objectDeclarationBody = (ObjectDeclarationBody) getFactory().getDeclarationBodyReader().read(parser, new FileChunkReferenceSmall(parser.getPosition(), Casts.toLong((byte) 9, 6)));
        // This form reads a 32-bit ref count where CipherRecordReader reads one byte. In both, the
        // hash follows the ref count.
        long output1RefCount = parser.readUInt32();
        byte[] output1 = parser.readHash();
        // The property set and raw bytes are taken from the reserved range, after the inline
        // fields have been consumed.
        ObjectSpaceObjectPropSet output2 = (ObjectSpaceObjectPropSet) new ConditionalReader<>(getFactory().getPropSetReader(getContext()), 1).read(parser, nodePair);
        byte[] res = (byte[]) new ConditionalReader<>(getFactory().getBytesReader(), 1).read(parser, nodePair);
        return new CipherPayload(getHeader(), nodePair, objectDeclarationBody, output1RefCount, output2, res, output1, getContext());
    }

    @Override
    public Object create(ParseContext parser, FileChunkReference reference1) {
        return read(parser, reference1);
    }
}
