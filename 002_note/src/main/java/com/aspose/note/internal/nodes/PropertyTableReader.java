/*
 * Parses a group declaration table from the current position. It starts with three 64-bit values.
 * Next comes a run of entries pairing an object id with a byte, then a run pairing an object id
 * with a 64-bit value; the first two values give the lengths of these runs. Everything is
 * collected into an ObjectGroupDeclaration.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public class PropertyTableReader extends AbstractPropertyReader
{

    public PropertyTableReader(NodeParserFactory context) {
        super(context);
    }

    public com.aspose.note.internal.binformat.ObjectGroupDeclaration parseGroup(com.aspose.note.internal.typed.TypedReader reader, ParseContext ignored) {
        long sCount = reader.readUInt64();
        long rCount = reader.readUInt64();
        long flags = reader.readUInt64();
        List<com.aspose.note.internal.binformat.ObjectByteDeclaration> byteEntries = new List();
        List<com.aspose.note.internal.binformat.ObjectRefCount> refEntries = new List();

        for (int i = 0; i < Casts.toLong(sCount, Casts.UINT32); i++)
            byteEntries.addItem(new com.aspose.note.internal.binformat.ObjectByteDeclaration(reader.readFileNode().getValue(), reader.readByte()));

        // This run starts only after all sCount byte entries have been consumed, and a count of 0
        // skips it.
        for (int i = 0; i < Casts.toLong(rCount, Casts.UINT32); i++)
            refEntries.addItem(new com.aspose.note.internal.binformat.ObjectRefCount(reader.readFileNode().getValue(), reader.readUInt64()));

        return new com.aspose.note.internal.binformat.ObjectGroupDeclaration(sCount, rCount, flags, byteEntries, refEntries);
    }

    @Override
    public Object parse(com.aspose.note.internal.typed.TypedReader reader, ParseContext context) {
        return parseGroup(reader, context);
    }
}
