package com.aspose.note.internal;

import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ArrayCopier;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.BitArray;

class RecordFactory2 {
    public static Property int16Property(final int name, final int value) {
        final byte[] bytes = BitConverter.toBytes((short) value);
        return new Property(new PropertyHeader(name, (byte) 4), bytes);
    }

    public static Property flagsProperty(final int name, final FlagSet value) {
        final BitArray bits = new BitArray(16, false);
        bits.set(0, value.getFlagA());
        bits.set(1, value.getFlagB());
        bits.set(2, value.getFlagC());
        bits.set(3, value.getFlagD());
        bits.set(4, value.getFlagE());

        final byte[] bytes = new byte[2];
        bits.copyTo(ArrayConverter.wrap(bytes), 0);

        return new Property(new PropertyHeader(name, (byte) 4), bytes);
    }

    public static Property emptyProperty(final int name) {
        return new Property(new PropertyHeader(name, (byte) 8));
    }

    public static Property byteProperty(final int name, final byte value) {
        return new Property(new PropertyHeader(name, (byte) 3), value);
    }

    public static Property boolProperty(final int name, final boolean value) {
        return new Property(new PropertyHeader(name, (byte) 2, value));
    }

    public static Property borderProperty(final int name, final Anchor value) {
        final BitArray bits = new BitArray(32, false);
        final BitArray source = new BitArray(new byte[]{value.getByte0(), value.getByte1(), value.getByte2(), value.getByte3()});
        bits.set(0, source.get(0));
        bits.set(1, source.get(1));
        bits.set(2, source.get(2));
        bits.set(3, source.get(8));
        bits.set(16, source.get(16));
        bits.set(19, source.get(24));
        bits.set(31, !value.isNone());

        final byte[] bytes = new byte[4];
        bits.copyTo(ArrayConverter.wrap(bytes), 0);

        return new Property(new PropertyHeader(name, (byte) 5), bytes);
    }

    public static Property fontProperty(final int name, final NoteTagPropertyStatus value) {
        final BitArray bits = new BitArray(32, false);
        bits.set(0, value.getFlagA());
        bits.set(1, value.getFlagB());
        bits.set(2, value.getFlagC());
        bits.set(3, value.getFlagD());
        bits.set(4, false);
        bits.set(5, false);
        bits.set(6, value.getFlagE());
        bits.set(7, value.getFlagF());
        bits.set(8, value.getFlagG());
        bits.set(9, value.getFlagH());
        bits.set(10, value.getFlagI());
        bits.set(11, value.getFlagJ());

        final byte[] bytes = new byte[4];
        bits.copyTo(ArrayConverter.wrap(bytes), 0);

        return new Property(new PropertyHeader(name, (byte) 5), bytes);
    }

    public static Property singleProperty(final int name, final float value) {
        final byte[] bytes = BitConverter.toBytes(value);
        return new Property(new PropertyHeader(name, (byte) 5), bytes);
    }

    public static Property dateProperty(final int name, final DateTime value) {
        final int days = Casts.castValue((DateTime.subtract(value, new DateTime(1980, 1, 1)).toTimeSpan().getTotalDays()), Casts.DOUBLE);
        final byte[] bytes = BitConverter.toBytes2(days);
        return new Property(new PropertyHeader(name, (byte) 5), bytes);
    }

    public static Property colorProperty(final int name, final Color2 backColor, final Color2 foreColor) {
        final byte[] bytes; ;

        if (Color2.areEqual(backColor, foreColor)) {
            bytes = new byte[]{0, 0, 0, -1};
        } else {
            bytes = new byte[]{(byte) backColor.getRed(), (byte) backColor.getGreen(), (byte) backColor.getBlue(), 0};
        }

        return new Property(new PropertyHeader(name, (byte) 5), bytes);
    }

    public static Property int32Property(final int name, final int value) {
        final byte[] bytes = BitConverter.toBytes2(value);
        return new Property(new PropertyHeader(name, (byte) 5), bytes);
    }

    public static Property bytesProperty(final int name, final byte[] values) {
        return new Property(new PropertyHeader(name, (byte) 5), values);
    }

    public static Property int64Property(final int name, final long value) {
        return new Property(new PropertyHeader(name, (byte) 11), value);
    }

    public static Property uint64Property(final int name, final long value) {
        return new Property(new PropertyHeader(name, (byte) 9), value);
    }

    public static Property doubleProperty(final int name, final long value) {
        return new Property(new PropertyHeader(name, (byte) 13), value);
    }

    public static Property pointsProperty(final int name, final ParameterSet value) {
        final byte[] bytes = new byte[4 + Casts.castValue(value.getKind(), Casts.BYTE) * 4];
        final BitArray bits = new BitArray(bytes);
        final BitWriter writer = new BitWriter(bits);

        writer.writeByte(value.getKind());
        writer.writeBits(value.getFlags());

        for (final float item : value.getValues())
            writer.writeFloat(item);

        bits.copyTo(ArrayConverter.wrap(bytes), 0);

        return new Property(new PropertyHeader(name, (byte) 7),
                new LengthPrefixedData(Casts.cast(bytes.length, Casts.INT32), bytes));
    }

    public static Property blobProperty(final int name, final ByteArrayWrapper2 chunk) {
        final byte[] bytes = chunk.toBytes();
        return new Property(new PropertyHeader(name, (byte) 7),
                new LengthPrefixedData(Casts.cast(bytes.length, Casts.INT32), bytes));
    }

    public static Property stringProperty(final String name) {
        final byte[] bytes = Encoding.forCodePage(1252).getBytes(name);
        return new Property(new PropertyHeader(13464, (byte) 7),
                new LengthPrefixedData(Casts.cast(bytes.length, Casts.INT32), bytes));
    }

    public static Property unicodeStringProperty(final int name, final String value) {
        final String source = StringHelper.ensureNullTerminated(value, "\u0000");
        final byte[] bytes = new byte[source.length() * 2];
        ArrayCopier.copyArray(ArrayConverter.wrap(StringHelper.toCharArray(source)), 0, ArrayConverter.wrap(bytes), 0, bytes.length);

        return new Property(new PropertyHeader(name, (byte) 7),
                new LengthPrefixedData(Casts.cast(bytes.length, Casts.INT32), bytes));
    }

    public static Property charArrayProperty(final int name, final char[] value) {
        final MemoryStream buffer = new MemoryStream();
        try {
            final BinaryWriter writer = new BinaryWriter(buffer, Encoding.getDefault());
            try {
                writer.writeCount(Casts.castWide(value.length, Casts.INT32));

                for (final char item : value) {
                    writer.writeChar(item);
                }
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }

            final byte[] bytes = buffer.toArray();
            return new Property(new PropertyHeader(name, (byte) 7),
                    new LengthPrefixedData(Casts.cast(bytes.length, Casts.INT32), bytes));
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    public static Property floatArrayProperty(final int name, final float[] values) {
        final MemoryStream buffer = new MemoryStream();
        try {
            final BinaryWriter writer = new BinaryWriter(buffer, Encoding.getDefault());
            try {
                writer.writeByte((byte)values.length);

                for (final float item : values) {
                    writer.writeFloat(item);
                }
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }

            final byte[] bytes = buffer.toArray();
            return new Property(new PropertyHeader(name, (byte) 7),
                    new LengthPrefixedData(Casts.cast(bytes.length, Casts.INT32), bytes));
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    public static Property intArrayProperty(final int name, final int[] value) {
        final MemoryStream buffer = new MemoryStream();
        try {
            final BinaryWriter writer = new BinaryWriter(buffer, Encoding.getDefault());
            try {
                for (final int item : value)
                    writer.writeInt32(item);
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }

            final byte[] bytes = buffer.toArray();
            return new Property(new PropertyHeader(name, (byte) 7),
                    new LengthPrefixedData(Casts.cast(bytes.length, Casts.INT32), bytes));
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    public static Property byteArrayProperty(final int name, final byte[] value) {
        return new Property(new PropertyHeader(name, (byte) 7),
                new LengthPrefixedData(Casts.cast(value.length, Casts.INT32), value));
    }

    public static Property timeProperty(final int name, final DateTime value) {
        final byte[] bytes = BitConverter.toBytes2(value.getTicks());

        return new Property(new PropertyHeader(name, (byte) 6), bytes);
    }
}
