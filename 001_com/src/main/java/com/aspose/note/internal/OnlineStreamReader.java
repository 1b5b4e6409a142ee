/*
 * Reads file-node references and binary data blobs in the OneNote Online stream layout.
 * resolveNode reads a one-byte marker that selects a one- or two-byte reference, then reads a node
 * identity stream, a flag byte and a tag stream, and returns a FileReference built from the
 * identity and the reference. resolveData reads a header whose low nibble of the type byte picks
 * how many bytes encode the size and how that encoded value maps to a byte count, then reads
 * exactly that many bytes as the blob. Any unknown marker or size encoding ends in an
 * unsupported-format exception.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.system.collections.Generic.List;

// The representation of the formal realization of readers for the file format used by OneNote Online
class OnlineStreamReader implements NodeResolver
{
    // Find file node by a reference to it buried in the stream
    @Override
    public FileReference resolveNode(FileStreamReader reader)
    {
        // The marker picks the width of the reference that follows.
        byte marker = reader.readByte();
        short reference = readReferenceByMarker(reader, Casts.toByte(Byte.valueOf(marker), Casts.BYTE));

        // Extract node identity
        ByteArrayWrapper2 data = reader.getStream();

        // Skip flag
        reader.readByte();

        // Extract node tag
        ByteArrayWrapper2 tag = reader.getStream();

        // The tag read above is consumed only to advance the stream; it is not part of the result.
        return new FileReference(data.copy(), reference);
    }

    // Read data representation
    @Override
    public BinaryBlob resolveData(FileStreamReader reader)
    {
        // Skip two bytes
        reader.readBytesAt(2L);

        // Read compression type
        long size = 0L;
        Casts.toUInt32(0, Casts.INT32);
        // Its low 4 bits select the size encoding; in the two-byte cases the byte is also the low
        // part of the size field.
        byte compressionType = reader.readByte();

        // Extract compression type
        int pcType = Casts.toInt32(compressionType, Casts.BYTE) & 0xF;

        // Calculate the size of the data
        if (pcType == Casts.toInt32(Byte.valueOf((byte) 8), Casts.BYTE))
        {
            // Read the data size
            reader.readBytesAt(3L);
            // Eight bytes read; only the low 32 bits are used below.
            long compressedSize = reader.readInt64Le();

            // The low nibble of the size value must be 8, echoing the type.
            if (Casts.toUInt32(Long.valueOf(Casts.toUInt32(Long.valueOf(compressedSize), Casts.UINT32) & 0xF), Casts.UINT32) != Casts.toInt32(
                    Byte.valueOf((byte) 8), Casts.BYTE))
            {
                throw ExceptionFactory
                        .createUnsupportedFileFormat("Unknown binary data compression in OneNote Online file format.");
            }

            // The low nibble is dropped by dividing by 16: a value of 328 gives 20 bytes.
            size = Casts.toUInt32(Casts.toUInt32(compressedSize, Casts.UINT32)
                    / Casts.toUInt32(Casts.toUInt32(16, Casts.INT32), Casts.UINT32), Casts.UINT32);
        }

        else if (pcType == Casts.toInt32(Byte.valueOf((byte) 4), Casts.BYTE))
        {
            // Read the data size
            reader.readBytesAt(2L);
            // Three size bytes padded with a zero fourth byte are read as a 32-bit value.
            List<Byte> l = new List<Byte>(ArrayConverter.toEnumerable(ArrayConverter.wrap(reader.readBytesAt(3L))));
            l.addItem((byte) 0);
            long compressedSize = BitConverter.toUInt32(CollectionHelper.toByteArray(l), 0);

            // The low nibble of the size value must be 12 here.
            if (Casts.toUInt32(Long.valueOf(Casts.toUInt32(Long.valueOf(compressedSize), Casts.UINT32) & 0xF), Casts.UINT32) != Casts.toInt32(
                    Byte.valueOf((byte) 12), Casts.BYTE))
            {
                throw ExceptionFactory
                        .createUnsupportedFileFormat("Unknown binary data compression in OneNote Online file format.");
            }

            // The value divided by 16, doubled, plus one: a value of 44 gives 44 / 16 = 2, then 4,
            // then 5 bytes.
            long totalSize = Casts.toUInt32(Casts.toUInt32(compressedSize, Casts.UINT32) / Casts.toUInt32(Casts.toUInt32(16, Casts.INT32), Casts.UINT32),
                    Casts.UINT32);
            totalSize = Casts.toUInt32(totalSize * 2L, Casts.UINT32);

            size = Casts.toUInt32(totalSize + 1L, Casts.UINT32);
        }

        else if (pcType == Casts.toInt32(Byte.valueOf((byte) 12), Casts.BYTE))
        {
            // Read the data size
            reader.readBytesAt(2L);
            // Same three-byte size field as above, padded to 32 bits with a zero byte.
            List<Byte> l = new List<Byte>(ArrayConverter.toEnumerable(ArrayConverter.wrap(reader.readBytesAt(3L))));
            l.addItem((byte) 0);
            long uncompressedSize = BitConverter.toUInt32(CollectionHelper.toByteArray(l), 0);

            // The low nibble of the size value must be 4 here.
            if (Casts.toUInt32(Long.valueOf(Casts.toUInt32(Long.valueOf(uncompressedSize), Casts.UINT32) & 0xF), Casts.UINT32) != Casts.toInt32(
                    Byte.valueOf((byte) 4), Casts.BYTE))
            {
                throw ExceptionFactory
                        .createUnsupportedFileFormat("Unknown binary data compression in OneNote Online file format.");
            }

            // The value divided by 16, then doubled: a value of 84 gives 5, then 10 bytes.
            long totalSize = Casts.toUInt32(Casts.toUInt32(uncompressedSize, Casts.UINT32) / Casts.toUInt32(Casts.toUInt32(16, Casts.INT32), Casts.UINT32),
                    Casts.UINT32);
            size = Casts.toUInt32(totalSize * 2L, Casts.UINT32);
        }

        else if (pcType == Casts.toInt32(Byte.valueOf((byte) 2), Casts.BYTE))
        {
            // Read the data size
            byte[] sizeBuffer = new byte[] { compressionType, reader.readByte() };
            // The type byte and the next byte form a 16-bit value whose low nibble is the type
            // itself, so dividing by 16 removes it.
            int compressedSize = BitConverter.toUInt16(sizeBuffer, 0);
            long totalSize = Casts.toUInt32(Casts.toUInt32(compressedSize, Casts.UINT16) / Casts.toUInt32(Casts.toUInt32(16, Casts.INT32), Casts.UINT32), Casts.UINT32);
            // Four bytes per unit: a 16-bit value of 306 gives 306 / 16 = 19, times 4 = 76 bytes.
            size = Casts.toUInt32(totalSize * 4L, Casts.UINT32);
        }
        else if (pcType == Casts.toInt32(Byte.valueOf((byte) 6), Casts.BYTE))
        {
            // Read the data size
            byte[] sizeBuffer = new byte[] { compressionType, reader.readByte() };
            // Type 6 uses the same 16-bit field as type 2.
            int compressedSize = BitConverter.toUInt16(sizeBuffer, 0);
            long totalSize = Casts.toUInt32(Casts.toUInt32(compressedSize, Casts.UINT16) / Casts.toUInt32(Casts.toUInt32(16, Casts.INT32), Casts.UINT32), Casts.UINT32);
            // Four bytes per unit plus 1; across types 2, 6, 10 and 14 the added remainder is 0,
            // 1, 2 and 3, which equals the type shifted right by 2.
            size = Casts.toUInt32(Casts.toUInt32(totalSize * 4L, Casts.UINT32) + 1L, Casts.UINT32);
        }
        else if (pcType == Casts.toInt32(Byte.valueOf((byte) 10), Casts.BYTE))
        {
            // Read the data size
            byte[] sizeBuffer = new byte[] { compressionType, reader.readByte() };
            int compressedSize = BitConverter.toUInt16(sizeBuffer, 0);
            long totalSize = Casts.toUInt32(Casts.toUInt32(compressedSize, Casts.UINT16) / Casts.toUInt32(Casts.toUInt32(16, Casts.INT32), Casts.UINT32), Casts.UINT32);
            // Four bytes per unit plus 2.
            size = Casts.toUInt32(Casts.toUInt32(totalSize * 4L, Casts.UINT32) + 2L, Casts.UINT32);
        }
        else if (pcType == Casts.toInt32(Byte.valueOf((byte) 14), Casts.BYTE))
        {
            // Read the data size
            byte[] sizeBuffer = new byte[] { compressionType, reader.readByte() };
            int compressedSize = BitConverter.toUInt16(sizeBuffer, 0);
            long totalSize = Casts.toUInt32(Casts.toUInt32(compressedSize, Casts.UINT16) / Casts.toUInt32(Casts.toUInt32(16, Casts.INT32), Casts.UINT32), Casts.UINT32);
            // Four bytes per unit plus 3.
            size = Casts.toUInt32(Casts.toUInt32(totalSize * 4L, Casts.UINT32) + 3L, Casts.UINT32);
        }
        else
        {
            // Reached for any other low nibble, including 0 and every odd value.
            throw ExceptionFactory
                    .createUnsupportedFileFormat("Unknown binary data compression in OneNote Online file format.");
        }

        // Extract the data itself
        byte[] data = reader.readBytesAt(Casts.toInt64(Long.valueOf(size), Casts.UINT32));

        // The blob holds exactly size bytes taken from the current position.
        return new BinaryBlob(data);

    }

	// Read the reference based on the type marker
    private short readReferenceByMarker(FileStreamReader reader, byte marker)
    {
        // Marker 86 means a one-byte reference and 88 a two-byte one; any other value is rejected.
        switch (marker)
        {
            case 86:
                // The single byte is widened to a short.
                return Casts.toInt16(Byte.valueOf(reader.readByte()), Casts.BYTE);

            case 88:
                return reader.readInt16();

            default:
                throw ExceptionFactory.createUnsupportedFileFormat("Unknown reference marker in OneNote Online file format.");
        }
    }
}
