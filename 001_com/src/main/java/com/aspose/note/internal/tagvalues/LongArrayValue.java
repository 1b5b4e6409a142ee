package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * long array tag value.
 */
public final class LongArrayValue extends ArrayValue {
    /**
     * longs.
     */
    private long[] longs;

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    public LongArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets the longs.
     *
     * @return The longs.
     */
    public long[] getLongs() {
        return this.longs;
    }

    /**
     * Sets longs.
     *
     * @param value The longs.
     */
    public void setLongs(long[] value) {
        this.longs = value;
    }

    /**
     * Gets the byte buffer of the value.
     *
     * @return The buffer.
     */
    @Override
    public ArrayConverter getBuffer() {
        return ArrayConverter.wrap(this.longs);
    }

    /**
     * Gets the size of one element.
     *
     * @return The element size.
     */
    @Override
    public long getElementSize() {
        // Four bytes per element, matching the 32-bit TIFF LONG; the Java long holds its unsigned
        // range.
        return 4;
    }

    /**
     * Gets the type of the tag value.
     *
     * @return The type ID.
     */
    @Override
    public int getType() {
        return 4;
    }

    /**
     * Gets value.
     *
     * @return uint array.
     */
    @Override
    public Object getValue() {
        return this.longs;
    }

    /**
     * Sets value.
     *
     * @param value uint array.
     */
    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!(Casts.isInstanceOf(value, long[].class))) {
                throw new ArgumentException("Only uint array is supported.");
            }
        }
        // Null is accepted; any value that is not a long array throws.
        this.longs = Casts.<long[]>castAs(value, long[].class);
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
        // A single value was already written inline, so only two or more are written here.
        if (this.longs != null && this.longs.length > 1) {
            dataStream.writeLongs(this.longs);
            // Bytes written; for example, 3 values give 12.
            result = Casts.castToLong(Casts.castToLong(Casts.castToLong(this.longs.length, Casts.INT32), Casts.UINT32) * 4, Casts.UINT32);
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
            this.longs = dataStream.readLongs(1);
        } else {
            dataStream.seek(Casts.unboxToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
            this.longs = dataStream.readLongArray(length);
        }
    }

    /**
     * Creates an instance of derived type.
     *
     * @return Created instance.
     */
    @Override
    protected TiffValue createInstance() {
        return new LongArrayValue(this.getTagId());
    }

    /**
     * Copies the tag header to specified instance.
     *
     * @param value Instance.
     */
    @Override
    protected void copyHeaderTo(TiffValue value) {
        ((LongArrayValue) value).longs = ArrayUtils.copy(this.longs);
        super.copyHeaderTo(value);
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     */
    @Override
    protected void writeInline(DataStream dataStream) {
        dataStream.writeLongs(this.longs);
        // Pads to four bytes: one value needs no padding, and an empty array gets four zero bytes.
        dataStream.writeBytes(new byte[4 - this.longs.length * 4]);
    }
}
