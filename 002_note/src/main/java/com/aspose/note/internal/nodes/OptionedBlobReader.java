/*
 * Reads a record with five parts: a file chunk reference, an embedded declaration parsed in place,
 * a flags byte, a GUID-sized byte array and a property set fetched from the referenced chunk. They
 * are returned as a ReadOnlyObjectDeclaration2RefCount. The DigestProvider given to the
 * constructor is stored and handed to subclasses through getOptions.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.ReadOnlyObjectDeclaration2RefCount;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.layout.DigestProvider;

public class OptionedBlobReader extends RecordParserBase {
    private DigestProvider options;

    public OptionedBlobReader(NodeParserFactory parserFactory, RecordHeader recordHeader, DigestProvider options) {
        super(parserFactory, recordHeader);
        setOptions(options);
    }

    protected DigestProvider getOptions() {
        return options;
    }

    private void setOptions(DigestProvider options) {
        this.options = options;
    }

    public VisitableNode readBlobRecord(TypedReader reader, ParseContext ignored) {
        FileChunkReference chunkRef = reader.readFileRef(getRecord().getOffsetFormat(), getRecord().getSizeFormat());
        // The declaration comes from the factory's flags-node parser, started at the current
        // reader position. The flags byte and the GUID bytes follow it directly, so the three
        // reads must stay in this order.
        ObjectDeclaration2 reference = getContext().createFlagsNode()
                .parse(
                        reader, new ChunkLocation(reader.getPosition(), Casts.fromByte((byte) 9, Casts.BYTE)));

        byte flags = reader.readByte();
        byte[] data = reader.readGuidBytes();
        // Mode 1 returns null for a nil or zero reference. Otherwise the set is read at the
        // reference, and the reader is put back after the GUID bytes.
        ObjectSpaceObjectPropSet table = new ChunkReferenceReader<>(getContext().createPropertySetReader(), 1).parse(reader, chunkRef);

        return new ReadOnlyObjectDeclaration2RefCount(getRecord(), chunkRef, reference, flags, table, data);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return readBlobRecord(reader, context);
    }
}
