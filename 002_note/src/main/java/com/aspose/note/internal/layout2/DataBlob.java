/*
 * Wraps a byte array with content-based equality and hashing. Copies made through copy, clone,
 * Clone or CloneTo all go through copyTo, which hands the target the same array reference, so a
 * copy and its source share one buffer. The array may be null: hashing then yields 0.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.functional.BaseObject;
import com.aspose.note.internal.Casts;

public class DataBlob extends BaseObject implements Copyable<DataBlob>
{
    private byte[] bytes;

    public DataBlob()
    {
        this(null);
    }

    public DataBlob(byte[] bytes)
    {
        this.setBytes(bytes);
    }

    public final byte[] getBytes()
    {
        return bytes;
    }

    /**
     * Private, so the bytes can only be set at construction or by copyTo on another instance.
     */
    private final void setBytes(byte[] value)
    {
        bytes = value;
    }

    public final boolean equalsBlob(DataBlob other)
    {
        // Compares the two byte arrays through CollectionHelper.areEqual rather than by reference,
        // so two blobs over distinct arrays with the same bytes are equal; other must not be null.
        return CollectionHelper.areEqual(ArrayFactory.unwrap(ArrayFactory.wrap(getBytes())), ArrayFactory.unwrap(ArrayFactory.wrap(other.getBytes())));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }
        return Casts.isInstance(obj, DataBlob.class) && equalsBlob((DataBlob) obj);
    }

    @Override
    public int hashCode()
    {
        // Content hash via Arrays.hashCode, consistent with equalsBlob comparing bytes; a null
        // array hashes to 0.
        return getBytes() != null ? java.util.Arrays.hashCode(getBytes()) : 0;
    }

    public void copyTo(DataBlob target)
    {
        // Shares the array reference with target instead of duplicating the bytes.
        target.setBytes(bytes);
    }

    public DataBlob copy()
    {
        DataBlob copy = new DataBlob();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    public static boolean areEqual(DataBlob first, DataBlob second)
    {
        // Calls a method on first, so first must not be null.
        return first.equalsBlob(second);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((DataBlob) target);
    }
}
