/*
 * Pairs a long key with a byte array value and compares both by content. equals requires the exact
 * runtime class before delegating to matches.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.convert.Copyable;
import com.aspose.note.internal.core.LongHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import java.util.Arrays;

public class KeyedBlob extends ObjectSpaceElement implements Copyable<KeyedBlob>
{
    private final long key;
    private final byte[] value;

    public KeyedBlob(long key, byte[] value)
    {
        this.key = key;
        this.value = value;
    }

    public final long getKey()
    {
        return key;
    }

    public final byte[] getValue()
    {
        return value;
    }
    
    public final boolean matches(KeyedBlob other)
    {
        if (ReflectionHelper.referenceEquals(null, other))
        {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, other))
        {
            return true;
        }
        // The key is compared through ReflectionHelper.objectEquals and the value bytes through
        // CollectionHelper.areEqual, so distinct arrays with the same contents match.
        return ReflectionHelper.objectEquals(getKey(), other.getKey()) && CollectionHelper.areEqual(ArrayFactory.unwrap(ArrayFactory.wrap(getValue())), ArrayFactory.unwrap(ArrayFactory.wrap(other.getValue())));
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (ReflectionHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, obj))
        {
            return true;
        }
        // Rejects subclasses and other types, which also makes the cast below valid.
        if (ReflectionHelper.getType(obj) != ReflectionHelper.getType(this))
        {
            return false;
        }
        return matches((KeyedBlob)obj);
    }
    
    @Override
    public int hashCode()
    {
        // The value hash is content-based via Arrays.hashCode (0 when null), multiplied by 397 and
        // xored with the key's hash.
        return ((getValue() != null ? Arrays.hashCode(getValue()) : 0) * 397) ^ LongHelper.hash(getKey());
    }
}
