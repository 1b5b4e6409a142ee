/*
 * Holds the fields of a GIF graphics control extension: a delay value, a packed flags byte and a
 * transparent color index. writeTo serializes these fields. The packed byte is the only store for
 * the disposal method (bits 2-4), the user input flag (bit 1) and the transparency flag (bit 0),
 * and their accessors just read or rewrite bits of it. Each setter compares the old and new values
 * first, so assigning an equal value does not call setModified.
 */
package com.aspose.note.internal.gif.blocks;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class GraphicsControlBlock extends AbstractGifBlock {
    public static final byte GRAPHICS_CONTROL_LABEL = (byte)249;

    public static final byte BLOCK_DATA_SIZE = 4;
    /**
     * Matches the eight bytes GraphicsControlReader reads: introducer, label, size byte, packed
     * byte, two delay bytes, index byte and terminator.
     */
    public static final int BLOCK_LENGTH = 8;

    private int delayTime;
    private byte packedFields;
    private byte transparentIndex;

    public GraphicsControlBlock() {
    }

    /**
     * Stores the packed byte as given, with no range check on its disposal bits;
     * GraphicsControlReader uses this to rebuild a block from raw bytes.
     */
    public GraphicsControlBlock(byte packedFields, int delayTime, byte transparentIndex) {
        this.packedFields = packedFields;
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /**
     * The packed byte comes from computePackedFields, so a disposal method above 7 throws before
     * any field is set.
     */
    public GraphicsControlBlock(int delayTime, boolean transparencyFlag, byte transparentIndex, boolean userInputFlag,
            int disposalMethod) {
        this.packedFields = computePackedFields(transparencyFlag, userInputFlag, disposalMethod);
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    //region Properties
    public int getDelayTime() {
        return delayTime;
    }
    public void setDelayTime(int value) {
        // Both values go through Casts.toUShort before comparing, and only a difference there
        // stores the value and marks the block modified.
        if (Casts.toUShort(this.delayTime, Casts.UINT16) != Casts.toUShort(value, Casts.UINT16)) {
            this.delayTime = value;
            setModified(true);
        }
    }

    public byte getPackedFields() {
        return packedFields;
    }
    public void setPackedFields(byte value) {
        if (Casts.toInt(this.packedFields, Casts.BYTE) != Casts.toInt(value, Casts.BYTE)) {
            this.packedFields = value;
            setModified(true);
        }
    }

    public byte getTransparentIndex() {
        return transparentIndex;
    }
    public void setTransparentIndex(byte value) {
        if (Casts.toInt(value, Casts.BYTE) != Casts.toInt(this.transparentIndex, Casts.BYTE)) {
            this.transparentIndex = value;
            setModified(true);
        }
    }

    public int getDisposalMethod() {
        // Mask 28 (binary 11100) keeps bits 2-4, and the shift by 2 yields 0-7. Example: packed 9
        // gives 9 & 28 = 8, then 8 >> 2 = 2.
        int method = Casts.toInt(packedFields, Casts.BYTE) & 28;
        method >>= 2;

        return method;
    }
    public void setDisposalMethod(int value) {
        byte disposalMethod = (byte)value;
        if (Casts.toInt(disposalMethod, Casts.BYTE) > 7) {
            throw new ArgumentOutOfRangeException("value", "The value must be between 0 and 7");
        }

        // Clear the disposal method bits (2-4) before merging in the new value.
        byte clearedFields = (byte)(Casts.toInt(packedFields, Casts.BYTE) & 227);
        // Example: packed 1 with disposal 2 gives 1 & 227 = 1, then 2 << 2 = 8, then 1 | 8 = 9.
        // The transparency bit survives.
        byte newPackedFields = (byte)(Casts.toInt(clearedFields, Casts.BYTE) | (Casts.toInt(Casts.toByte(Casts.toInt(
                disposalMethod, Casts.BYTE) << 2, Casts.INT32), Casts.BYTE)));
        if (Casts.toInt(packedFields, Casts.BYTE) != Casts.toInt(newPackedFields, Casts.BYTE)) {
            packedFields = newPackedFields;
            setModified(true);
        }
    }

    public boolean getUserInputFlag() {
        return (Casts.toInt(packedFields, Casts.BYTE) & 2) > 0;
    }
    public void setUserInputFlag(boolean value) {
        byte newPackedFields = this.packedFields;
        if (value) {
            newPackedFields = (byte)(Casts.toInt(this.packedFields, Casts.BYTE) | 2);
        } else {
            // 253 has every bit set except bit 1, so clearing the user input flag keeps the
            // disposal and transparency bits.
            newPackedFields = (byte)(Casts.toInt(this.packedFields, Casts.BYTE) & 253);
        }

        if (Casts.toInt(packedFields, Casts.BYTE) != Casts.toInt(newPackedFields, Casts.BYTE)) {
            packedFields = newPackedFields;
            setModified(true);
        }
    }

    public boolean getTransparencyFlag() {
        return (Casts.toInt(packedFields, Casts.BYTE) & 1) > 0;
    }
    public void setTransparencyFlag(boolean value) {
        byte newPackedFields = packedFields;
        if (value) {
            newPackedFields = (byte)(Casts.toInt(packedFields, Casts.BYTE) | 1);
        } else {
            newPackedFields = (byte)(Casts.toInt(packedFields, Casts.BYTE) & 254);
        }

        if (Casts.toInt(packedFields, Casts.BYTE) != Casts.toInt(newPackedFields, Casts.BYTE)) {
            packedFields = newPackedFields;
            setModified(true);
        }
    }
    //endregion

    //region Methods
    public static byte computePackedFields(boolean transparencyFlag, boolean userInputFlag, int disposalMethod) {
        // Bits are ORed onto zero. Example: (true, false, 1) gives 1 | (1 << 2) = 5.
        byte fields = 0;
        if (transparencyFlag) {
            fields = 1;
        }

        if (userInputFlag) {
            fields = (byte)(Casts.toInt(fields, Casts.BYTE) | 2);
        }

        byte DM = (byte)disposalMethod;
        if (Casts.toInt(DM, Casts.BYTE) > 7) {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        }

        fields = (byte)(Casts.toInt(fields, Casts.BYTE) | (Casts.toInt(Casts.toByte(Casts.toInt(DM, Casts.BYTE) << 2, Casts.INT32), Casts.BYTE)));

        return fields;
    }

    @Override
    public void writeTo(ByteStream input) {
        if (input == null) {
            throw new ArgumentNullException("stream");
        }

        // The order is the one GraphicsControlReader expects: introducer, label, data size, packed
        // byte, delay bytes from BitConverter.toBytes, transparent index, then a zero terminator.
        input.writeByte(extensionIntroducer);
        input.writeByte(GRAPHICS_CONTROL_LABEL);
        input.writeByte(BLOCK_DATA_SIZE);
        input.writeByte(packedFields);

        byte[] bytes = BitConverter.toBytes(delayTime);
        input.write(bytes, 0, bytes.length);

        input.writeByte(transparentIndex);
        input.writeByte((byte)0);
    }
    //endregion
}
