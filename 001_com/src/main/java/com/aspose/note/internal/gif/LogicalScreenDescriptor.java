/*
 * Holds the GIF header (a three-byte signature and a three-byte version) and the seven-byte
 * logical screen descriptor that follows it, with accessors that decode the packed-fields byte.
 * Each setter compares against the current value and sets the modified flag only on a real change.
 * write emits everything at stream position 0 and clears the flag. read checks for GIF87a or
 * GIF89a at the start of the stream and either throws on bad input or, when isReadOnly is true,
 * returns null instead.
 */
package com.aspose.note.internal.gif;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.imagingexceptions.ImagingException;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class LogicalScreenDescriptor {
    /**
     * Signature plus version; read and the constructor both expect exactly this many bytes.
     */
    final private static int versionLength = 6;
    // Width, height, packed fields, background color index and aspect ratio.
    final private static int descriptorLength = 7;

    final private byte[] signature;
    final private byte[] version;
    private int width;
    private int height;
    /**
     * Bit 7 is the global color table flag, bits 4-6 the color resolution, bit 3 the sort flag and
     * bits 0-2 the table size exponent, as the getters and setters below mask them.
     */
    private byte packedFields;

    /// <summary>
    /// Used for specifying the index in global color table for background color. Used if global color table exists.
    /// </summary>
    private byte backgroundColorIndex;

    /// <summary>
    /// If aspect ratio used for specifying custom aspect for image. Usually used only for legacy systems.
    /// <para>If aspect ratio is not equal to 0 then it specifies the aspect for non-square pixels:<br/>
    /// Aspect = (PixelAspectRatio + 15) / 64.<br/>
    /// Default aspect - 1:1.</para>
    /// </summary>
    private byte pixelAspectRatio;

    /**
     * Set by any setter that changes a value and cleared only by write.
     */
    private boolean modified;

    public LogicalScreenDescriptor(int width, int height, byte packedFields,
                                   byte backgroundColorIndex, byte pixelAspectRatio) {
        this(new byte[] {71, 73, 70, 56, 57, 97} /* GIF89a */, width, height,
                packedFields, backgroundColorIndex, pixelAspectRatio);
    }

    public LogicalScreenDescriptor(byte[] formatVersion, int width, int height, byte packedFields,
                                   byte backgroundColorIndex, byte pixelAspectRatio) {
        if (formatVersion == null) throw new ArgumentNullException("formatVersion");

        if (formatVersion.length != versionLength) throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");

        // First three bytes are the signature.
        signature = new byte[3];
        version = new byte[3];

        // formatVersion is split the way it appears in a file: bytes 0-2 go to signature and bytes
        // 3-5 to version, so read can pass its six raw header bytes straight in.
        ArrayConverter.copy(ArrayConverter.wrap(formatVersion), ArrayConverter.wrap(signature), 3);

        // Copying next 3 bytes as version.
        ArrayConverter.copyRange(ArrayConverter.wrap(formatVersion), 3, ArrayConverter.wrap(version), 0, 3);

        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    public boolean isModified() {
        return modified;
    }

    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(byte value) {
        if (Casts.toInt32(value, Casts.BYTE) != Casts.toInt32(backgroundColorIndex, Casts.BYTE)) {
            backgroundColorIndex = value;
            modified = true;
        }
    }

    public String getSignature() {
        return Encoding.getDefault().getString(signature, 0, signature.length);
    }

    public String getVersion() {
        return Encoding.getDefault().getString(version, 0, version.length);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        // Values are compared as unsigned 16-bit numbers, the form read produces. Two widths equal
        // after that truncation do not mark the descriptor modified.
        if (Casts.toUInt16(value, Casts.UINT16) != Casts.toUInt16(width, Casts.UINT16)) {
            width = value;
            modified = true;
        }
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        if (Casts.toUInt16(value, Casts.UINT16) != Casts.toUInt16(height, Casts.UINT16)) {
            height = value;
            modified = true;
        }
    }

    public byte getPixelAspectRatio() {
        return pixelAspectRatio;
    }

    public void setPixelAspectRatio(byte value) {
        if (Casts.toInt32(pixelAspectRatio, Casts.BYTE) != Casts.toInt32(value, Casts.BYTE)) {
            pixelAspectRatio = value;
            modified = true;
        }
    }

    public boolean hasGlobalColorTable() {
        return ((Casts.toInt32(packedFields, Casts.BYTE)) & 0x80) != 0;
    }

    public void setGlobalColorTable(boolean value) {
        if (value != hasGlobalColorTable()) {
            if (value) {
                packedFields = (byte) ((Casts.toInt32(packedFields, Casts.BYTE)) | 0x80);
            } else {
                packedFields = (byte) ((Casts.toInt32(packedFields, Casts.BYTE)) & 0x7F);
            }

            modified = true;
        }
    }

    public boolean isColorTableSorted() {
        return ((Casts.toInt32(packedFields, Casts.BYTE)) & 0x08) != 0;
    }

    public void setColorTableSorted(boolean value) {
        if (value != isColorTableSorted()) {
            if (value) {
                packedFields = (byte) (Casts.toInt32(packedFields, Casts.BYTE) | 0x08);
            } else {
                // 0xF7 clears only bit 3 and keeps the other seven bits.
                packedFields = (byte) (Casts.toInt32(packedFields, Casts.BYTE) & 0xF7);
            }

            modified = true;
        }
    }

    public byte getColorResolution() {
        return Casts.toByte(((Casts.toInt32(packedFields, Casts.BYTE)) & 0x70) >> 4, Casts.INT32);
    }

    public void setColorResolution(byte value) {
        if (Casts.toInt32(value, Casts.BYTE) !=
                Casts.toInt32(getColorResolution(), Casts.BYTE)) {
            // 0x8F clears bits 4-6 first, then only the low three bits of value are placed there:
            // value 5 gives 0x50, and value 9 is stored as 1.
            packedFields = (byte) (Casts.toInt32(packedFields, Casts.BYTE) & 0x8F);
            packedFields = (byte) (Casts.toInt32(packedFields, Casts.BYTE) |
                    Casts.toInt32(
                            Casts.toByte(((Casts.toInt32(value, Casts.BYTE)) & 0x07) << 4, Casts.INT32),
                            Casts.BYTE));
            modified = true;
        }
    }

    public int getGlobalColorTableSize() {
        // The size is two to the power of (exponent + 1): exponent 0 gives 2 entries and exponent
        // 7 gives 2 << 7 = 256.
        return 2 << ((Casts.toInt32(packedFields, Casts.BYTE)) & 0x7);
    }

    public void setGlobalColorTableSize(int value) {
        if (value != getGlobalColorTableSize()) {
            byte num = 0;
            // Counts halvings until the value is 3 or less, the inverse of the getter for powers
            // of two: 256 halves seven times down to 2 and stores 7. Other sizes round down, so
            // 100 stores 5 and reads back as 64; values of 3 or less store 0, which reads back as
            // 2.
            while (value > 3) {
                value >>= 1;
                num++;
            }

            // 0xF8 keeps the upper five bits and clears the old exponent before the new one is
            // ORed in.
            packedFields = (byte) (Casts.toInt32(packedFields, Casts.BYTE) & 0xF8);
            packedFields = (byte) (Casts.toInt32(packedFields, Casts.BYTE) | Casts.toInt32(num, Casts.BYTE));
            modified = true;
        }
    }

    public static byte packDescriptor(int globalColorTableSize, boolean hasGlobalColorTable,
                                      boolean isColorTableSorted, byte colorResolution) {
        byte num = 0;
        // Same exponent computation as setGlobalColorTableSize.
        while (globalColorTableSize > 3) {
            globalColorTableSize = globalColorTableSize >> 1;
            num++;
        }

        byte packedDescriptor = num;

        if (isColorTableSorted) {
            packedDescriptor =
                    (byte) (Casts.toInt32(packedDescriptor, Casts.BYTE) | 0x08);
        }

        // A resolution above 7 would not fit in bits 4-6, so it is rejected.
        if (Casts.toInt32(colorResolution, Casts.BYTE) > 7)
            throw new ArgumentOutOfRangeException("colorResolution",
                    "The color resolution must be in 0-7 range.");

        packedDescriptor =
                (byte) (Casts.toInt32(packedDescriptor, Casts.BYTE) | Casts.toInt32(
                        Casts.toByte((Casts.toInt32(colorResolution, Casts.BYTE) << 4), Casts.INT32), Casts.BYTE));

        if (hasGlobalColorTable) {
            packedDescriptor = (byte) (Casts.toInt32(packedDescriptor, Casts.BYTE) | 0x80);
        }

        // Example: size 256, global table present, unsorted, resolution 7 gives 0x07 | 0x70 | 0x80
        // = 0xF7.
        return packedDescriptor;
    }

    public void write(StreamContainer stream) {
        if (stream == null) throw new ArgumentNullException("stream");

        // The header always goes at the start of the stream, overwriting whatever is there,
        // whatever the current position.
        stream.setPosition(0L);

        // Write signature
        stream.write(signature);

        // Write version
        stream.write(version);

        // Write values
        stream.write(BitConverter.toBytes(width));
        stream.write(BitConverter.toBytes(height));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(pixelAspectRatio);

        // Clearing the flag means isModified reports only edits made after the last write.
        modified = false;
    }

    public static LogicalScreenDescriptor read(StreamContainer dataStream, boolean isReadOnly) {
        // Reading always starts at the beginning of the stream.
        dataStream.seekToBegin();
        LogicalScreenDescriptor LSD = null;

        byte[] signatureLength = new byte[versionLength];
        int actualSignatureLength = dataStream.read(signatureLength);
        if (actualSignatureLength == signatureLength.length) {
            // Accepts the signature GIF with version 87a or 89a, checked byte by byte as ASCII
            // codes.
            if (Casts.toInt32(signatureLength[0], Casts.BYTE) == 71 &&
                    Casts.toInt32(signatureLength[1], Casts.BYTE) == 73 &&
                    Casts.toInt32(signatureLength[2], Casts.BYTE) == 70 &&
                    Casts.toInt32(signatureLength[3], Casts.BYTE) == 56 &&
                    (Casts.toInt32(signatureLength[4], Casts.BYTE) == 57 ||
                            Casts.toInt32(signatureLength[4], Casts.BYTE) == 55) &&
                    Casts.toInt32(signatureLength[5], Casts.BYTE) == 97) {
                // GIF Signature validation complete, data is good.

                // Reading LSD now
                byte[] decriptionBlock = new byte[descriptorLength];
                int length = dataStream.read(decriptionBlock);
                if (length != decriptionBlock.length) {
                    // In relaxed mode (isReadOnly true) a short descriptor is not an error: the
                    // method falls through and returns null.
                    if (!isReadOnly) {
                        throw new ImagingException(StringHelper.format(
                                "Cannot deserialize dat" +
                                        " from stream. There is not enough bytes " +
                                        "to read from. Expected: {0} bytes but loaded: {1} bytes",
                                new Object[]{Casts.box(decriptionBlock.length), Casts.box(length)}));
                    }
                } else {
                    // Reading LSD properties
                    int width = BitConverter.toUInt16(decriptionBlock, 0);
                    int height = BitConverter.toUInt16(decriptionBlock, 2);
                    byte packedFields = decriptionBlock[4];

                    byte backgroundColorIndex = decriptionBlock[5];
                    byte pixelAspectRatio = decriptionBlock[6];
                    // The six header bytes are kept exactly as read, so an 87a file keeps its
                    // version string.
                    LSD = new LogicalScreenDescriptor(signatureLength, width, height,
                            packedFields, backgroundColorIndex, pixelAspectRatio);
                }

                // Allow reading in relaxed reading mode.
            } else if (!isReadOnly) {
                throw new ImagingException("The GIF version is not supported.");
            }

            // Allow reading in relaxed reading mode.
        } else if (!isReadOnly) {
            throw new ImagingException(
                    StringHelper.format(
                            "Cannot deserialize data fr" +
                                    "om stream. There is not enough bytes to read from. Expecte" +
                                    "d: {0} bytes but loaded: {1} bytes",
                            new Object[]{Casts.box(signatureLength.length), Casts.box(actualSignatureLength)}));
        }

        // Returns null whenever relaxed mode skipped a failure; otherwise returns a fully
        // populated descriptor with modified false.
        return LSD;
    }
}
