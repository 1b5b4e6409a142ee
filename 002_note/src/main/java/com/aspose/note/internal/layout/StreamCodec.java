package com.aspose.note.internal.layout;

import com.aspose.note.internal.crypto.BlockTransform;
import com.aspose.note.internal.xml.TagReader;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.convert.ArrayUtil;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.diagnostics.Debug;
import com.aspose.note.internal.io.DataStream;

/**
 Codec for stream.
 */
public class StreamCodec {

    /**
     Pads given bytes with 0x36.

     @param bytes Input data.
     @param alignLength Align to.
     @return Padded to {@code alignLength} data.
     */
    public static byte[] padBytes(byte[] bytes, int alignLength) {
        // Convenience overload that pads with the fixed byte 0x36.
        return padBytes(bytes, alignLength, (byte) 0x36);
    }

    /**
     Pads given bytes with specified value.

     @param bytes Input data.
     @param alignLength Align to.
     @param emptyValue Empty value.
     @return Padded to {@code alignLength} data.
     */
    public static byte[] padBytes(byte[] bytes, int alignLength, byte emptyValue) {
        // The result is always exactly alignLength long, so longer input is truncated rather than
        // grown.
        byte[] result = new byte[alignLength];
        // Copies at most the shorter length; when bytes is longer than alignLength the tail is
        // dropped.
        ArrayUtil.copy(
                ArrayFactory.wrap(bytes),
                0,
                ArrayFactory.wrap(result),
                0,
                ColorMath.min(bytes.length, result.length));
        // Starts at bytes.length, so nothing is filled when the input already reaches or passes
        // alignLength.
        for (int i = bytes.length; i < result.length; i++) {
            result[i] = emptyValue;
        }
        return result;
    }

    /**
     Loads specified number of bytes from stream.

     @param stream Input stream.
     @param count Bytes to read.
     @return Array of data.
     */
    public static byte[] readBytes(DataStream stream, int count) {
        byte[] result = new byte[count];
        // A single read call must return the full count; a short read is treated as a corrupted
        // file, not retried.
        if (stream.read(result, 0, result.length) != count) {
            throw ExceptionFactory.newFileCorrupted("Not enough stream data");
        }
        return result;
    }

    /**
     Decodes short value from specified stream.

     @param stream Input stream.
     @return {@link Short} value.
     */
    public static short readShort(DataStream stream) {
        // Reads exactly 2 bytes and narrows the decoded value to short.
        return BinaryUtil.decodeShort(readBytes(stream, 2), 0);
    }

    /**
     Decodes int value from specified stream.

     @param stream Input stream.
     @return {@link Integer} value.
     */
    public static int readInt(DataStream stream) {
        // Reads exactly 4 bytes; a short stream throws through readBytes.
        return BinaryUtil.decodeInt(readBytes(stream, 4), 0);
    }

    /**
     Decodes long value from specified stream.

     @param stream Input stream.
     @return {@link Long} value.
     */
    public static long readLong(DataStream stream) {
        // Reads exactly 8 bytes; a short stream throws through readBytes.
        return BinaryUtil.decodeLong(readBytes(stream, 8), 0);
    }

    /**
     Encodes short value to stream.

     @param stream Output stream.
     @param value Input value.
     */
    public static void writeShort(DataStream stream, short value) {
        stream.write(BinaryUtil.encodeShort(value), 0, 2);
    }

    /**
     Encodes int value to stream.

     @param stream Output stream.
     @param value Input value.
     */
    public static void writeInt(DataStream stream, int value) {
        stream.write(BinaryUtil.encodeInt(value), 0, 4);
    }

    /**
     Encodes long value to stream.

     @param stream Output stream.
     @param value Input value.
     */
    public static void writeLong(DataStream stream, long value) {
        stream.write(BinaryUtil.encodeLong(value), 0, 8);
    }

    /**
     Creates transform.

     @param factory Crypt factory.
     @param id Object id.
     @param random Random number.
     */
    static com.aspose.note.internal.crypto.EncryptionTransform createForward(TransformFactory factory, int id, int random) {
        return createTransform(factory, id, random, true);
    }

    /**
     Creates transform.

     @param factory Crypt factory.
     @param key Crypt key.
     */
    static com.aspose.note.internal.crypto.EncryptionTransform createForward(TransformFactory factory, byte[] key) {
        return factory.forward(key, true);
    }

    /**
     Creates transform.

     @param factory Crypt factory.
     @param key Crypt key.
     */
    static com.aspose.note.internal.crypto.EncryptionTransform createBackward(TransformFactory factory, byte[] key) {
        return factory.backward(key, true);
    }

    /**
     Creates transform.

     @param factory Crypt factory.
     @param id Object id.
     @param random Random number.
     */
    static com.aspose.note.internal.crypto.EncryptionTransform createBackward(TransformFactory factory, int id, int random) {
        return createTransform(factory, id, random, false);
    }

    static com.aspose.note.internal.crypto.EncryptionTransform createForwardDecryptor(TransformFactory factory, byte[] key) {
        return factory.forward(key, false);
    }

    static com.aspose.note.internal.crypto.EncryptionTransform createBackwardDecryptor(TransformFactory factory, byte[] key) {
        return factory.backward(key, false);
    }

    /**
     * Builds the key from id and random; encrypt is passed through as the factory's second flag.
     */
    static com.aspose.note.internal.crypto.EncryptionTransform createTransform(TransformFactory factory, int id,
                                          int random, boolean encrypt) {
        // With no random value the key is only the 4 encoded bytes of id.
        if (random == 0) {
            return factory.forward(BinaryUtil.encodeInt(id), encrypt);
        }
        // Key is the random value followed by the id, 4 bytes each.
        byte[] value = new byte[8];
        // Example: random and id each encode to 4 bytes, giving an 8-byte key with random in bytes
        // 0..3 and id in bytes 4..7.
        ArrayUtil.copy(ArrayFactory.wrap(BinaryUtil.encodeInt(random)), 0, ArrayFactory.wrap(value), 0, 4);
        ArrayUtil.copy(ArrayFactory.wrap(BinaryUtil.encodeInt(id)), 0, ArrayFactory.wrap(value), 4, 4);

        // Both branches use factory.forward; the encrypt flag alone separates the forward and
        // backward variants.
        return factory.forward(value, encrypt);
    }

    /**
     * Transforms the range in place, writing output over the input bytes.
     */
    public static void checkBlockTransform(BlockTransform crypt, byte[] data, int offset, int length) {
        // An empty range is accepted without touching the transform.
        if (length == 0) {
            return;
        }

        // Length must be a whole number of blocks, e.g. 32 bytes with a 16-byte block.
        Debug.assertTrue(length % crypt.getBlockSize() == 0, "Incorrect block size.");
        // In-place transformation only works when output blocks are the same size as input blocks.
        Debug.assertTrue(crypt.getBlockSize() == crypt.getOutputBlockSize(), "Different input and output blocks sizes.");
        // Any output count other than the input length means the data is corrupted.
        if (length != crypt.transform(data, offset, length, data, offset)) {
            throw ExceptionFactory.newFileCorrupted();
        }
    }

    /**
     * Consumes the current record, then requires the next tag to be 1.
     */
    public static void expectTag(TagReader reader) {
        skipRecord(reader);
        if (reader.readTag() != 1) {
            throw ExceptionFactory.newFileCorrupted();
        }
    }

    /**
     * Throws as corrupted when no tag is available, so callers never consume past the end.
     */
    public static void skipRecord(TagReader reader) {
        if (!reader.hasTag()) {
            throw ExceptionFactory.newFileCorrupted();
        }

        reader.consumeTag();
    }

    public static void expectNamedTag(TagReader reader, String firstName, String secondName) {
        expectTag(reader);
        checkNames(reader, firstName, secondName);
    }

    /**
     * Does nothing when the optional record is absent; when present, the following tag must be
     * 0x0F.
     */
    public static void expectOptionalTag(TagReader reader) {
        if (!reader.isOptionalAbsent()) {
            skipRecord(reader);

            if (reader.readTag() != 0x0F)
                throw ExceptionFactory.newFileCorrupted();
        }
    }

    /**
     * Checks the second name before the first; either mismatch throws as corrupted.
     */
    public static void checkNames(TagReader reader, String firstName, String secondName) {
        if (!StringFormatter.areEqual(reader.getSecondName(), secondName)) {
            throw ExceptionFactory.newFileCorrupted();
        }

        if (!StringFormatter.areEqual(reader.getFirstName(), firstName)) {
            throw ExceptionFactory.newFileCorrupted();
        }
    }
}
