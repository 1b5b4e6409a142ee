/*
 * Reads one file reference from a FileStreamReader: a format byte, an index whose width the format
 * picks, the reader's stream wrapper taken as guid, then a four-byte probe. Whether the probe
 * matches the fixed signature decides which further reads follow. The result is a FileReference of
 * that guid and index.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;

class FileReferenceReader implements IElementResolver {

    private static final byte[] signature = new byte[] { 0x09, 0x09, 0x00, 0x00 };

    @Override
    public FileReference resolve(FileStreamReader context) {
        byte format = Casts.toByte(Byte.valueOf(context.readByte()), Casts.BYTE);
        byte FILEREF_1_BYTE_INDEX = 0x2A;
        byte FILEREF_2_BYTE_INDEX = 0x2C;
        // Only 0x2A and 0x2C pass, the same values readIndex switches on; any other byte throws
        // before more is read.
        if ((format != FILEREF_1_BYTE_INDEX) && (format != FILEREF_2_BYTE_INDEX)) {
            throw ExceptionFactory.createUnsupportedFileFormat(
                    "Unknown reference format in OneNote Online file format.");
        }
        short F = readIndex(context, format);
        // The guid is taken right after the index and before the probe, so the later reads do not
        // change it.
        ByteArrayWrapper2 G = context.getStream().copy();
        // Four bytes are fetched and compared with signature one at a time; isT stays true only if
        // all four match.
        byte[] t = context.readBytesAt(Casts.toLong(Byte.valueOf((byte) 4), Casts.BYTE));
        byte actual = t[0];
        boolean isT = (Casts.toUnsignedInt(Byte.valueOf(actual), Casts.BYTE)) == (Casts
                .toUnsignedInt(Byte.valueOf(signature[0]), 6));

        actual = t[1];
        isT = isT && ((Casts.toUnsignedInt(Byte.valueOf(actual), Casts.BYTE)) == (Casts.toUnsignedInt(
                Byte.valueOf(signature[1]), Casts.BYTE)));

        actual = t[2];
        isT = isT && ((Casts.toUnsignedInt(Byte.valueOf(actual), Casts.BYTE)) == (Casts.toUnsignedInt(
                Byte.valueOf(signature[2]), Casts.BYTE)));

        actual = t[3];
        isT = isT && ((Casts.toUnsignedInt(Byte.valueOf(actual), Casts.BYTE)) == (Casts.toUnsignedInt(
                Byte.valueOf(signature[3]), Casts.BYTE)));

        // On a match, readBytesAt(2) is called and the index is read again in the same format;
        // otherwise readSignedBits(4, 1) is called instead.
        if (isT) {
            context.readBytesAt(2L);
            if (F != readIndex(context, format)) {

            }
            if (ByteArrayWrapper2.areEqual(G, context.getStream().copy())) {

            }
        } else {
            context.readSignedBits(Casts.toLong(Byte.valueOf((byte) 4), Casts.BYTE), 0x01);
        }
        return new FileReference(G.copy(), F);
    }

    /**
     * 0x2A reads one byte and widens it to short; 0x2C reads a signed 16-bit value.
     */
    private short readIndex(FileStreamReader reader, byte format) {
        switch (format) {
            case FileReferenceReader.ONE_BYTE_INDEX:
                return Casts.toShort(Byte.valueOf(reader.readByte()), Casts.BYTE);
            case FileReferenceReader.TWO_BYTES_INDEX:
                return reader.readInt16();

        }
        throw ExceptionFactory.createUnsupportedFileFormat(
                "Unknown reference marker in OneNote Online file format.");
    }

    private static final byte ONE_BYTE_INDEX = (byte) 0x2A;
    private static final byte TWO_BYTES_INDEX = (byte) 0x2C;
}
