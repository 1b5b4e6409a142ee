package com.aspose.note.internal.binformat;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.system.collections.Generic.IGenericEnumerable;
import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

/**
 * Binary record made of a fixed 4-byte header followed by the serialized stream object ids,
 * written in list order.
 */
public class ObjectSpaceObjectStream implements Equatable<ObjectSpaceObjectStream>, BinaryRecord
{
    private ObjectSpaceObjectStreamHeader header;

    public ObjectSpaceObjectStreamHeader getHeader()
    {
        return this.header;
    }

    private void setHeader(ObjectSpaceObjectStreamHeader value)
    {
        this.header = value;
    }

    private IGenericList<ObjectId> objects;

    public IGenericList<ObjectId> getObjects()
    {
        return this.objects;
    }

    private void setObjects(IGenericList<ObjectId> value)
    {
        this.objects = value;
    }

    @Override
    public long getSize()
    {
        // Size is the header's 4 bytes plus each id's own size; with three ids of 4 bytes each the
        // total is 16.
        long result = getHeader().getSize();
        for (ObjectId item : getObjects()) {
            result = Casts.castLong(Casts.castLong(result, Casts.UINT32) + Casts.castLong(item.getSize(), Casts.UINT32), Casts.UINT32);
        }

        return result;
    }

    public ObjectSpaceObjectStream(ObjectSpaceObjectStreamHeader header, IGenericEnumerable<ObjectId> objects)
    {
        this.setHeader(header);
        // The incoming sequence is copied into a new list at construction, so later changes to the
        // source enumerable do not reach this stream.
        this.setObjects((IGenericList<ObjectId>)new List(objects));
    }

    @Override
    public byte[] toBytes()
    {
        // Header bytes go first and object bytes follow in list order; toBytes and getSize must
        // agree on this layout.
        List<Byte> bytes = new List<Byte>();
        bytes.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(this.getHeader().toBytes())));
        for (ObjectId objectBytes : this.getObjects()) {
            bytes.addRange(ArrayFactory.toEnumerable(ArrayFactory.wrap(objectBytes.toBytes())));
        }

        return CollectionHelper.toByteArray(bytes);
    }

    /** 
     Indicates whether the current object is equal to another object of the same type.
     
     @param obj An object to compare with this object.
     @return true if the current object is equal to the other parameter; otherwise, false.
     {@inheritDoc}
    */
    @Override
    public boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }

        // The runtime types must match exactly, so an instance of a subclass never equals a base
        // instance.
        if (!ReflectionHelper.getType(obj).isEqualTo(ReflectionHelper.getType(this)))
        {
            return false;
        }

        return isEqualTo((ObjectSpaceObjectStream)((obj instanceof ObjectSpaceObjectStream) ? obj : null));
    }

    /** 
     Indicates whether the current object is equal to another object of the same type.
     
     @param other An object to compare with this object.
     @return {@inheritDoc}
    */
    public boolean isEqualTo(ObjectSpaceObjectStream other)
    {
        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }

        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }

        // Object ids are compared in order, so the same ids in a different order are not equal.
        return getHeader().isEqualTo(other.getHeader()) && CollectionHelper.sequenceEqual(getObjects(), other.getObjects());
    }

    /** 
     Returns hash code of this instance.
     
     @return Hash code of this instance.
    */
    @Override
    public int hashCode()
    {
        int result = (getHeader() != null ? getHeader().hashCode() : 0);
        // The 397 multiply-and-xor mixes the two field hashes, so swapping header and list hashes
        // gives a different result.
        result = (result * 397) ^ (getObjects() != null ? getObjects().hashCode() : 0);
        return result;
    }

    /** 
     Returns the XML representation of this instance.
     
     @return The XML representation of this instance.
    */
    @Override
    public String toString()
    {
        TextBuilder idsString = new TextBuilder();
        for (ObjectId id : getObjects())
        {
            idsString.appendFormat("{0};", new Object[]{ id });
        }

        TextBuilder elements = new TextBuilder();
        // Header text is reindented by replacing each line break with a break plus tab, so it
        // nests under the Header element.
        elements.append(StringFormatter.format(CultureInfo.getInvariantCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", new Object[] {"Header", StringFormatter.replace(getHeader().toString(), "\r\n", "\r\n\t") }));
        elements.append(StringFormatter.format(CultureInfo.getInvariantCulture(), "\r\n<{0}>\r\n\t{1}\r\n</{0}>", new Object[] {"Body", idsString }));

        // Every line break in the body gains a tab, which indents all child elements one level
        // under the root element.
        return StringFormatter.format(CultureInfo.getInvariantCulture(), "<ObjectSpaceObjectStream>{0}\r\n</ObjectSpaceObjectStream>", new Object[] { elements.replace("\r\n", "\r\n\t") });
    }
}
