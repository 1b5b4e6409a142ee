package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Signed byte array tag value.
 */
public final class SignedByteArrayValue extends ArrayValue {
    /**
     * sbytes.
     */
    private byte[] signedBytes;

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    public SignedByteArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets the sbytes.
     *
     * @return The bytes.
     */
    public byte[] getSignedBytes() {
        return this.signedBytes;
    }

    /**
     * Sets sbytes.
     *
     * @param value sbytes.
     */
    public void setSignedBytes(byte[] value) {
        this.signedBytes = value;
    }

    /**
     * Gets the byte buffer of the value.
     *
     * @return The buffer.
     */
    @Override
    public ArrayConverter getBuffer() {
        return ArrayConverter.wrap(this.signedBytes);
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
        return 6;
    }

    /**
     * Gets value.
     *
     * @return signed byte array.
     */
    @Override
    public Object getValue() {
        return this.signedBytes;
    }

    /**
     * Sets value.
     *
     * @param value signed byte array.
     */
    @Override
    public void setValue(Object value) {
        if (value != null) {
            if (!Casts.isInstanceOf(value, byte[].class)) {
                throw new ArgumentException("Only signed byte array is supported.");
            }
        }
        // Null is accepted; any value that is not a byte array throws.
        this.signedBytes = Casts.<byte[]>castAs(value, byte[].class);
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
        if (this.signedBytes != null && this.signedBytes.length > 4) {
            dataStream.writeSignedBytes(this.signedBytes);
            result = Casts.castToLong(this.signedBytes.length, Casts.INT32);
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
        // Up to four bytes are read straight from the entry's value field.
        if (Casts.castToLong(length, Casts.UINT32) <= 4) {
            this.signedBytes = dataStream.readSignedBytes(length);
        } else {
            // Otherwise the field holds an offset: seek there, then read length bytes.
            dataStream.seek(Casts.unboxToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
            this.signedBytes = dataStream.readSignedBytes(length);
        }
    }

    /**
     * Creates an instance of derived type.
     *
     * @return Created instance.
     */
    @Override
    protected TiffValue createInstance() {
        return new SignedByteArrayValue(this.getTagId());
    }

    /**
     * Copies the tag header to specified instance.
     *
     * @param value Instance.
     */
    @Override
    protected void copyHeaderTo(TiffValue value) {
        ((SignedByteArrayValue) value).signedBytes = ArrayUtils.copySignedBytes(this.signedBytes);
        super.copyHeaderTo(value);
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     */
    @Override
    protected void writeInline(DataStream dataStream) {
        dataStream.writeSignedBytes(this.signedBytes);
        // writePayload calls this only when rawValue is 0. The padding fills the field, so 2 bytes
        // get 2 zero bytes.
        dataStream.writeBytes(new byte[4 - this.signedBytes.length]);
    }
}
