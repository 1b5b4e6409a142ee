package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Byte array tag value.
 */
public final class ByteArrayValue extends ArrayValue {
    /**
     * bytes.
     */
    private byte[] bytes;

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    public ByteArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets the bytes.
     *
     * @return The bytes.
     */
    public byte[] getBytes() {
        return this.bytes;
    }

    /**
     * Sets bytes.
     *
     * @param value Bytes.
     */
    public void setBytes(byte[] value) {
        this.bytes = value;
    }

    /**
     * Gets the byte buffer of the value.
     *
     * @return The buffer.
     */
    @Override
    public ArrayConverter getBuffer() {
        return ArrayConverter.wrap(this.bytes);
    }

    /**
     * Gets the size of one element.
     *
     * @return The element size.
     */
    @Override
    public long getElementSize() {
        // One byte per element, so the element count is also the byte size.
        return 1;
    }

    /**
     * Gets the type of the tag value.
     *
     * @return The type ID.
     */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * Gets value.
     *
     * @return byte array.
     */
    @Override
    public Object getValue() {
        return this.bytes;
    }

    /**
     * Sets value.
     *
     * @param value byte array.
     */
    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!(Casts.isInstanceOf(value, byte[].class))) {
                throw new ArgumentException("Only byte array is supported.");
            }
        }
        // Null is accepted; any value that is not a byte array throws.
        this.bytes = Casts.<byte[]>castAs(value, byte[].class);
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
        // Only data longer than four bytes lives out of line. Shorter data was written inline, so
        // this returns 0.
        if (this.bytes != null && this.bytes.length > 4) {
            dataStream.writeBytes(this.bytes);
            result = Casts.castToLong(this.bytes.length, Casts.INT32);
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
        // Up to four bytes are read straight from the entry's value field, exactly length of them.
        if (Casts.castToLong(length, Casts.UINT32) <= 4) {
            this.bytes = new byte[(int) Casts.castToLong(length, Casts.UINT32)];
            dataStream.read(this.bytes);
        } else {
            // Otherwise the field holds an offset: seek there, then read length bytes.
            dataStream.seek(Casts.unboxToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
            this.bytes = dataStream.readBytes(length);
        }
    }

    /**
     * Creates an instance of derived type.
     *
     * @return Created instance.
     */
    @Override
    protected TiffValue createInstance() {
        return new ByteArrayValue(this.getTagId());
    }

    /**
     * Copies the tag header to specified instance.
     *
     * @param value Instance.
     */
    @Override
    protected void copyHeaderTo(TiffValue value) {
        ((ByteArrayValue) value).bytes = ArrayUtils.copy(this.bytes);
        super.copyHeaderTo(value);
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     */
    @Override
    protected void writeInline(DataStream dataStream) {
        // writePayload calls this only when rawValue is 0. The rest of the field is zero-filled,
        // so 3 bytes get 1 padding byte.
        dataStream.writeBytes(this.bytes);
        dataStream.writeBytes(new byte[4 - this.bytes.length]);
    }
}
