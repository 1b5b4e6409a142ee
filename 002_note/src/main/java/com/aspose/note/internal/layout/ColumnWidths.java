/*
 * Wraps an array of at most 255 column widths and rejects null or longer arrays at construction.
 * getCount reports the array length as a byte. equalsColumns uses that count to rule out arrays of
 * different length before comparing the widths one by one.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.core.IEquatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

public final class ColumnWidths implements IEquatable<ColumnWidths> {

    /**
     * Width of each column; at most 255 values.
     */
    private final float[] widths;

    /**
     * Initializes a new instance of the ColumnWidths class.
     *
     * @param rgdxColumnMu Arrays of widths
     */
    public ColumnWidths(final float[] rgdxColumnMu) {
        if (rgdxColumnMu == null)
            throw new ArgumentNullException("rgdxColumnMu");

        // 255 is the largest count an unsigned byte can hold; getCount casts the length to byte,
        // so a length of 255 reads back as -1 when taken as signed.
        if (rgdxColumnMu.length > 255)
            throw new ArgumentException("rgdxColumnMu MUST NOT contain more than 255 items", "rgdxColumnMu");

        widths = rgdxColumnMu;
    }

    /**
     * Gets the number of columns
     */
    public byte getCount() {
        return (byte) getWidths().length;
    }

    public float[] getWidths() {
        return widths;
    }

    public boolean equalsColumns(final ColumnWidths other) {
        if (ReflectionHelper.referenceEquals(this, other))
            return true;

        if (ReflectionHelper.referenceEquals(null, other))
            return false;

        if (getCount() != other.getCount())
            return false;

        for (int i = 0; i < widths.length; i++) {
            // Any difference of at least Float.MIN_VALUE, the smallest positive float, counts as
            // unequal, so each width must match exactly; 0.0 and -0.0 still count as equal because
            // their difference is 0.
            if (Math.abs(widths[i] - other.widths[i]) >= Float.MIN_VALUE)
                return false;
        }
        return true;
    }

    @Override
    public boolean equals(final Object obj) {
        // A null result from asType, including for a null obj, makes equals return false without
        // calling equalsColumns.
        final ColumnWidths other = Casts.asType(obj, ColumnWidths.class);

        return other != null && this.equalsColumns(other);
    }

    @Override
    public int hashCode() {
        return widths.hashCode();
    }
}
