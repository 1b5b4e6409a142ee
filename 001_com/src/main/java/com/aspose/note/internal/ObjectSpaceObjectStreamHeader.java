package com.aspose.note.internal;

import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.system.collections.BitArray;

/**
 * The 4-byte header of an object stream: a 24-bit count plus two flags and a reserved value.
 */
public class ObjectSpaceObjectStreamHeader implements BinaryConvertible, Copyable<ObjectSpaceObjectStreamHeader> {
    public ObjectSpaceObjectStreamHeader(long count, long reserved, boolean extendedStreamsPresent, boolean osidStreamNotPresent) {
        setCount(count);
        setReserved(reserved);
        setExtendedStreamsPresent(extendedStreamsPresent);
        setOsidStreamNotPresent(osidStreamNotPresent);
    }

    /**
     * Gets the count.
     *
     * @return The count.
     */
    public long getCount() {
        return count;
    }

    private void setCount(long value) {
        this.count = value;
    }

    private long count;

    /**
     * Gets the reserved.
     *
     * @return The reserved.
     */
    public long getReserved() {
        return reserved;
    }

    private void setReserved(long value) {
        this.reserved = value;
    }

    private long reserved;

    /**
     * Gets a value indicating whether [extended streams present].
     *
     * @return true if [extended streams present]; otherwise, false.
     */
    public boolean isExtendedStreamsPresent() {
        return extendedStreamsPresent;
    }

    private void setExtendedStreamsPresent(boolean value) {
        this.extendedStreamsPresent = value;
    }

    private boolean extendedStreamsPresent;

    /**
     * Gets a value indicating whether [OSID stream not present].
     *
     * @return true if [OSID stream not present]; otherwise, false.
     */
    public boolean isOsidStreamNotPresent() {
        return osidStreamNotPresent;
    }

    private void setOsidStreamNotPresent(boolean value) {
        this.osidStreamNotPresent = value;
    }

    private boolean osidStreamNotPresent;

    /**
     * Gets the size of this instance.
     *
     * @return Actual size, in bytes.
     */
    @Override
    public long getSize() {
        // Always 4, the same as the buffer length in toBytes.
        return 4;
    }

    /**
     * Gets the object representation of this instance.
     *
     * @return The array of bytes, containing the object representation of this instance.
     */
    @Override
    public byte[] toBytes() {
        byte[] result = new byte[4];
        BitArray bits = new BitArray(result);
        BitWriter writer = new BitWriter(bits);
        // In write order, 24 bits of count come first, then 6 skipped bits, then the two flags,
        // filling all 32 bits.
        writer.writeLong(getCount(), 24);
        // Reserved is not written. These 6 bits stay as they are in the freshly zeroed buffer.
        writer.skipBits(6);
        writer.writeBit(isExtendedStreamsPresent());
        writer.writeBit(isOsidStreamNotPresent());
        bits.copyTo(ArrayConverter.toSigned(result), 0);
        return result;
    }

    public boolean isEqualTo(ObjectSpaceObjectStreamHeader other) {
        if (ObjectUtil.referenceEquals(other, null)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        // All four fields take part in equality, reserved included.
        return Casts.truncate(Long.valueOf(getCount()), Casts.UINT32) == Casts.truncate(Long.valueOf(other.getCount()), Casts.UINT32)
                && Casts.truncate(Long.valueOf(getReserved()), Casts.UINT32) == Casts.truncate(Long.valueOf(other.getReserved()), Casts.UINT32)
                && isExtendedStreamsPresent() == other.isExtendedStreamsPresent()
                && isOsidStreamNotPresent() == other.isOsidStreamNotPresent();
    }

    /**
     * Converts the value of this instance to its equivalent string representation.
     *
     * @return The string representation of the value of this instance.
     */
    @Override
    public String toString() {

        StringBuilderWrapper builder = new StringBuilderWrapper();
        builder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "Count", Casts.toText(Long.valueOf(getCount()))));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "Reserved", Casts.toText(Long.valueOf(getReserved()))));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "ExtendedStreamsPresent", Casts.toText(Boolean.valueOf(isExtendedStreamsPresent()))));
        builder.append(StringHelper.format(CultureInfo.getInvariant(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", "OsidStreamNotPresent", Casts.toText(Boolean.valueOf(isOsidStreamNotPresent()))));
        return StringHelper.format(CultureInfo.getInvariant(), "<ObjectSpaceObjectStreamHeader>{0}\r\n</ObjectSpaceObjectStreamHeader>", builder.indentLines("\r\n", "\r\n\t"));
    }
}
