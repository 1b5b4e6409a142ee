/*
 * Parses a record into a ByteExtendedDataRecord. It has the same layout as ByteContentParser's
 * record, except that a GUID follows the one-byte reserved field. All inline fields are read first
 * in fixed order. The chunk they reference is then decoded twice from the same reference: as a
 * compressed property set through the stored decryptor, and as raw bytes.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DigestProvider;
import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ByteExtendedDataRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;

public class ByteExtendedContentParser extends BaseAnchoredParser {
    public ByteExtendedContentParser(NodeParserFactory factory, RecordHeader record, DocumentDecryptor reader, DigestProvider compressor) {
        super(factory, record, reader);
        setCompressor(compressor);
    }

    protected DigestProvider getCompressor() {
        return compressor;
    }

    private void setCompressor(DigestProvider value) {
        compressor = value;
    }

    private DigestProvider compressor;

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        FileChunkReference chunkRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        // Parsed at the current position, directly after the chunk reference, so moving any of
        // these inline reads would shift every field after it.
        ObjectDeclaration2 objectGroupHeader = getContext().createFlagsNode().parse(reader, new ChunkLocation(reader.getPosition(), com.aspose.note.internal.functional.Casts.convert((byte) 0x09, com.aspose.note.internal.functional.Casts.BYTE)));
        byte extendedStreamsReserved = reader.readByte();
        // The GUID is kept as a plain byte array, not a Guid object, and is handed to the record
        // in that form.
        byte[] embeddedGuid = reader.readGuidBytes();

        // The compressed parser is built around the decryptor held by the base class, not around
        // the DigestProvider.
        ObjectSpaceObjectPropSet data = new ChunkReferenceReader<ObjectSpaceObjectPropSet>(getContext().createCompressedParser(getReader()), 1)
                .parse(reader, chunkRef);
        // A second pass over the same chunk reference yields the undecoded bytes, which are kept
        // alongside the parsed property set.
        byte[] bytes = new ChunkReferenceReader<byte[]>(getContext().createByteArrayParser(), 1)
                .parse(reader, chunkRef);

        return new ByteExtendedDataRecord(getRecord(), chunkRef, objectGroupHeader, extendedStreamsReserved, data, bytes, embeddedGuid, getReader());
    }
}
