/*
 * Reads an 8-byte marker from the chunk, then the remaining payload. It cuts the payload at the
 * last place where the 8 bytes of a fixed checksum value appear and returns the data before that
 * point as PackedFileData.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.common.ArrayConversion;
import com.aspose.note.internal.common.ByteConversion;
import com.aspose.note.internal.layout.ValueEquality;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.structures.PackedFileData;
import com.aspose.note.internal.binformat.ParseContext;

/*
* Extracts the data that precedes the checksum trailer.
*/
public class ChecksumTrailerParser extends AbstractPropertyReader {
    public ChecksumTrailerParser(NodeParserFactory factory) {
        super(factory);
    }

    @Override
    public PackedFileData parse(TypedReader reader, ParseContext flags) {
        final long MagicMarker = -329990352384450457L;
        long magic = reader.readLong();

        if (magic != MagicMarker) {
        }

        // The read length is the range length minus TrailerSize; with a range length of 100, 92
        // bytes are read after the marker.
        byte[] packed = reader.readBytes(flags.getRange().getLength() - TrailerSize);
        byte[] stripped = stripTrailer(packed);

        return new PackedFileData(stripped);
    }

    /**
     * Scans backwards for the last 8-byte window equal to the checksum constant's bytes and
     * returns everything before it, dropping the window and all bytes after it. For example, a
     * 20-byte input whose match starts at index 10 yields bytes 0 to 9. Input shorter than 8
     * bytes, or with no match, gives null.
     */
    private byte[] stripTrailer(byte[] original) {
        final long Checksum = 2758781668404333372L;

        byte[] checksum = ByteConversion.toBytes(Checksum);
        byte[] possibleTrailer = new byte[TrailerSize];

            MemoryStream stream = new MemoryStream(original);
            try {
                // Iterate over original stream from the end to the beginning
                // until the possibly trailer contains chacksum value.
                for (int i = original.length - TrailerSize; i >= 0; i--) {
                    // Seek to curren byte
                    stream.seek(i, 0);
                    // The loop starts at length minus TrailerSize, so each window read here is a
                    // full 8 bytes.
                    stream.read(possibleTrailer, 0, possibleTrailer.length);
                    if (ValueEquality.areEqual(ArrayConversion.asSequence(ArrayConversion.wrap(possibleTrailer)), ArrayConversion.asSequence(ArrayConversion.wrap(checksum)))) {
                        // The match offset i is also the length of the data that precedes the
                        // trailer.
                        byte[] packedStream = new byte[i];
                        stream.seek(0L, 0);
                        stream.read(packedStream, 0, packedStream.length);
                        return packedStream;
                    }
                }
            } finally {
                // Runs on every exit, including the early return from inside the loop, so the
                // stream is always disposed.
                if (stream != null) {
                    stream.dispose();
                }
            }

        return null;
    }

    private static final int BlockSize = 8;

    /**
     * Width of the checksum window, and the amount subtracted from the range length before the
     * payload is read.
     */
    private static final int TrailerSize = 8;
}
