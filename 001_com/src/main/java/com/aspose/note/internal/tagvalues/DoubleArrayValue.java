package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * TiffDouble array tag value.
 */
public final class DoubleArrayValue extends ArrayValue {
    /**
     * doubles.
     */
    private double[] doubles;

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    public DoubleArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets the doubles.
     *
     * @return The doubles
     */
    public double[] getDoubles() {
        return this.doubles;
    }

    /**
     * Sets doubles.
     *
     * @param value The doubles
     */
    public void setDoubles(double[] value) {
        this.doubles = value;
    }

    /**
     * Gets the byte buffer of the value.
     *
     * @return The buffer.
     */
    @Override
    public ArrayConverter getBuffer() {
        return ArrayConverter.wrap(this.doubles);
    }

    /**
     * Gets the type of the tag value.
     *
     * @return The type ID.
     */
    @Override
    public int getType() {
        return 12;
    }

    /**
     * Gets the size of one element.
     *
     * @return The element size.
     */
    @Override
    public long getElementSize() {
        // Eight bytes per element, so any non-empty array exceeds the four-byte field.
        return 8;
    }

    /**
     * Gets value.
     *
     * @return double array.
     */
    @Override
    public Object getValue() {
        return this.doubles;
    }

    /**
     * Sets value.
     *
     * @param value double array.
     */
    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!(Casts.isInstanceOf(value, double[].class))) {
                throw new ArgumentException("Only double array is supported.");
            }
        }
        // Null is accepted; any value that is not a double array throws.
        this.doubles = Casts.<double[]>castAs(value, double[].class);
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
        double[] buffer = this.doubles;
        // A null or empty array is written as one 0.0, so at least 8 bytes are always emitted.
        if (this.doubles == null || this.doubles.length == 0) {
            buffer = new double[]{0};
        }

        dataStream.writeDoubles(buffer);

        // Bytes written; for example, 3 doubles give 24.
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
        // Double data is always out of line, so the field is read as its offset.
        dataStream.seek(Casts.unboxToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
        this.doubles = dataStream.readDoubleArray(length);
    }

    /**
     * Creates an instance of derived type.
     *
     * @return Created instance.
     */
    @Override
    protected TiffValue createInstance() {
        return new DoubleArrayValue(this.getTagId());
    }

    /**
     * Copies the tag header to specified instance.
     *
     * @param value Instance.
     */
    @Override
    protected void copyHeaderTo(TiffValue value) {
        ((DoubleArrayValue) value).doubles = ArrayUtils.copy(this.doubles);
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
}
