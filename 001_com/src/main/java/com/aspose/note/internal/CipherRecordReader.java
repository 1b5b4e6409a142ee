package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class CipherRecordReader extends KeyHolderBlock {

    private HashStore transform;

    public CipherRecordReader(IRecordReaderFactory factory, FileNodeHeader fileNodeHeader, FileContext context, HashStore transform) {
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
        // Exactly one ref-count byte is read before the hash. A wider read would shift the hash
        // and every field after it.
        byte output1RefCount = parser.readByte();
        byte[] output1 = parser.readHash();
        // The property set and raw bytes come from the reserved range, not from the inline fields.
        ObjectSpaceObjectPropSet output2 = (ObjectSpaceObjectPropSet) new ConditionalReader<>(getFactory().getPropSetReader(getContext()), 1).read(parser, nodePair);
        byte[] res = (byte[]) new ConditionalReader<>(getFactory().getBytesReader(), 1).read(parser, nodePair);
        return new CipherRecord(getHeader(), nodePair, objectDeclarationBody, output1RefCount, output2, res, output1, getContext());
    }

    @Override
    public Object create(ParseContext parser, FileChunkReference reference1) {
        return read(parser, reference1);
    }
}
