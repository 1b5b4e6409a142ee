package com.aspose.note.internal;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;

/**
 * An ordered pair of two file references, compared and hashed on both parts.
 */
public class GlobalIdPair {


    /**
     * Gets the first id.
     *
     * @return The first id.
     */
    public FileReference getFirst() {
        return first;
    }

    private void setFirst(FileReference value) {
        this.first = value;
    }

    private FileReference first;

    /**
     * Gets the second id.
     *
     * @return The second id.
     */
    public FileReference getSecond() {
        return second;
    }

    private void setSecond(FileReference value) {
        this.second = value;
    }

    private FileReference second;

    /**
     * Initializes a new instance of the {@link GlobalIdPair} class.
     *
     * @param first  the first
     * @param second the second
     */
    public GlobalIdPair(FileReference first, FileReference second) {
        setFirst(first);
        setSecond(second);
    }

 private boolean equalsPair(GlobalIdPair other) {

    // Both parts must be non-null. Order matters, so (a, b) does not equal (b, a).
    return getFirst().equals(other.getFirst()) && getSecond().equals(other.getSecond());
}

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        // Only an object of exactly this runtime type can be equal.
        if (ObjectUtil.getType(obj).isSameType(ObjectUtil.getType(this))) {
            return equalsPair((GlobalIdPair)obj);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Order-sensitive hash over both parts, which must be non-null.
        return getFirst().hashCode() * 397 ^ getSecond().hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.format("({0}), ({1})", getFirst(), getSecond());
    }
}
