/*
 * Holds the fields of a 4-byte stream header: a count, a reserved value and two flags. toBytes
 * packs them through a bit writer over a BitArray in a fixed order. It writes the count in 24
 * bits, skips six bits, then writes the extended-streams flag and the osid flag. isEqualTo
 * compares all four fields, with count and reserved cast through the unsigned 32-bit helper.
 * toString renders the same fields as tab-indented XML-like elements.
 */
package com.aspose.note.internal.binformat;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.layout.BitWriter;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.system.collections.BitArray;

public class ObjectSpaceObjectStreamHeader implements Equatable<ObjectSpaceObjectStreamHeader>, BinaryRecord
{
    /**
     * toBytes writes this in 24 bits, so only values up to 16777215 fit the serialized field.
     */
    private long count;

    public long getCount()
    {
        return this.count;
    }

    private void setCount(long value)
    {
        this.count = value;
    }

    /**
     * Kept for equality and toString; toBytes skips the six bits after the count rather than
     * writing this value.
     */
    private long reserved;

    public long getReserved()
    {
        return this.reserved;
    }

    private void setReserved(long value)
    {
        this.reserved = value;
    }

    private boolean extendedStreamsPresent;

    public boolean isExtendedStreamsPresent()
    {
        return this.extendedStreamsPresent;
    }

    private void setExtendedStreamsPresent(boolean value)
    {
        this.extendedStreamsPresent = value;
    }

    private boolean osidStreamNotPresent;

    public boolean isOsidStreamNotPresent()
    {
        return this.osidStreamNotPresent;
    }

    private void setOsidStreamNotPresent(boolean value)
    {
        this.osidStreamNotPresent = value;
    }

    /**
     * Fixed at 4 bytes: 24 count bits, 6 skipped bits and 2 flag bits make 32.
     */
    @Override
    public long getSize()
    {
        return 4;
    }

    public ObjectSpaceObjectStreamHeader(long count, long reserved, boolean extendedStreamsPresent, boolean osidStreamNotPresent)
    {
        this.setCount(count);
        this.setReserved(reserved);
        this.setExtendedStreamsPresent(extendedStreamsPresent);
        this.setOsidStreamNotPresent(osidStreamNotPresent);
    }

    @Override
    public byte[] toBytes()
    {
        // The returned array; copyTo at the end transfers the writer's bits into it, so the bit
        // steps must finish before that call.
        byte[] data = new byte[4];
        BitArray bits = new BitArray(data);
        BitWriter writer = new BitWriter(bits);
        writer.writeBits(this.getCount(), 24);
        // The six bits between the count and the flags are left unwritten; 24 + 6 + 1 + 1 = 32
        // bits fills the four bytes exactly.
        writer.skipBits(6);
        writer.writeBit(this.isExtendedStreamsPresent());
        writer.writeBit(this.isOsidStreamNotPresent());
        bits.copyTo(ArrayFactory.wrap(data), 0);

        return data;
    }

    /**
     * Null gives false and the same instance gives true. Otherwise count and reserved are compared
     * after the unsigned 32-bit cast, and both flags must match as well.
     */
    public boolean isEqualTo(ObjectSpaceObjectStreamHeader other)
    {
        if (ReflectionHelper.referenceEquals(other, null))
        {
            return false;
        }

        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        return (Casts.castLong(this.getCount(), Casts.UINT32) == Casts.castLong(other.getCount(), Casts.UINT32) && Casts.castLong(this.getReserved(), Casts.UINT32) == Casts.castLong(other.getReserved(), Casts.UINT32) && this.isExtendedStreamsPresent() == other.isExtendedStreamsPresent() &&
                this.isOsidStreamNotPresent() == other.isOsidStreamNotPresent());
    }

    /** 
     Returns the XML representation of this instance.
     
     @return The XML representation of this instance.
    */
    @Override
    public String toString()
    {
        // Each field becomes a Name element with its value on an indented line. Replacing every
        // line break with a break plus a tab then indents all elements one level inside the outer
        // element.
        TextBuilder elements = new TextBuilder();
        elements.append(StringFormatter.format(CultureInfo.getInvariantCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", new Object[] {"Count", Casts.asString(this.getCount()) }));
        elements.append(StringFormatter.format(CultureInfo.getInvariantCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", new Object[] {"Reserved", Casts.asString(this.getReserved()) }));
        elements.append(StringFormatter.format(CultureInfo.getInvariantCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", new Object[] {"ExtendedStreamsPresent", Casts.asString(this.isExtendedStreamsPresent()) }));
        elements.append(StringFormatter.format(CultureInfo.getInvariantCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", new Object[] {"OsidStreamNotPresent", Casts.asString(this.isOsidStreamNotPresent()) }));

        return StringFormatter.format(CultureInfo.getInvariantCulture(), "<ObjectSpaceObjectStreamHeader>{0}\r\n</ObjectSpaceObjectStreamHeader>", new Object[] { elements.replace("\r\n", "\r\n\t") });
    }
}
