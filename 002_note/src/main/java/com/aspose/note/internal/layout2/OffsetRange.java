/*
 * A paragraph range that adds a numeric offset to the fields kept by RangeBase; the offset takes
 * part in both equality and the hash.
 */
package com.aspose.note.internal.layout2;

import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.common.HashHelper;
import com.aspose.note.internal.store.ObjectId;

public class OffsetRange extends RangeBase implements Equatable<OffsetRange> {
    private final long offset;

    public OffsetRange(ObjectId paragraphId, long major, long offset, long minor, long startIndex) {
        super(paragraphId, major, minor, startIndex);
        this.offset = offset;
    }

    public final long getOffset() {
        return offset;
    }

    public final boolean sameAs(OffsetRange other) {
        if (!super.sameAs(other)) return false;
        return getOffset() == other.getOffset();
    }

    @Override
    public boolean equals(Object other) {
        if (!super.equals(other)) return false;
        return sameAs((OffsetRange) other);
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the order paragraph id, major, offset, minor, start index; each step
        // multiplies by 397 and XORs in the next hash, and a null paragraph id adds 0.
        return (((((((getParagraphId() != null ? getParagraphId().hashCode() : 0)*397) ^ HashHelper.hashOf(getMajor()))*397) ^ HashHelper.hashOf(getOffset()))*397) ^ HashHelper.hashOf(getMinor()))*397 ^ HashHelper.hashOf(getStartIndex());
    }
}
