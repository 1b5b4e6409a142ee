/*
 * Pairs an ObjectHandle key with ExtendedProperties settings and gives the pair value equality, so
 * entries compare and hash by their two parts. SectionIndex stores these entries keyed by their
 * key.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;

public class ObjectEntry2
{
    private ObjectHandle key;
    private ExtendedProperties settings;

    public ObjectEntry2(ObjectHandle key)
    {
        setKey(key);
        setSettings(new ExtendedProperties());
    }

    public ObjectHandle getKey()
    {
        return key;
    }

    private void setKey(ObjectHandle value)
    {
        key = value;
    }

    public ExtendedProperties getSettings()
    {
        return settings;
    }

    public void setSettings(ExtendedProperties value)
    {
        settings = value;
    }

    @Override
    public int hashCode()
    {
        // Multiplies the key's hash by 397 and XORs it with the settings' hash. A null part counts
        // as 0.
        return ((key != null ? key.hashCode() : 0) * 397) ^ (settings != null ? settings.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtil.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj))
        {
            return true;
        }

        // Rejects obj unless its runtime type is this entry's type or a supertype of it. Only then
        // are key and settings compared.
        if (!(ObjectUtil.getType(obj).isAssignableFrom(ObjectUtil.getType(this))))
        {
            return false;
        }

        return matchesEntry((ObjectEntry2)obj);
    }

    protected boolean matchesEntry(ObjectEntry2 other)
    {
        return ObjectUtil.objectsEqual(getKey(), other.getKey()) && ObjectUtil.objectsEqual(getSettings(), other.getSettings());
    }

}
