/*
 * Reads four header fields in order: a GUID, the signed size, an unsigned flags value and a stamp.
 * It then reads size bytes of payload, skips padding up to the next 8-byte position and reads a
 * trailing GUID, returning everything as a FileDataStoreObject.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.FileDataStoreObject;

/*
* Reads a stream header followed by its payload, padded to an 8-byte boundary.
*/
public class StreamHeaderReader extends AbstractPropertyReader {
    public StreamHeaderReader(NodeParserFactory factory) {
        super(factory);
    }

    @Override
    public FileDataStoreObject parse(TypedReader reader, ParseContext flags) {
        Guid guid = reader.readGuid();
        long size = reader.readLong();
        long flags2 = reader.readUInt64();
        long stamp = reader.readLong();
        // Any negative size, or a size larger than the whole range, is rejected before the payload
        // is read; a size equal to the range length passes.
        if (size < 0 || size > flags.getRange().getLength()) {
            throw new IllegalStateException("Stream header size is out of range: " + size);
        }
        byte[] extra = reader.readBytes(size);

        // Move to the nearest aligned position
        long mod = reader.getPosition() % 8;
        // For example, at position 45 the remainder 45 % 8 is 5, so 3 bytes are skipped to reach
        // 48; at 48 nothing is skipped.
        if (mod > 0)
            reader.seekRelative(8 - mod, 1);

        Guid trailer = reader.readGuid().copy();

        return new FileDataStoreObject(guid.copy(), size, flags2, stamp, extra, trailer.copy());
    }
}
