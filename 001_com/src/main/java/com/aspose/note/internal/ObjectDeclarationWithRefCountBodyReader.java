/*
 * Unpacks a declaration body: the compact id, then six bytes read as bit fields of 10, 4, 2, 1, 1
 * and 30 bits, 48 bits in all, in that order. The fileChunk argument is unused.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.BitArray;

class ObjectDeclarationWithRefCountBodyReader extends AbstractReader
{
    public ObjectDeclarationWithRefCountBodyReader(IRecordReaderFactory factory) {
        super(factory);
    }

    public ObjectDeclarationWithRefCountBody readBody(ParseContext parseContext, FileChunkReference fileChunk)
    {
        CompactId oid = parseContext.getNodeId().copy();
        // Exactly six bytes are taken, matching the 48 bits read below.
        BitReader bitReader = new BitReader(parseContext.readBytesAt(6L));
        long jci = bitReader.readUnsigned(10);
        long odcs = bitReader.readUnsigned(4);
        long reserved1 = bitReader.readUnsigned(2);

        boolean hasOidReferences = bitReader.readFlag();
        boolean hasOsidReferences = bitReader.readFlag();

        BitArray reserved2 = bitReader.readBitArray(30);

        return new ObjectDeclarationWithRefCountBody(oid.copy(), jci, odcs, reserved1, hasOidReferences, hasOsidReferences, reserved2);
    }

    @Override
    public Object create(ParseContext context, FileChunkReference fileChunk) {
        return this.readBody(context, fileChunk);
    }
}
