package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.FractionLong;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * Array of the rational tag value.
 */
public final class RationalArrayValue extends ArrayValue {
    /**
     * rationals.
     */
    private FractionLong[] rationals;

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    public RationalArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets the rationals.
     *
     * @return The rationals.
     */
    public FractionLong[] getRationals() {
        return this.rationals;
    }

    /**
     * Sets rationals.
     *
     * @param value The rationals.
     */
    public void setRationals(FractionLong[] value) {
        this.rationals = value;
    }

    /**
     * Gets the byte buffer of the value.
     *
     * @return The buffer.
     */
    @Override
    public ArrayConverter getBuffer() {
        return ArrayConverter.wrap((Object) this.rationals);
    }

    /**
     * Gets the size of one element.
     *
     * @return The element size.
     */
    @Override
    public long getElementSize() {
        // A rational takes 8 bytes, so even a single one exceeds the four-byte field.
        return 8;
    }

    /**
     * Gets the type of the tag value.
     *
     * @return The type ID.
     */
    @Override
    public int getType() {
        return 5;
    }

    /**
     * Gets value.
     *
     * @return TiffRational array.
     */
    @Override
    public Object getValue() {
        return this.rationals;
    }

    /**
     * Sets value.
     *
     * @param value TiffRational array.
     */
    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!(Casts.isInstanceOf(value, FractionLong[].class))) {
                throw new ArgumentException("Only TiffRational array is supported.");
            }
        }
        // Null is accepted; any value that is not a FractionLong array throws.
        this.rationals = Casts.<FractionLong[]>castAs(value, FractionLong[].class);
    }

    /**
     * Writes the buffer.
     *
     * @param dataStream DataStream to write to.
     * @return Number of bytes written.
     */
    @Override
    public long read(DataStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        FractionLong[] buffer = this.rationals;
        // A null or empty array is written as one default fraction, so at least 8 bytes are
        // emitted.
        if (this.rationals == null || this.rationals.length == 0) {
            buffer = new FractionLong[]{new FractionLong()};
        }

        dataStream.writeRationals(buffer);

        // Bytes written; for example, 2 rationals give 16.
        return Casts.castToLong(Casts.castToLong(Casts.castToLong(buffer.length, Casts.INT32), Casts.UINT32) * 8, Casts.UINT32);
    }

    /**
     * Reads the payload.
     *
     * @param dataStream DataStream.
     * @param length     Number of elements to read.
     */
    @Override
    protected void readPayload(DataStream dataStream, long length) {
        // Rational data is always out of line, so the field is read as its offset.
        dataStream.seek(Casts.unboxToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
        this.rationals = dataStream.readRationalArray(length);
    }

    /**
     * Creates an instance of derived type.
     *
     * @return Created instance.
     */
    @Override
    protected TiffValue createInstance() {
        return new RationalArrayValue(this.getTagId());
    }

    /**
     * Copies the tag header to specified instance.
     *
     * @param value Instance.
     */
    @Override
    protected void copyHeaderTo(TiffValue value) {
        ((RationalArrayValue) value).rationals = RationalArrayValue.copyRationals(this.rationals);
        super.copyHeaderTo(value);
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     */
    @Override
    protected void writeInline(DataStream dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies the rationals.
     *
     * @param arr The rationals.
     * @return A new array with the same elements, or null.
     */
    private static FractionLong[] copyRationals(FractionLong[] arr) {
        FractionLong[] result = null;
        // Null stays null, and an empty array gives a new empty array.
        if (arr != null) {
            result = new FractionLong[arr.length];
            for (long i = 0; (Casts.castToLong(i, Casts.UINT32)) < arr.length; i++) {
                // Element references are shared with the source; the FractionLong instances
                // themselves are not duplicated.
                result[(int) i] = arr[(int) i];
            }
        }

        return result;
    }
}
