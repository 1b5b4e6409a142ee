package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Alignment and stretch settings for a layout object. Despite the class name, nothing here holds
 * spacing. Equality and hash code cover all five fields.
 */
public class LineSpacing {
    
    // <summary>
    // The horizontal alignment
    // </summary>
    private byte horizontalAlignment;
    
    // <summary>
    // The vertical alignment
    // </summary>
    private byte verticalAlignment;
    
    // <summary>
    // The stretch horizontally
    // </summary>
    private byte stretchHorizontally;
    
    // <summary>
    // The stretch vertically
    // </summary>
    private byte stretchVertically;
    
    // <summary>
    // is image visible
    // </summary>
    private boolean visible;
    
    /**
     * Leaves every byte at 0 and visible false. createDefault differs because it sets visible to
     * true.
     */
    public LineSpacing() {
    }
    
    // <summary>
    // Constructor.
    // </summary>
    // <param name="horizontalAlignment"> The horizontal alignment.</param>
    // <param name="verticalAlignment">   The vertical alignment.
    // </param>
    // <param name="stretchHorizontally"> The stretch horizontally.</param>
    // <param name="stretchVertically">   The stretch vertically.
    // </param>
    // <param name="visible">             is image visible.
    // </param>
    public LineSpacing(byte horizontalAlignment, byte verticalAlignment, byte stretchHorizontally, byte stretchVertically, boolean visible) {
        setHorizontalAlignment(horizontalAlignment);
        setVerticalAlignment(verticalAlignment);
        setStretchHorizontally(stretchHorizontally);
        setStretchVertically(stretchVertically);
        setVisible(visible);
    }
    
    // <summary>
    // Creates the LineSpacing from Horizontal Align.
    // </summary>
    // <param name="horizontalAlignment">The horizontal alignment.
    // </param>
    public static LineSpacing ofHorizontalAlignment(int horizontalAlignment) {
        // Input 0, 1 and 2 become horizontal codes 1, 2 and 3, so an input of 1 yields horizontal
        // 2. All other fields are 0 and visible is true. Any other input throws.
        switch (horizontalAlignment) {
            case 0:
                return new LineSpacing((byte) 1, (byte) 0, (byte) 0, (byte) 0, true);
            case 1:
                return new LineSpacing((byte) 2, (byte) 0, (byte) 0, (byte) 0, true);
            case 2:
                return new LineSpacing((byte) 3, (byte) 0, (byte) 0, (byte) 0, true);
            default:
                throw new ArgumentOutOfRangeException("horizontalAlignment");
        }
    }
    
    // <summary>
    // Get the horizontalalignment.
    // </summary>
    // <param name="alignment">The alignment.
    // </param>
    public static byte toHorizontalValue(int alignment) {
        // Returns 0, 1 and 2 unchanged. Any other value throws, which keeps the result inside the
        // range the switch accepts.
        switch (alignment) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw new ArgumentOutOfRangeException("horizontalAlignment");
        }
    }
    
    // <summary>
    // Gets or sets the horizontal alignment.
    // </summary>
    public byte getHorizontalAlignment() {
        return horizontalAlignment;
    }
    
    public void setHorizontalAlignment(byte value) {
        horizontalAlignment = value;
    }
    
    // <summary>
    // Gets or sets the vertical alignment.
    // </summary>
    public byte getVerticalAlignment() {
        return verticalAlignment;
    }
    
    public void setVerticalAlignment(byte value) {
        verticalAlignment = value;
    }
    
    // <summary>
    // Gets or sets the horizontal stretch.
    // </summary>
    public byte getStretchHorizontally() {
        return stretchHorizontally;
    }
    
    public void setStretchHorizontally(byte value) {
        stretchHorizontally = value;
    }
    
    // <summary>
    // Gets or sets the vertical stretch.
    // </summary>
    public byte getStretchVertically() {
        return stretchVertically;
    }
    
    public void setStretchVertically(byte value) {
        stretchVertically = value;
    }
    
    // <summary>
    // Gets or sets a value indicating whether the visible.
    // </summary>
    public boolean isVisible() {
        return visible;
    }
    
    public void setVisible(boolean value) {
        visible = value;
    }
    
    /**
     * All four alignment bytes are 0 and the result is visible. A no-arg instance has the same
     * bytes but is not equal, because its visible flag is false.
     */
    public static LineSpacing createDefault() {
        return new LineSpacing((byte) 0, (byte) 0, (byte) 0, (byte) 0, true);
    }
    
    /**
     * Horizontal code 4 and vertical 1 with no stretch. ofHorizontalAlignment never produces code
     * 4.
     */
    public static LineSpacing createStretched() {
        return new LineSpacing((byte) 4, (byte) 1, (byte) 0, (byte) 0, true);
    }

    /**
     * The alignment of a new object in its parent (what AttachedFileSerializer and TitleWriter
     * write as the in-parent alignment): createDefault.
     */
    public static LineSpacing defaultInParent() {
        return createDefault();
    }

    /**
     * The alignment of a new object's own content (the self alignment): createStretched.
     */
    public static LineSpacing defaultSelf() {
        return createStretched();
    }
    
    // <summary>
    // Equalses the alignment.
    // </summary>
    // <param name="other">The other.
    // </param>
    protected boolean equalsAlignment(LineSpacing other) {
        // An instance always equals itself. A null argument is never equal.
        if (com.aspose.note.internal.runtime.ReflectionHelper.referenceEquals(this, other)) {
            return true;
        }
        
        if (com.aspose.note.internal.runtime.ReflectionHelper.referenceEquals(null, other)) {
            return false;
        }
        
        return getHorizontalAlignment() == other.getHorizontalAlignment() &&
                getVerticalAlignment() == other.getVerticalAlignment() && getStretchHorizontally() == other.getStretchHorizontally() && getStretchVertically() == other.getStretchVertically() && com.aspose.note.internal.runtime.BooleanParser.areEqual(isVisible(), other.isVisible());
    }
    
    @Override
    public boolean equals(Object obj) {
        if (com.aspose.note.internal.runtime.ReflectionHelper.referenceEquals(null, obj)) {
            return false;
        }
        
        // Runtime types must match exactly, so a subclass instance never equals a base instance
        // with the same fields.
        if (!com.aspose.note.internal.runtime.ReflectionHelper.getType(obj).isSameAs(com.aspose.note.internal.runtime.ReflectionHelper.getType(this))) {
            return false;
        }
        
        return equalsAlignment((LineSpacing) obj);
    }
    
    @Override
    public int hashCode() {
        // Multiply-and-xor over the same five fields that equalsAlignment compares, so equal
        // objects hash equally. The int arithmetic may wrap, which is harmless for a hash.
        int hashCode = 0;
        hashCode = com.aspose.note.internal.runtime.ByteCompareHelper.getHashCode(getHorizontalAlignment());
        hashCode = (hashCode * 397) ^ com.aspose.note.internal.runtime.ByteCompareHelper.getHashCode(getVerticalAlignment());
        hashCode = (hashCode * 397) ^ com.aspose.note.internal.runtime.ByteCompareHelper.getHashCode(getStretchHorizontally());
        hashCode = (hashCode * 397) ^ com.aspose.note.internal.runtime.ByteCompareHelper.getHashCode(getStretchVertically());
        hashCode = (hashCode * 397) ^ com.aspose.note.internal.runtime.BooleanParser.getHashCode(isVisible());
        return hashCode;
    }
    
    // <summary>
    // Create layout alignment model from layout alignment property
    // </summary>
    // <param name="property">Property of type either LayoutAlignmentInParent or LayoutAlignmentSelf
    // </param>
    // <returns>Layout alignment model
    // </returns>
    public static LineSpacing fromProperty(Property property) {
        // Only property ids 7230 and 7300 are accepted. The reader stores 7230 as the alignment
        // and 7300 as the parent alignment.
        if (property.getPropertyType().getId() != 7230 && 
			property.getPropertyType().getId() != 7300) {
            throw new ArgumentException("Property of format LayoutAlignmentInParent either LayoutAlignmentSelf is expected");
        }

        // The value must be a fixed-size number, because the bit fields below are read straight
        // from its bytes.
        if (!property.isFixedSizeNumber()) {
            throw ExceptionFactory.newFileCorrupted("The property has incorrect value.");
        }

        BitReader reader = new BitReader(property.getBytes());
        LineSpacing alignment = new LineSpacing();

        // Fields are read in order from the low bits. The layout is 3 bits horizontal, 1 vertical,
        // 12 skipped, 1 stretch horizontal, 2 skipped, 1 stretch vertical, 11 skipped, and 1 flag,
        // which totals 32 bits.
        alignment.setHorizontalAlignment(reader.readByteBits(3));
        alignment.setVerticalAlignment(reader.readByteBits(1));
        // These skipped bits are consumed only to advance the reader. Reordering or removing any
        // read shifts every later field.
        reader.readByteBits(12);

        alignment.setStretchHorizontally(reader.readByteBits(1));
        reader.readByteBits(2);
        alignment.setStretchVertically(reader.readByteBits(1));

        // These 11 skipped bits bring the reader to the 32nd bit, which holds the flag.
        reader.readByteBits(11);
        alignment.setVisible(!reader.readFlag()); // inverse value is written

        return alignment;
    }

    /** The layout alignment of a horizontal alignment (0 left, 1 centre, 2 right). */
    public static LineSpacing fromAlignment(int alignment) {
        return ofHorizontalAlignment(alignment);
    }

    public static byte toAlignmentValue(int alignment) {
        return toHorizontalValue(alignment);
    }

    /** The horizontal alignment code. */
    public byte getValue() {
        return getHorizontalAlignment();
    }
}
