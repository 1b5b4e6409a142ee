/*
 * Holds one glyph's advance width and left side bearing, read from or written to a binary stream,
 * with value copies and field-by-field equality.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;
import com.aspose.note.internal.EntryBase;

public class HorizontalMetric extends EntryBase {
    public int advanceWidth;
    public short leftSideBearing;

    public HorizontalMetric() { }

    public HorizontalMetric(int advanceWidth, short leftSideBearing) {
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    public HorizontalMetric(BinaryReader reader) {
        // The width arrives through readUInt32 into an int, and write emits only its low 16 bits.
        advanceWidth = reader.readUInt32();
        leftSideBearing = reader.readInt16();
    }

    public void write(BinaryWriter writer) {
        writer.writeInt16(advanceWidth & 0xFFFF);
        writer.writeInt16(leftSideBearing);
    }

    /**
     * Overwrites both fields of target, which must be non-null.
     */
    public void copyTo(HorizontalMetric target) {
        target.advanceWidth = advanceWidth;
        target.leftSideBearing = leftSideBearing;
    }

    public HorizontalMetric copy() {
        HorizontalMetric horizontalMetric = new HorizontalMetric();
        copyTo(horizontalMetric);
        return horizontalMetric;
    }

    /**
     * clone and Clone both return a fresh copy holding the same two values.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameValues(HorizontalMetric other) {
        return other.advanceWidth == advanceWidth && other.leftSideBearing == leftSideBearing;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof HorizontalMetric))
            return false;

        // Two distinct instances are equal when both the width and the bearing match.
        return sameValues((HorizontalMetric)obj);
    }

    /**
     * Calls first.equals, so a null first argument throws NullPointerException.
     */
    public static boolean isEqual(HorizontalMetric first, HorizontalMetric second) {
        return first.equals(second);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Casts target, so anything other than a HorizontalMetric throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((HorizontalMetric)target);
    }
}
