/*
 * Decodes a CipherRecord node; it differs from the payload reader only in reading the reference
 * count as a single byte. The fields come in a fixed order: reference range, declaration body,
 * count, stored hash, property set through the header stream reader for this file context, and
 * then the payload bytes.
 */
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

    public FileNode read(ParseContext parser, FileChunkReference reference) {
        NodePair nodePair = parser.getRange(getHeader().getStpFormat(), getHeader().getCbFormat());

        ObjectDeclarationBody objectDeclarationBody = getOwner().getObjectDeclarationBodyReader().create(parser, new FileChunkReferenceSmall(parser.readUInt64(), Casts.toLong((byte) 9, Casts.BYTE)));
        byte countReferences = parser.readByte();
        // The hash is read before the property set; moving this read would shift every later
        // field.
        byte[] md5Hash = parser.getData();
        ObjectSpaceObjectPropSet propertySet = new ConditionalReader<>(getOwner().getHeaderStreamReader(getKey()), 1).create(parser, nodePair);
        byte[] res = new ConditionalReader<>(getOwner().getByteArrayReader(), 1).create(parser, nodePair);
        return new CipherRecord(getHeader(), nodePair, objectDeclarationBody, countReferences, propertySet, res, md5Hash, getKey());
    }

    @Override
    public FileNode create(ParseContext parser, FileChunkReference reference) {
        return read(parser, reference);
    }
}
