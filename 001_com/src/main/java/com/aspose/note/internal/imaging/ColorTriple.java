package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.EntryBase;

/**
 * Three short color components. Equality compares the components only.
 */
public class ColorTriple extends EntryBase {


    /**
     * Green component
     */
    public short green;

    /**
     * Red component
     */
    public short red;

    /**
     * Blue component
     */
    public short blue;


    /**
     * Initializes a new instance of the {@link ColorTriple} class.
     */
    public ColorTriple() {
        super();
    }

    /**
     * Initializes a new instance of the {@link ColorTriple} class.
     *
     * @param red   The red component.
     * @param green The green component.
     * @param blue  The blue component.
     */
    public ColorTriple(short red, short green, short blue) {
        super();

        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Initializes a new instance of the {@link ColorTriple} class.
     *
     * @param red   The red component.
     * @param green The green component.
     * @param blue  The blue component.
     */
    public ColorTriple(int red, int green, int blue) {
        // Casting narrows each int to short, so values outside the short range wrap.
        this((short) red, (short) green, (short) blue);
    }

    /**
     * Reads color triple from array.
     *
     * @param array Array to read from
     * @param index Index in array, considering each triple as a single entry
     * @return Triple with color components
     */
    public static ColorTriple fromArray(short[] array, int index) {
        // The array holds consecutive red, green, blue triples. Index 2 reads elements 6, 7 and 8.
        int offset = index * 3;
        return new ColorTriple(array[offset], array[offset + 1], array[offset + 2]);
    }

    /**
     * Overwrites all three components of target, which must not be null.
     */
    public void copyTo(ColorTriple target) {
        target.green = this.green;
        target.red = this.red;
        target.blue = this.blue;
    }

    public ColorTriple copy() {
        ColorTriple copy = new ColorTriple();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean componentsEqual(ColorTriple other) {
        return other.green == this.green
                && other.red == this.red
                && other.blue == this.blue;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        // With assertions enabled, a null argument fails here. With them off, the next check
        // returns false.
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ColorTriple))
            return false;
        return componentsEqual((ColorTriple) obj);
    }

    /**
     * value1 must be non-null; value2 may be null and then yields false.
     */
    public static boolean areEqual(ColorTriple value1, ColorTriple value2) {
        return value1.equals(value2);
    }

    /**
     * Like clone, this always returns a new independent copy built by copy.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object x0) {
        copyTo((ColorTriple) x0);
    }

}
