/*
 * Serializes a property set into one byte array. The oid, osid and context id streams are appended
 * raw, in that order. The body is wrapped with random filler and encoded, and the whole result is
 * zero-padded to a multiple of 8. Null parts are skipped, so a property set with every part null
 * gives an empty array.
 */
package com.aspose.note.internal.records2;

import com.aspose.note.internal.crypto.RandomSource;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.BinaryUtil;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.Encoder;
import com.aspose.note.system.collections.Generic.List;

public class PayloadEncoder {

    public PayloadEncoder() {
    }

    public static byte[] encodePayload(Encoder encoder, ObjectSpaceObjectPropSet objectSpaceObjectPropSet) {
        List<Byte> payload = new List<Byte>();

        if (objectSpaceObjectPropSet.getOids() != null) {
            byte[] bytes = objectSpaceObjectPropSet.getOids().toBytes();
            payload.addRange(ArrayFactory.enumerate(ArrayFactory.wrap(bytes)));
        }
        if (objectSpaceObjectPropSet.getOsids() != null) {
            byte[] bytes = objectSpaceObjectPropSet.getOsids().toBytes();
            payload.addRange(ArrayFactory.enumerate(ArrayFactory.wrap(bytes)));
        }
        if (objectSpaceObjectPropSet.getContextIds() != null) {
            byte[] bytes = objectSpaceObjectPropSet.getContextIds().toBytes();
            payload.addRange(ArrayFactory.enumerate(ArrayFactory.wrap(bytes)));
        }
        if (objectSpaceObjectPropSet.getBody() != null) {
            byte[] bytes = objectSpaceObjectPropSet.getBody().toBytes();

            // block layout: 16 random bytes, 2-byte padding length, body, random padding up to the block size
            short paddingSize = (short) (int) Casts.toUInt64(Casts.toInt64(Casts.toUInt64(encoder.getBlockSize() - (bytes.length + 18), Casts.INT32), Casts.UINT32) % encoder.getBlockSize(), Casts.INT64);
            byte[] bodyPadded = new byte[bytes.length + 18 + paddingSize];

            // Fresh random bytes fill the first 16 bytes and the trailing padding, so encoding the
            // same property set twice gives different output.
            RandomSource randomSource = RandomSource.getInstance();

            byte[] body = new byte[16];

            randomSource.nextBytes(body);
            ArrayFactory.wrap(body).copyTo(ArrayFactory.wrap(bodyPadded), 0);

            // The variable is reused for the byte form of the padding length, which lands at
            // offset 16.
            body = BinaryUtil.getBytes(paddingSize);

            ArrayFactory.wrap(body).copyTo(ArrayFactory.wrap(bodyPadded), 16);
            ArrayFactory.wrap(bytes).copyTo(ArrayFactory.wrap(bodyPadded), 18);

            byte[] extra = new byte[paddingSize];
            randomSource.nextBytes(extra);

            ArrayFactory.wrap(extra).copyTo(ArrayFactory.wrap(bodyPadded), 18 + bytes.length);

            // Only the padded body goes through the encoder; the id streams before it stay as
            // plain bytes.
            body = encoder.encode(bodyPadded);

            payload.addRange(ArrayFactory.enumerate(ArrayFactory.wrap(body)));
        }

        // A 21-byte payload has remainder 5 and gets 3 zero bytes, ending at 24.
        int i = payload.size() % 8;
        if (i != 0) {
            byte[] zero = new byte[8 - i];
            payload.addRange(ArrayFactory.enumerate(ArrayFactory.wrap(zero)));
        }

        return CollectionHelper.toByteArray(payload);
    }
}
