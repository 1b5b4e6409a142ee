/*
 * Reads a TIFF header and its first image file directory to collect image size, resolution and
 * colour-format fields, then judges from them whether the image layout is supported. The
 * constructor records the stream position as the base for every file offset and runs parse once.
 * The getters and isSupported only read what parse stored, so a tag absent from the directory
 * leaves its field at the initializer default. Multi-byte values go through readInt and readLong,
 * which swap bytes unless the "MM" mark was found.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BitUtils;

public class TiffReader {
    /**
     * TIFF offsets count from the start of the header, so adding this position lets the header sit
     * anywhere inside a larger stream.
     */
    private final long baseOffset;

    private long imageWidth;
    private long imageHeight;

    private double xResolution;
    private double yResolution;

    /**
     * These defaults stand in for absent tags. No format check accepts this photometric value, so
     * a file without that tag is never supported.
     */
    private int photometric = 32767;
    private int resolutionUnit = 2;
    private int compression = 1;
    private int planarConfig = 1;
    private int inkSet = 1;
    private int samplesPerPixel = 1;
    private int numberOfInks = 4;
    /**
     * A single zero keeps bitsPerSample[0] readable when the tag is absent, and isBilevel accepts
     * that zero.
     */
    private int[] bitsPerSample = new int[]{0};

    private static final int SINGLE_PLANE = 1;
    private static final int RGB_SAMPLES = 4;

    public TiffReader(byte[] data) {
        this(new BinaryReader(new MemoryStream(data)));
    }

    public TiffReader(BinaryReader stream) {
        baseOffset = stream.getStream().getPosition();
        parse(stream);
    }

    private void parse(BinaryReader reader) {
        // "MM" byte order mark
        boolean bigEndian = (reader.readInt16()) == 19789;

        // Verify TIFF signature
        int signature = readInt(reader, bigEndian) & 0xffff;
        // A wrong signature stops parsing but not construction; the fields keep their defaults,
        // and isSupported then returns false.
        if (signature != 42)
            return;

        // Get offset to first IFD
        long offset = readLong(reader, bigEndian);

        // Locate the IFD in the file
        reader.getStream().setPosition(baseOffset + (offset & 0xffffffffL));

        // Get number of directory entries in the IFD
        int ifdEntryCount = readInt(reader, bigEndian);

        // Read entries one by one
        long offsetAfterEntry = reader.getStream().getPosition();
        for (int index = 0; index < (ifdEntryCount & 0xffff); index++) {
            // Re-seeking here keeps entries aligned: reading an out-of-line value moves the stream
            // away, and offsetAfterEntry, advanced by the fixed 12-byte entry size, restores the
            // next entry's start.
            reader.getStream().setPosition(offsetAfterEntry);
            offsetAfterEntry += 12;

            // Each entry is 12 bytes long and has the following structure:
            //   0-1 Tag value
            //   2-3 Data type
            //   4-7 Number of items of the data type
            //   8-11 Actual value or offset to the actual value if actual value do not fit in 4 bytes
            int tag = readInt(reader, bigEndian);

            int dataType = readInt(reader, bigEndian);

            long dataCount = readLong(reader, bigEndian);

            // Locate the value if it do not fit in 4 bytes
            if (((dataType & 0xffff) == 1 || (dataType & 0xffff) == 2) && (dataCount & 0xffffffffL) > 4 ||
                    (dataType & 0xffff) == 3 && (dataCount & 0xffffffffL) > 2 ||
                    (dataType & 0xffff) == 4 && (dataCount & 0xffffffffL) > 1 ||
                    (dataType & 0xffff) == 5) {
                // The condition picks values too large for the 4-byte field: more than 4 items of
                // type 1 or 2, more than 2 of type 3, more than 1 of type 4, or any type 5. For
                // example, three type-3 bits-per-sample items exceed 2, so the field is read as an
                // offset and the stream jumps there.
                offset = readLong(reader, bigEndian);
                reader.getStream().setPosition(baseOffset + (offset & 0xffffffffL));
            }

            switch (tag) {
                case 256:
                    // Type 3 entries go through readInt and any other type through readLong, so
                    // either storage size is accepted.
                    imageWidth = (dataType & 0xffff) == 3 ? (long) readInt(reader, bigEndian)
                            : readLong(reader, bigEndian);
                    break;
                case 257:
                    imageHeight = (dataType & 0xffff) == 3 ? (long) readInt(reader, bigEndian)
                            : readLong(reader, bigEndian);
                    break;
                case 258:
                    bitsPerSample = readIntArray(reader, bigEndian, dataCount);
                    break;
                case 259:
                    compression = readInt(reader, bigEndian) & 0xffff;
                    break;
                case 262:
                    photometric = readInt(reader, bigEndian) & 0xffff;
                    break;
                case 277:
                    samplesPerPixel = readInt(reader, bigEndian);
                    break;
                case 282:
                    xResolution = readRational(reader, bigEndian);
                    break;
                case 283:
                    yResolution = readRational(reader, bigEndian);
                    break;
                case 284:
                    planarConfig = readInt(reader, bigEndian) & 0xffff;
                    break;
                case 296:
                    resolutionUnit = readInt(reader, bigEndian) & 0xffff;
                    break;
                case 332:
                    inkSet = readInt(reader, bigEndian) & 0xffff;
                    break;
                case 334:
                    numberOfInks = readInt(reader, bigEndian);
                    break;
            }
        }
    }

    public static boolean isTiffHeader(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            // Only the first 16-bit value is checked against two accepted byte-order marks, so a
            // true result does not promise that parse will find a valid signature.
            short signature = new com.aspose.note.internal.io.BinaryReader(stream).readInt16();
            return signature == 18761 || signature == 19789;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    private static int readInt(BinaryReader reader, boolean bigEndian) {
        int i = reader.readUInt32();
        if (!bigEndian)
            i = BitUtils.swapBytes16(i);
        return i;
    }

    private static long readLong(BinaryReader reader, boolean bigEndian) {
        long l = reader.readInt64();
        if (!bigEndian)
            l = BitUtils.swapBytes32(l);
        return l;
    }

    private static int[] readIntArray(BinaryReader reader, boolean bigEndian, long count) {
        // One value per sample, and the number of samples is a 16-bit field
        int[] array = new int[(int) Math.min(count & 0xffffffffL, 0xffffL)];
        for (int index = 0; index < ArrayConverter.wrap(array).getLength(); index++)
            array[index] = readInt(reader, bigEndian);
        return array;
    }

    private static double readRational(BinaryReader reader, boolean bigEndian) {
        long numerator = readLong(reader, bigEndian);
        long denominator = readLong(reader, bigEndian);
        // Both parts are masked to unsigned 32 bits, and a zero denominator yields 0 instead of a
        // division. For example, 300 over 1 gives 300.0, while 72 over 0 gives 0.
        return (denominator & 0xffffffffL) != 0 ? (numerator & 0xffffffffL)
                / (denominator & 0xffffffffL) : 0;
    }

    public int getWidth() {
        // A missing or zero width falls back to 100.
        return (imageWidth & 0xffffffffL) != 0 ? (int) (imageWidth & 0xffffffffL) : 100;
    }

    public int getHeight() {
        return (imageHeight & 0xffffffffL) != 0 ? (int) (imageHeight & 0xffffffffL) : 100;
    }

    public double getXResolution() {
        return xResolution;
    }

    public double getYResolution() {
        return yResolution;
    }

    public boolean isSupported() {
        // Only resolution units 1 to 3 qualify, and then at least one of the five layout checks
        // must pass.
        if (resolutionUnit == 1
                || resolutionUnit == 2
                || resolutionUnit == 3) {
            return isBilevel() || isGrayscale() || isPalette() || isRgb() || isCmyk();
        }
        return false;
    }

    private boolean isBilevel() {
        // Accepting zero bits covers a file without tag 258, whose default array is {0}.
        return (photometric == 0
                || photometric == 1)
                && ((bitsPerSample[0] & 0xffff) == 0
                || (bitsPerSample[0] & 0xffff) == 1)
                && (compression == 1
                || compression == 2
                || compression == 3
                || compression == 4
                || compression == 5
                || compression == 32773);
    }

    private boolean isGrayscale() {
        return (photometric == 0
                || photometric == 1)
                && ((bitsPerSample[0] & 0xffff) == 4
                || (bitsPerSample[0] & 0xffff) == 8
                || (bitsPerSample[0] & 0xffff) == 16)
                && (compression == 1 || compression == 2
                || compression == 32773);
    }

    private boolean isPalette() {
        return photometric == 3
                && ((bitsPerSample[0] & 0xffff) == 1
                || (bitsPerSample[0] & 0xffff) == 4
                || (bitsPerSample[0] & 0xffff) == 8)
                && (compression == 1
                || compression == 5
                || compression == 32773);
    }

    private boolean isRgb() {
        // Requires one bits-per-sample entry per sample. For example, samplesPerPixel 3 with
        // {8,8,8} passes if the compression is listed.
        return photometric == 2
                && planarConfig == SINGLE_PLANE
                && ArrayConverter.wrap(bitsPerSample).getLength() == (samplesPerPixel & 0xffff)
                && hasUniformBits()
                && (compression == 1
                || compression == 5
                || compression == 6
                || compression == 32773);
    }

    private boolean isCmyk() {
        // inkSet and numberOfInks default to exactly the required values, so a file lacking those
        // tags can still qualify.
        return photometric == 5
                && planarConfig == SINGLE_PLANE
                && inkSet == 1
                && numberOfInks == RGB_SAMPLES
                && ArrayConverter.wrap(bitsPerSample).getLength() == (samplesPerPixel & 0xffff)
                && hasUniformBits()
                && (compression == 1
                || compression == 5
                || compression == 6
                || compression == 32773);
    }

    // All samples must share the same 8 or 16 bit depth
    private boolean hasUniformBits() {
        // {8,8,8} passes. {4,4,4} fails at the first test, and {16,16,8} fails in the loop.
        boolean result = (bitsPerSample[0] & 0xffff) == 8 || (bitsPerSample[0] & 0xffff) == 16;
        for (int index = 0; index < ArrayConverter.wrap(bitsPerSample).getLength(); index++)
            result = result && bitsPerSample[index] == bitsPerSample[0];
        return result;
    }
}
