/*
 * Builds binary Property values from typed inputs by encoding each input into bytes and pairing
 * them with a PropertyType that holds the property id and a one-byte type code. In this class,
 * code 4 goes with two-byte payloads and code 5 with four-byte payloads and with createBytes data.
 * Code 6 is used by createLong and createDateValue, and code 7 wraps blobs in a SizedBlob that
 * records their length. Codes 2, 3, 8, 9, 0xb and 0xd carry values held in the type or passed
 * directly. Several of the named methods simply forward to others.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyType;
import com.aspose.note.internal.binformat.SizedBlob;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.convert.ArrayCopier;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.core.Buffer;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.runtime.UniqueId;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.system.collections.BitArray;

public class PropertyFactory {
    public static Property createShort(int propertyId, int value) {
        // The int is cut to a short first, so only its low 16 bits are kept; for example, 70000
        // becomes 4464.
        byte[] buffer = BinaryUtil.getBytes((short) value);
        return new Property(new PropertyType(propertyId, (byte) 4), buffer);
    }

    public static Property createFlags(int propertyId, FlagSet attributes) {
        // Only bits 0 to 4 come from the FlagSet; the other eleven of the sixteen bits stay false.
        BitArray bits = new BitArray(16, false);
        bits.set(0, attributes.isBit0());
        bits.set(1, attributes.isBit1());
        bits.set(2, attributes.isBit2());
        bits.set(3, attributes.isBit3());
        bits.set(4, attributes.isBit4());
        byte[] buffer = new byte[2];
        bits.copyTo(ArrayFactory.asArray(buffer), 0);
        return new Property(new PropertyType(propertyId, (byte) 4), buffer);
    }

    public static Property createEmpty(int propertyId) {
        return new Property(new PropertyType(propertyId, (byte) 8));
    }

    public static Property createByte(int propertyId, byte value) {
        // The byte itself is passed to Property as the value, with no buffer built.
        return new Property(new PropertyType(propertyId, (byte) 3), value);
    }

    public static Property createBoolean(int propertyId, boolean value) {
        // The boolean is carried inside the PropertyType itself, so no payload bytes are written.
        return new Property(new PropertyType(propertyId, (byte) 2, value));
    }

    public static Property createCompactFlags(int propertyId, LineSpacing attributes) {
        BitArray bitsOriginal = new BitArray(32, false);
        // bitsNew is built from the four attribute bytes in the order shown. Indices 8, 16 and 24
        // fall at the start of the second, third and fourth of those bytes, so the horizontal
        // alignment supplies three bits and each other field supplies one.
        BitArray bitsNew = new BitArray(new byte[] {attributes.getHorizontalAlignment(), attributes.getVerticalAlignment(), attributes.getStretchHorizontally(), attributes.getStretchVertically()});
        bitsOriginal.set(0, bitsNew.get(0));
        bitsOriginal.set(1, bitsNew.get(1));
        bitsOriginal.set(2, bitsNew.get(2));
        // In the result, bits 0 to 2 come from the horizontal alignment and bit 3 from the
        // vertical alignment. Bits 16 and 19 come from the two stretch fields, and the bits in
        // between stay false.
        bitsOriginal.set(3, bitsNew.get(8));
        bitsOriginal.set(16, bitsNew.get(16));
        bitsOriginal.set(19, bitsNew.get(24));
        // the top bit is stored inverted
        bitsOriginal.set(31, !attributes.isVisible());
        byte[] buffer = new byte[4];
        bitsOriginal.copyTo(ArrayFactory.asArray(buffer), 0);

        return new Property(new PropertyType(propertyId, (byte) 5), buffer);
    }

    public static Property createStyleFlags(int propertyId, NoteTagStatus attributes) {
        // Bits 4 and 5 are cleared explicitly and bits 12 to 31 are never set, so only the ten
        // named flags can be nonzero.
        BitArray bitsOriginal = new BitArray(32, false);

        bitsOriginal.set(0, attributes.isCheckbox());
        bitsOriginal.set(1, attributes.isToDo());
        bitsOriginal.set(2, attributes.isImportant());
        bitsOriginal.set(3, attributes.isQuestion());
        bitsOriginal.set(4, false);
        bitsOriginal.set(5, false);
        bitsOriginal.set(6, attributes.isDefinition());
        bitsOriginal.set(7, attributes.isHighlight());
        bitsOriginal.set(8, attributes.isContact());
        bitsOriginal.set(9, attributes.isAddress());
        bitsOriginal.set(10, attributes.isPhoneNumber());
        bitsOriginal.set(11, attributes.isEmail());
        byte[] buffer = new byte[4];
        bitsOriginal.copyTo(ArrayFactory.asArray(buffer), 0);

        return new Property(new PropertyType(propertyId, (byte) 5), buffer);
    }

    public static Property createFloat(int propertyId, float value) {
        byte[] buffer = BinaryUtil.getBytes(value);
        return new Property(new PropertyType(propertyId, (byte) 5), buffer);
    }

    public static Property createDouble(int propertyId, Buffer value) {
        // stored relative to the default date, in whole seconds (a 32-bit time)
        double seconds = Buffer.subtract(value, DefaultValues.DEFAULT_DATE).getTotalSeconds();
        // The seconds are clamped to 0..0xFFFFFFFF before the cast. A value before the default
        // date stores 0, and 90.7 seconds after it stores 90 because the long cast drops the
        // fraction.
        long stored = (long) Math.max(0, Math.min(0xFFFFFFFFL, seconds));
        // Written lowest byte first, so 300 seconds gives {44, 1, 0, 0}.
        byte[] buffer = new byte[] {(byte) stored, (byte) (stored >>> 8), (byte) (stored >>> 16), (byte) (stored >>> 24)};
        return new Property(new PropertyType(propertyId, (byte) 5), buffer);
    }

    public static Property createColor(int propertyId, Color2 color, Color2 defaultColor) {
        // the default colour is written as a marker in the last byte
        byte[] buffer = Color2.areEqual(color, defaultColor)
                ? new byte[] {0, 0, 0, (byte) 0xff}
                : new byte[] {(byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue(), 0};
        // Only the comparison with defaultColor decides the marker, so any other colour, even
        // black, is written with a zero last byte, as {0, 0, 0, 0}.
        return new Property(new PropertyType(propertyId, (byte) 5), buffer);
    }

    public static Property createInt(int propertyId, int value) {
        byte[] buffer = BinaryUtil.toByteArray(value);
        return new Property(new PropertyType(propertyId, (byte) 5), buffer);
    }

    public static Property createLong(int propertyId, long value) {
        byte[] buffer = BinaryUtil.getBytes(value);
        return new Property(new PropertyType(propertyId, (byte) 6), buffer);
    }

    public static Property createBytes(int propertyId, byte[] data) {
        // Data of any length goes in under code 5 with no length record, unlike the code 7
        // methods, which wrap their bytes in a SizedBlob.
        return new Property(new PropertyType(propertyId, (byte) 5), data);
    }

    public static Property createInt64(int propertyId, long value) {
        // This and the next two methods pass the long straight to Property and differ only in type
        // code: 0xb, 9 and 0xd.
        return new Property(new PropertyType(propertyId, (byte) 0xb), value);
    }

    public static Property createTimestamp(int propertyId, long value) {
        return new Property(new PropertyType(propertyId, (byte) 9), value);
    }

    public static Property createLargeValue(int propertyId, long value) {
        return new Property(new PropertyType(propertyId, (byte) 0xd), value);
    }

    /**
     * The buffer size masks the count with 0xFF so the count byte is read as unsigned: 3 indents
     * give 4 + 12 = 16 bytes, and a count byte of 200 sizes 804 bytes rather than a negative
     * length.
     */
    public static Property createFloatRecord(int propertyId, OutlineIndents indents) {
        // four header bytes followed by one float per indent
        byte[] buffer = new byte[4 + (indents.getIndentCount() & 0xFF) * 4];

        BitArray bits = new BitArray(buffer);
        BitWriter writer = new BitWriter(bits);

        // The writer fills bits, and the copyTo below moves the result into buffer, whose length
        // was fixed above for the header and the floats.
        writer.writeByte(indents.getIndentCount());
        writer.write(indents.getFlags());
        for(float indent : indents.getIndents()) {
            writer.write(indent);
        }

        bits.copyTo(ArrayFactory.asArray(buffer), 0);
        return new Property(new PropertyType(propertyId, (byte) 7), new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
    }

    public static Property createBlob(int propertyId, com.aspose.note.internal.core.Guid data) {
        // The guid's bytes go into a SizedBlob whose size is their byte length.
        byte[] buffer = data.toByteArray();
        return new Property(new PropertyType(propertyId, (byte) 7), new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
    }

    public static Property createString(String data) {
        // Code page 1252 gives one byte per character, and the property id is fixed at 13464
        // rather than passed in.
        byte[] buffer = Encoding.getEncoding(1252).getBytes(data);
        return new Property(
                new PropertyType(13464, (byte) 7),
                new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
    }

    public static Property createUnicodeString(int propertyId, String value) {
        // A NUL is appended first, so "ab" becomes three chars and a six-byte buffer.
        value = StringFormatter.concat(value, "\0");
        byte[] buffer = new byte[value.length() * 2];
        ArrayCopier.blockCopy(ArrayFactory.asArray(StringFormatter.toCharArray(value)), 0, ArrayFactory.asArray(buffer), 0, buffer.length);
        return new Property(
                new PropertyType(propertyId, (byte) 7),
                new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
    }

    public static Property createCharArray(int propertyId, char[] values) {
        MemoryStream stream = null;
        try{
            stream = new MemoryStream();
            BinaryWriter writer = null;
            try {
                writer = new BinaryWriter(stream, Encoding.getStandard());
                // The length goes in first as an INT32, then the chars one by one.
                writer.write(Casts.convert(values.length, Casts.INT32));
                for(char value : values) {
                    writer.write(value);
                }
            } finally {
                if (writer != null)
                    writer.dispose();
            }

            // Read after the writer's finally block has run and before the stream is disposed.
            byte[] buffer = stream.toArray();

            return new Property(new PropertyType(propertyId, (byte) 7), new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
        } finally {
            if(stream != null)
                stream.dispose();
        }
    }

    public static Property createFloatArray(int propertyId, float[] values) {
        MemoryStream stream = null;
        try{
            stream = new MemoryStream();
            BinaryWriter writer = null;
            try {
                writer = new BinaryWriter(stream, Encoding.getStandard());
                // The count is a single byte cast from the array length and comes ahead of the
                // floats.
                writer.write((byte)values.length);
                for(float value : values) {
                    writer.write(value);
                }
            } finally {
                if (writer != null)
                    writer.dispose();
            }

            byte[] buffer = stream.toArray();

            // The blob size is stored as the full buffer length.
            return new Property(new PropertyType(propertyId, (byte) 7), new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
        } finally {
            if(stream != null)
                stream.dispose();
        }
    }

    public static Property createIntArray(int propertyId, int[] values) {
        MemoryStream stream = null;
        try{
            stream = new MemoryStream();
            BinaryWriter writer = null;
            try {
                writer = new BinaryWriter(stream, Encoding.getStandard());
                // No count is written here, so the SizedBlob length is the only record of how many
                // ints there are.
                for(int value : values) {
                    writer.writeInt(value);
                }
            } finally {
                if (writer != null)
                    writer.dispose();
            }

            byte[] buffer = stream.toArray();

            return new Property(new PropertyType(propertyId, (byte) 7), new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
        } finally {
            if(stream != null)
                stream.dispose();
        }
    }

    public static Property createRawBlob(int propertyId, byte[] buffer) {
        // Like createBytes, but wrapped in a SizedBlob under code 7, so the length travels with
        // the bytes.
        return new Property(new PropertyType(propertyId, (byte) 7), new SizedBlob(Casts.cast(buffer.length, Casts.INT32), buffer));
    }

    public static Property createDateValue(int propertyId, Buffer value) {
        // Stores the Buffer's numeric form under code 6, the same code createLong uses, rather
        // than createDouble's 32-bit seconds.
        byte[] buffer = BinaryUtil.toByteArray(value.toNumber());

        return new Property(new PropertyType(propertyId, (byte) 6), buffer);
    }

    /**
     * This overload and create with a String forward to createUnicodeString, so they add a NUL
     * terminator. The one-argument createString instead uses code page 1252 and a fixed id.
     */
    public static Property createString(int propertyId, String value) {
        return createUnicodeString(propertyId, value);
    }

    public static Property create(int propertyId, String value) {
        return createUnicodeString(propertyId, value);
    }

    /**
     * This overload and createBuffer both go through createDateValue.
     */
    public static Property create(int propertyId, Buffer value) {
        return createDateValue(propertyId, value);
    }

    /**
     * Goes through createShort, so only the low 16 bits of the int are kept.
     */
    public static Property create(int propertyId, int value) {
        return createShort(propertyId, value);
    }

    public static Property createBuffer(int propertyId, Buffer value) {
        return createDateValue(propertyId, value);
    }

    /**
     * createInt32 and createUnsigned write the same bytes as createInt.
     */
    public static Property createInt32(int propertyId, int value) {
        return createInt(propertyId, value);
    }

    public static Property createUnsigned(int propertyId, int value) {
        return createInt(propertyId, value);
    }

    public static Property createInt16(int propertyId, int value) {
        return createShort(propertyId, value);
    }

    /**
     * The number of object ids that follow in the reference list.
     */
    public static Property createCount(int propertyId, long count) {
        // Stored under type code 9 through createTimestamp.
        return createTimestamp(propertyId, count);
    }

    /**
     * The action item status of a note tag: enabled, visible, locked, completed and archived in
     * bits 0 to 4, as ActionItemStatus.fromProperty reads them.
     */
    public static Property createActionStatus(int propertyId, ActionItemStatus status) {
        // For example, enabled and completed give 1 | 8 = 9, stored as {9, 0}; the second byte is
        // always zero.
        int bits = (status.getEnabled() ? 1 : 0) | (status.getVisible() ? 2 : 0) | (status.getLocked() ? 4 : 0)
                | (status.getCompleted() ? 8 : 0) | (status.getArchived() ? 16 : 0);
        return new Property(new PropertyType(propertyId, (byte) 4), new byte[] {(byte) bits, 0});
    }
}
