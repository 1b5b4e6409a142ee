/*
 * Parses a record that references a separate chunk into an ImageDataRecord. It reads the chunk
 * reference, an object declaration and an unsigned 64-bit value inline. It then decodes the
 * referenced chunk twice: as a compressed property set through the stored decryptor, and as raw
 * bytes.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.records.ImageDataRecord;
import com.aspose.note.internal.records.RecordHeader;
import com.aspose.note.internal.records.VisitableNode;
import com.aspose.note.internal.binformat.FileChunkReference;
import com.aspose.note.internal.binformat.ChunkLocation;
import com.aspose.note.internal.binformat.ObjectDeclaration2;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ParseContext;

public class ContentParser extends BaseAnchoredParser {
    public ContentParser(NodeParserFactory factory, RecordHeader record, DocumentDecryptor reader) {
        super(factory, record, reader);
    }

    @Override
    public VisitableNode parse(TypedReader reader, ParseContext flags) {
        FileChunkReference fileRef = reader.readFileRef(getRecord().getReferenceFormat(), getRecord().getSizeFormat());
        // Parsed at the reader's current position, right after the chunk reference; the inline
        // fields must be read in this order.
        ObjectDeclaration2 objectDeclaration = getContext().createFlagsNode().parse(reader, new ChunkLocation(reader.getPosition(), com.aspose.note.internal.functional.Casts.convert((byte) 0x09, com.aspose.note.internal.functional.Casts.BYTE)));
        // ByteContentParser reads a single byte at this point, so this record's inline part is
        // seven bytes longer.
        long ccopBase = reader.readUInt64();

        ObjectSpaceObjectPropSet data = new ChunkReferenceReader<ObjectSpaceObjectPropSet>(getContext().createCompressedParser(getReader()), 1)
                .parse(reader, fileRef);
        // Re-parsing the same reference yields the raw chunk bytes, which are kept beside the
        // decoded set.
        byte[] bytes = new ChunkReferenceReader<byte[]>(getContext().createByteArrayParser(), 1)
                .parse(reader, fileRef);
        return new ImageDataRecord(getRecord(), fileRef, objectDeclaration, ccopBase, data, bytes, getReader());
    }
}
