package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * TiffFloat array tag value.
 */
public final class FloatArrayValue extends ArrayValue {
    /**
     * floats.
     */
    private float[] floats;

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    public FloatArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets the floats.
     *
     * @return The floats.
     */
    public float[] getFloats() {
        return this.floats;
    }

    /**
     * Sets floats.
     *
     * @param value floats.
     */
    public void setFloats(float[] value) {
        this.floats = value;
    }

    /**
     * Gets the size of one element.
     *
     * @return The element size.
     */
    @Override
    public long getElementSize() {
        // Four bytes per element, so exactly one float fits inline.
        return 4;
    }

    /**
     * Gets the byte buffer of the value.
     *
     * @return The buffer.
     */
    @Override
    public ArrayConverter getBuffer() {
        return ArrayConverter.wrap(this.floats);
    }

    /**
     * Gets the type of the tag value.
     *
     * @return The type ID.
     */
    @Override
    public int getType() {
        return 11;
    }

    /**
     * Gets value.
     *
     * @return float array.
     */
    @Override
    public Object getValue() {
        return this.floats;
    }

    /**
     * Sets value.
     *
     * @param value float array.
     */
    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!(Casts.isInstanceOf(value, float[].class))) {
                throw new ArgumentException("Only float array is supported.");
            }
        }
        // Null is accepted; any value that is not a float array throws.
        this.floats = Casts.<float[]>castAs(value, float[].class);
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
        long result = 0;
        // A single float was already written inline, so only two or more are written here.
        if (this.floats != null && this.floats.length > 1) {
            dataStream.writeFloats(this.floats);
            // Bytes written; for example, 3 floats give 12.
            result = Casts.castToLong(Casts.castToLong(Casts.castToLong(this.floats.length, Casts.INT32), Casts.UINT32) * 4, Casts.UINT32);
        }

        return result;
    }

    /**
     * Reads the payload.
     *
     * @param dataStream DataStream.
     * @param length     Number of elements to read.
     */
    @Override
    protected void readPayload(DataStream dataStream, long length) {
        // A count of one is read directly from the field. Any other count treats the field as an
        // offset.
        if (Casts.castToLong(Long.valueOf(length), Casts.UINT32) == 1) {
            this.floats = dataStream.readFloats(1);
        } else {
            dataStream.seek(Casts.unboxToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
            this.floats = dataStream.readFloatArray(length);
        }
    }

    /**
     * Creates an instance of derived type.
     *
     * @return Created instance.
     */
    @Override
    protected TiffValue createInstance() {
        return new FloatArrayValue(this.getTagId());
    }

    /**
     * Copies the tag header to specified instance.
     *
     * @param value Instance.
     */
    @Override
    protected void copyHeaderTo(TiffValue value) {
        ((FloatArrayValue) value).floats = ArrayUtils.copy(this.floats);
        super.copyHeaderTo(value);
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     */
    @Override
    protected void writeInline(DataStream dataStream) {
        dataStream.writeFloats(this.floats);
        // Pads to four bytes: one float needs no padding, and an empty array gets four zero bytes.
        dataStream.writeBytes(new byte[4 - this.floats.length * 4]);
    }
}
