package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.StreamCodec;
import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.binformat.PropertyList;

/*
* Reads a property list from a compressed chunk.
* The size-prefixed data is decompressed and the header is read from the decompressed stream.
*/
public class CompressedParser extends PropertySetReader {
    public CompressedParser(DocumentDecryptor streamCompressor) {
        source = streamCompressor;
    }

    @Override
    protected PropertyList readHeader(TypedReader reader) {
        int size = reader.readInt32();
        byte[] bytes = reader.readBytes(size);

        MemoryStream stream = new MemoryStream();
        try {
            // The size prefix is written back ahead of the payload, so decompress receives the
            // same size-prefixed layout that was read.
            StreamCodec.writeInt(stream, size);
            stream.write(bytes, 0, size);
            Stream decompressed = source.decompress(stream);

            // The seek is absolute within the decompressed stream, so the first 18 bytes are
            // skipped before the list is read.
            decompressed.seek(HeaderSize, 0);
            // only this outer block is encrypted: the lists nested in it are read as plain data
            return new PropertySetReader().readHeader(reader.withStream(decompressed));
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    // Offset of the property list within the decompressed stream.
    private final static int HeaderSize = 18;

    private final DocumentDecryptor source;
}
