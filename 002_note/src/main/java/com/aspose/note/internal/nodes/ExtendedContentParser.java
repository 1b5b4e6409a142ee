package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DataCompressor;
import com.aspose.note.internal.layout.StreamCompressor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ExtendedDataRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.structures.ChunkReference;
import com.aspose.note.internal.structures.InlineReference;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.structures.ParseContext;

public class ExtendedContentParser extends BaseAnchoredParser {
    public ExtendedContentParser(NodeParserFactory factory, RecordHeader record, StreamCompressor reader, DataCompressor compressor) {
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
        ChunkReference fileRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        ObjectDeclaration2 objectDeclaration = (ObjectDeclaration2) getContext().parseObjectDeclaration().parse(reader, new InlineReference(reader.getPosition(), com.aspose.note.internal.functional.Casts.convert((byte) 0x09, 6)));
        long ccopBase = reader.readUInt64();
        byte[] embeddedGuid = reader.readGuidBytes();

        ObjectSpaceObjectPropSet data = new ChunkReferenceReader<ObjectSpaceObjectPropSet>(getContext().parsePropSet(getReader()), 1).parse(reader, fileRef);
        byte[] bytes = new ChunkReferenceReader<byte[]>(getContext().parseBytes(), 1).parse(reader, fileRef);

        return new ExtendedDataRecord(getRecord(), fileRef, objectDeclaration, ccopBase, data, bytes, embeddedGuid, getReader());
    }
}
