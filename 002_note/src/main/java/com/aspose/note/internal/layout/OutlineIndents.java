/*
 * Holds a list of outline indent distances as floats, together with a 24-bit flag field, and
 * builds them from a stored property. fromProperty decodes the byte layout, creates the object
 * through the checked constructor, and then replaces that constructor's flags with the decoded
 * ones. Equality needs the same runtime type, the same array length and element values that differ
 * by no more than Float.MIN_VALUE.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.runtime.Equatable;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.system.collections.BitArray;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class OutlineIndents implements Equatable<OutlineIndents> {
    /**
     * The checked constructor sets this to a new 24-bit array, and fromProperty replaces it with
     * the bits read from the data.
     */
    private BitArray flags;
    private float[] indents;

    /**
     * Rejects null and arrays longer than 255, the most that a single count byte can describe. For
     * example, 256 items throws ArgumentOutOfRangeException, while 255 is accepted.
     */
    public OutlineIndents(float[] indents) {
        if (indents == null){
            throw new ArgumentNullException("rgIndents");
        }
        if (indents.length > 0x000000FF){
            throw new ArgumentOutOfRangeException("rgIndents", "rgIndents MUST NOT contain more than 255 items");
        }
        setIndents(indents);
        setFlags(new BitArray(24));
    }

    public OutlineIndents(byte length, float[] indents) {
        setIndents(indents);
    }

    public byte getIndentCount() {
        // The length is cast to a signed byte, so counts above 127 come back negative: 200 indents
        // gives -56, and masking with 0xFF recovers 200.
        return (byte)this.getIndents().length;
    }

    public BitArray getFlags() {
        return flags;
    }

    private void setFlags(BitArray value) {
        flags = value;
    }

    public float[] getIndents() {
        return indents;
    }

    private void setIndents(float[] value) {
        indents = value;
    }

    public static OutlineIndents createDefault() {
        // Each call builds a new instance with its own four-element array.
        return new OutlineIndents(new float[] { 0.5f, 0f, 0.75f, 0.75f });
    }

    @Override
    public boolean equals(Object obj) {
        if (ReflectionHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ReflectionHelper.referenceEquals(this, obj)) {
            return true;
        }
        // The runtime types must match exactly, so an instance of a subclass never equals a plain
        // OutlineIndents.
        if (!ReflectionHelper.getType(obj).isSameAs(ReflectionHelper.getType(this))) {
            return false;
        }
        return this.isEqualTo((OutlineIndents) obj);
    }

    @Override
    public int hashCode() {
        // Only the length is hashed, since equal instances always share it under the tolerant comparison.
        return getIndents().length;
    }

    public boolean isEqualTo(OutlineIndents other) {
        if (ReflectionHelper.referenceEquals(this, other)) {
            return true;
        }
        if (ReflectionHelper.referenceEquals(null, other)) {
            return false;
        }
        if (this.getIndents().length != other.getIndents().length) {
            return false;
        }
        for (int i = 0; i < this.getIndents().length; i++) {
            // Values count as different once they differ by more than Float.MIN_VALUE, the
            // smallest positive float. For example, 0.5 against 0.75 differs by 0.25 and returns
            // false, while identical floats differ by 0 and pass.
            if (ColorMath.abs(this.getIndents()[i] - other.getIndents()[i]) > Float.MIN_VALUE) {
                return false;
            }
        }

        return true;
    }

    public static OutlineIndents fromProperty(Property property) {
        // Only property id 0x1C12 is accepted. Any other id throws ArgumentException before the
        // data is read.
        if (property.getPropertyType().getId() != 0x1C12 ) {
            throw new ArgumentException("Property of format RgOutlineIndentDistance is expected");
        }

        // The data is read in this order: one count byte, then 24 flag bits, then count floats.
        ByteReader reader = new ByteReader(property.getLengthPrefixedValue().getData());
        byte count = reader.readByte();
        BitArray flags = reader.readBits(24);
        // Masking with 0xFF reads the count as unsigned, so a stored byte of 0xC8 gives 200
        // entries instead of a negative array size.
        float[] indents = new float[count & 0xFF];
        for (int i = 0; i < indents.length; i++) {
            indents[i] = reader.readFloat();
        }

        // The checked constructor installs default flags, and the next line overwrites them with
        // the bits decoded above.
        OutlineIndents result = new OutlineIndents(indents);
        result.setFlags(flags);
        return result;
    }
}
