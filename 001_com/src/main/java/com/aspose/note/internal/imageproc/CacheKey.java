package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.EntryBase;

/**
 * Key used for caching items.
 */
public class CacheKey extends EntryBase {
    // <editor-fold desc="PROPERTIES">

    /**
     * Cache flag.
     */
    public boolean enabled;

    /**
     * Key name.
     */
    public String name;

    // </editor-fold>

    // <editor-fold desc="CONSTRUCTORS">
    /**
     * Default constructor
     */
    public CacheKey()
    {
        super();
    }

    // </editor-fold>


    // <editor-fold desc="BASE METHODS IMPLEMENTATIONS">

    /**
     * Copies all field values of the current instance to the specified object.
     *
     * @param _target Object to copy all field values to it.
     */
    public void copyTo(CacheKey _target) {
        // The name reference is shared. String is immutable, and reassigning the public field in
        // one key does not affect the other.
        _target.enabled = enabled;
        _target.name = name;
    }

    /**
     * Creates a copy of the current object.
     */
    public CacheKey copy()
    {
        CacheKey _target = new CacheKey();
        copyTo(_target);
        return _target;
    }

    /**
     * Returns a copy of the current object.
     */
    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean fieldsEqual(CacheKey _item)
    {

        // Equality uses exactly the two fields that hashCode combines.
        return _item.enabled == enabled && ObjectUtil.areEqual((Object)_item.name, (Object)name);

    }

    /**
     * Tests whether two CacheKey instances are equivalent.
     *
     * @param obj Another CacheKey instance.
     */
    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, equals(null) throws AssertionError. Without them, the next
        // check returns false.
        assert obj != null;

        if (ObjectUtil.referenceEquals((Object)null, obj))
            return false;

        if (ObjectUtil.referenceEquals((Object)this, obj))
            return true;

        else if (!(obj instanceof CacheKey))
            return false;

        else
            return fieldsEqual((CacheKey)obj);

    }

    /**
     * Tests whether two CacheKey instances
     * have the same values in all fields.
     *
     * @param _item1 An item to compare with {@code _item2}.
     * @param _item2 An item to compare with {@code _item1}.
     */
    public static boolean areEqual(CacheKey _item1, CacheKey _item2)
    {
        // _item1 must not be null. A null _item2 is handled by equals.
        return _item1.equals((Object)_item2);
    }

    /**
     * Returns a hash code value combining both fields.
     */
    @Override
    public int hashCode() {
        // The hash combines the same fields as equals. For example, enabled true with a null name
        // gives 31.
        return 31 * (enabled ? 1 : 0) + (name != null ? name.hashCode() : 0);
    }

    // </editor-fold>

    /**
     * Returns a copy of the object.
     *
     */
    @Override
    public Object Clone()
    {
        // This returns the same result as clone().
        return copy();
    }

    /**
     * Copies key object to another.
     *
     */
    @Override
    public void CloneTo(Object target)
    {
        // A target that is not a CacheKey throws ClassCastException.
        copyTo((CacheKey)target);
    }
}
