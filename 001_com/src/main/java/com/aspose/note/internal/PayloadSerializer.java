/*
 * Serializes a property set into the bytes stored in an encrypted payload. The id, object space id
 * and context id streams go first as plain bytes. The body is then wrapped in a block with a
 * random prefix and padding, and encoded with the FileContext. The result is zero-padded to a
 * multiple of 8 bytes.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.crypto.SecureRandom;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class PayloadSerializer {

    public static byte[] serialize(FileContext context, ObjectSpaceObjectPropSet propSet) {
        List<Byte> writer_ = new List<Byte>();

        if (propSet.getOids() != null) {
            writer_.addRange(ArrayConverter.asEnumerable(ArrayConverter.asArray(propSet.getOids().toBytes())));
        }

        if (propSet.getOsids() != null) {
            writer_.addRange(ArrayConverter.asEnumerable(ArrayConverter.asArray(propSet.getOsids().toBytes())));
        }

        if (propSet.getContextIds() != null) {
            writer_.addRange(ArrayConverter.asEnumerable(ArrayConverter.asArray(propSet.getContextIds().toBytes())));
        }

        if (propSet.getBody() != null) {
            byte[] data = propSet.getBody().toBytes();

            // build the block: 16 random bytes, padding size, data, random padding up to the block size
            int keyInfoHeaderSize = 18;
            int encryptedSize = data.length + keyInfoHeaderSize;

            // With P as the context's getPosition value, the pad is (P - size) taken as unsigned
            // 32-bit modulo P, so header, data and pad fill a whole multiple of P. With P = 16 and
            // 20 data bytes, the 38 bytes need 10 more and the block is 48 bytes. P must be
            // nonzero.
            long elementCounts = Casts.toLong(context.getPosition() - encryptedSize, Casts.INT32);
            short paddingSize = (short) Casts.toLong(Casts.toUnsignedLong(elementCounts, Casts.UINT32) % context.getPosition(), Casts.INT64);

            byte[] keyInfo = new byte[encryptedSize + paddingSize];
            SecureRandom random = SecureRandom.getInstance();

            byte[] iv = new byte[16];
            random.nextBytes(iv);
            // The 16 random bytes fill offsets 0 to 15 and the 2-byte padding size written next
            // fills 16 and 17, so the data starts at 18.
            ArrayConverter.asArray(iv).copyTo(ArrayConverter.asArray(keyInfo), 0);

            // padding size
            ArrayConverter.asArray(BitConverter.getBytes(paddingSize)).copyTo(ArrayConverter.asArray(keyInfo), 16);

            // data
            ArrayConverter.asArray(data).copyTo(ArrayConverter.asArray(keyInfo), keyInfoHeaderSize);

            // random bytes
            byte[] randomPadding = new byte[paddingSize];
            random.nextBytes(randomPadding);
            ArrayConverter.asArray(randomPadding).copyTo(ArrayConverter.asArray(keyInfo), encryptedSize);

            byte[] encryptedInfo = context.encode(keyInfo);

            // write the encrypted block
            writer_.addRange(ArrayConverter.asEnumerable(ArrayConverter.asArray(encryptedInfo)));
        }

        // align to QWORD
        int mod = writer_.size() % 8;
        // A 21-byte result gets 3 zero bytes; an already aligned one gets none.
        if (mod != 0) {
            byte[] padding = new byte[8 - mod];
            writer_.addRange(ArrayConverter.asEnumerable(ArrayConverter.asArray(padding)));
        }

        return CollectionHelper.toByteArray(writer_);
    }
}
