/*
 * A paragraph range that adds an end ObjectId to the paragraph id, major, minor and start index
 * kept by RangeBase. Equality adds the end id to the base comparison, and hashing mixes all five
 * values.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.common.HashHelper;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.store.ObjectId;

public class LinkedRange extends RangeBase implements Equatable<LinkedRange> {
    private final ObjectId end;

    public LinkedRange(ObjectId paragraphId, ObjectId end, long major, long minor, long startIndex) {
        super(paragraphId, major, minor, startIndex);
        this.end = end;
    }

    public final ObjectId getEnd() {
        return end;
    }

    public final boolean sameAs(LinkedRange other) {
        // The base comparison runs first, and only if it passes is the end id compared with a
        // null-aware helper.
        if (!super.sameAs(other))
            return false;
        return ReflectionHelper.areEqual(getEnd(), other.getEnd());
    }

    @Override
    public boolean equals(Object other) {
        if (ReflectionHelper.referenceEquals(null, other))
            return false;
        if (ReflectionHelper.getType(other) != ReflectionHelper.getType(this)) return false;
        return sameAs((LinkedRange) other);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 397 and XORs in the next field, in the order
        // paragraph id, end, major, minor, start index; a null id adds 0.
        return (((((((getParagraphId() != null ? getParagraphId().hashCode() : 0)*397) ^ (getEnd() != null ? getEnd().hashCode() : 0))*397) ^ HashHelper.hashOf(getMajor()))*397) ^ HashHelper.hashOf(getMinor()))*397 ^ HashHelper.hashOf(getStartIndex());
    }
}
