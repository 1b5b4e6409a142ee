/*
 * Holds a column count together with a packed bit array of lock flags, eight columns per byte. The
 * constructor checks that the array is non-null, has at most 32 bytes and has enough bits for the
 * count. Fields are final and the getters return them as stored. equalsLocks treats two instances
 * as equal when their counts match and ReflectionHelper.areEqual accepts their flag arrays.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ByteHelper;
import com.aspose.note.internal.core.IEquatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public final class ColumnLocks implements IEquatable<ColumnLocks> {

    /**
     * Number of columns
     */
    private final byte count;

    /**
     * Bit array of column lock flags, eight columns per byte.
     * <p>
     * Array MUST contain at most 32 items.
     */
    private final byte[] lockFlags;

    public ColumnLocks(final byte count, final byte[] rgfColumnsesLocked) {
        if (rgfColumnsesLocked == null)
            throw new ArgumentNullException("rgfColumnsesLocked");

        // 32 bytes give 256 flag bits, which covers any unsigned byte count up to 255.
        final int maxItems = 32;

        if (rgfColumnsesLocked.length > maxItems)
            throw new ArgumentOutOfRangeException(String.format("rgfColumnsesLocked MUST NOT contain more than %d items", maxItems));

        // The count is masked to its unsigned value, so a count byte of (byte)200 needs at least
        // 25 bytes: 25 * 8 = 200 passes, while 24 * 8 = 192 throws.
        if (rgfColumnsesLocked.length * 8 < (count & 0xFF))
            throw new ArgumentException("Not enough elements in rgfColumnsesLocked array");

        this.count = count;
        // The caller's array is stored as is, not copied, so later writes to it by the caller show
        // through getLockFlags and equality.
        this.lockFlags = rgfColumnsesLocked;
    }

    public byte getCount() {
        return this.count;
    }

    public byte[] getLockFlags() {
        return this.lockFlags;
    }


    public boolean equalsLocks(final ColumnLocks other) {
        if (ReflectionHelper.referenceEquals(this, other))
            return true;

        if (ReflectionHelper.referenceEquals(null, other))
            return false;

        return Casts.unboxAs(count, Casts.BYTE) == Casts.unboxAs(other.count, Casts.BYTE) &&
                ReflectionHelper.areEqual(lockFlags, other.lockFlags);
    }

    @Override
    public boolean equals(final Object obj) {
        if (ReflectionHelper.referenceEquals(null, obj))
            return false;

        // Requires the exact runtime type of this instance before the cast that equalsLocks needs.
        if (!ReflectionHelper.getType(obj).isSameType(ReflectionHelper.getType(this)))
            return false;

        return equalsLocks((ColumnLocks) obj);
    }

    @Override
    public int hashCode() {
        return ByteHelper.hashCodeOf(count) * 397 ^ lockFlags.hashCode();
    }
}
