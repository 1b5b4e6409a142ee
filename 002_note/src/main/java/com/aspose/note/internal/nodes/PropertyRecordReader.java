/*
 * Parses an object declaration from the current reader position: an object id followed by six
 * bytes of packed bit fields. The result is the binformat ObjectDeclarationWithRefCount, and the
 * parse context is not used.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.system.collections.BitArray;

public class PropertyRecordReader extends AbstractPropertyReader {
    public PropertyRecordReader(NodeParserFactory context) {
        super(context);
    }

    public com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount parseDeclaration(com.aspose.note.internal.typed.TypedReader reader, ParseContext ignored) {
        com.aspose.note.internal.binformat.ObjectId oid = reader.readFileNode().getValue();
        // The fields taken from these bytes are 10 + 4 + 2 + 1 + 1 + 30 = 48 bits, so the six
        // bytes are used up exactly and the reader ends right after them.
        com.aspose.note.internal.layout.BitReader bits = new com.aspose.note.internal.layout.BitReader(reader.readBytes(6L));
        long jci = bits.readBits(10);
        long odcs = bits.readBits(4);
        long reserved = bits.readBits(2);
        boolean hasOidReferences = bits.readFlag();
        boolean hasOsidReferences = bits.readFlag();
        BitArray reservedBits = bits.readBitArray(30);

        return new com.aspose.note.internal.binformat.ObjectDeclarationWithRefCount(
                oid.getId(),
                jci,
                odcs,
                reserved,
                hasOidReferences,
                hasOsidReferences,
                reservedBits);
    }

    @Override
    public Object parse(com.aspose.note.internal.typed.TypedReader reader, ParseContext context) {
        return parseDeclaration(reader, context);
    }
}
