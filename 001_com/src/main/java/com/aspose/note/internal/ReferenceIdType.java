/*
 * Byte markers that come before a reference id, in plain and binary-container kinds, each with
 * one-byte and two-byte forms. They are registered with EnumBase under display names. 0x2A and
 * 0x2C are the same values FileReferenceReader accepts as format bytes.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.EnumBase;

final class ReferenceIdType extends EnumBase {

    public static final byte ONE_BYTE_REFERENCE_ID = (byte) 0x2A;
    public static final byte TWO_BYTES_REFERENCE_ID = (byte) 0x2C;
    public static final byte BINARY_CONTAINER_ONE_BYTE_REFERENCE_ID = (byte) 0x4A;
    public static final byte BINARY_CONTAINER_TWO_BYTES_REFERENCE_ID = (byte) 0x4C;
    public static final byte BINARY_CONTAINER_ONE_BYTE_ID = (byte) 0x56;
    public static final byte BINARY_CONTAINER_TWO_BYTES_ID = (byte) 0x58;

    private ReferenceIdType() {

    }

    static {
        // Registered over Byte; each define repeats the value of the matching constant above.
        register(new EnumBase.SingleValueEnumInfo(ReferenceIdType.class, Byte.class) {
            {
                define("OneByteReferenceId", (long) 0x2A);
                define("TwoBytesReferenceId", (long) 0x2C);
                define("BinaryContainerOneByteReferenceId", (long) 0x4A);
                define("BinaryContainerTwoBytesReferenceId", (long) 0x4C);
                define("BinaryContainerOneByteId", (long) 0x56);
                define("BinaryContainerTwoBytesId", (long) 0x58);
            }
        });
    }
}
