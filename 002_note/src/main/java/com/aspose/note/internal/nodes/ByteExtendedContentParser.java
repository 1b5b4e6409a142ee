package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DataCompressor;
import com.aspose.note.internal.layout.StreamCompressor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ByteExtendedDataRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.ChunkReference;
import com.aspose.note.internal.structures.InlineReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.structures.ParseContext;

public class ByteExtendedContentParser extends BaseAnchoredParser {
    public ByteExtendedContentParser(NodeParserFactory factory, RecordHeader record, StreamCompressor reader, DataCompressor compressor) {
        super(factory, record, reader);
        setCompressor(compressor);
    }

    protected DataCompressor getCompressor() {
        return compressor;
    }

    private void setCompressor(DataCompressor value) {
        compressor = value;
    }

    private DataCompressor compressor;

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        ChunkReference chunkRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        ObjectDeclaration2 objectGroupHeader = (ObjectDeclaration2) getContext().parseObjectDeclaration().parse(reader, new InlineReference(reader.getPosition(), com.aspose.note.internal.functional.Casts.convert((byte) 0x09, 6)));
        byte extendedStreamsReserved = reader.readByte();
        byte[] embeddedGuid = reader.readGuidBytes();

        ObjectSpaceObjectPropSet data = new ChunkReferenceReader<ObjectSpaceObjectPropSet>(getContext().parsePropSet(getReader()), 1)
                .parse(reader, chunkRef);
        byte[] bytes = new ChunkReferenceReader<byte[]>(getContext().parseBytes(), 1)
                .parse(reader, chunkRef);

        return new ByteExtendedDataRecord(getRecord(), chunkRef, objectGroupHeader, extendedStreamsReserved, data, bytes, embeddedGuid, getReader());
    }
}
