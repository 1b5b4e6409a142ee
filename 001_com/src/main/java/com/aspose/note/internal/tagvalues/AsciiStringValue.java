package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.tiff.TiffValue;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * ASCII string tag value.
 */
public final class AsciiStringValue extends TiffValue {
    /**
     * text.
     */
    private String text;

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    public AsciiStringValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets text.
     *
     * @return Text.
     */
    public String getText() {
        return this.text;
    }

    /**
     * Sets text.
     *
     * @param value Text.
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the length of the tag value in elements, including the terminating null.
     *
     * @return Length.
     */
    @Override
    public long getCount() {
        // Starts at 1 for the terminating zero byte, so a null text still counts one element.
        long count = 1;
        if (this.text != null) {
            // Counts Latin-1 bytes, so "abcd" gives 5: four characters plus the terminator.
            count = Casts.castToLong(Casts.castToLong(count, Casts.UINT32)
                    + Casts.castToLong(Casts.castToLong(Encoding.getEncoding("Latin1").getByteCount(this.text), Casts.INT32), Casts.UINT32), Casts.UINT32);
        }

        return count;
    }

    /**
     * Gets the type of the tag value.
     *
     * @return The type ID.
     */
    @Override
    public int getType() {
        return 2;
    }

    /**
     * Gets the data length in bytes.
     * Returns 0 if the data fits in 4 bytes.
     *
     * @return Data length.
     */
    @Override
    public long getRawValue() {
        // Up to three characters plus the terminator fit inline. "abc" gives 4 and reports 0;
        // "abcd" gives 5.
        long rawValueDataLength = this.getCount();
        if (Casts.castToLong(rawValueDataLength, Casts.UINT32) <= 4) {
            rawValueDataLength = 0;
        }

        return rawValueDataLength;
    }

    /**
     * Gets value.
     *
     * @return String.
     */
    @Override
    public Object getValue() {
        return this.text;
    }

    /**
     * Sets value.
     *
     * @param value String.
     */
    @Override
    public void setValue(Object value) {
        // Null is accepted and clears the text; any other non-String value throws.
        if (value != null) {
            if (!(Casts.isInstanceOf(value, String.class))) {
                throw new ArgumentException("Only string is supported.");
            }
        }
        this.text = Casts.<String>castAs(value, String.class);
    }

    /**
     * Reads the payload.
     *
     * @param dataStream DataStream.
     * @param length     Number of bytes to read.
     */
    @Override
    protected void readPayload(DataStream dataStream, long length) {
        byte[] bytes = null;

        // A length over four means the field holds an offset to the string data.
        if (Casts.castToLong(length, Casts.UINT32) > 4) {
            dataStream.seek(Casts.unboxToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
            bytes = dataStream.readBytes(length);
        } else {
            // An inline string always occupies the whole four-byte field, so all four bytes are
            // consumed.
            bytes = new byte[4];
            dataStream.read(bytes);
        }

        if (bytes != null) {
            // The length includes the terminator, which is dropped. A length of 0 gives -1 and
            // leaves the text unchanged.
            int size = Casts.castToInt(length, Casts.UINT32) - 1;
            if (size >= 0) {
                this.text = Encoding.getEncoding("Latin1").getString(bytes, 0, size);
            }
        }
    }

    /**
     * Writes the tag value payload.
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
        // Only out-of-line strings are written here and the byte count returned; inline ones go
        // through writePayload, and this returns 0.
        if (Casts.castToLong(this.getCount(), Casts.UINT32) > 4) {
            result = this.writeString(dataStream);
        }
        return result;
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     * @param position   Current position of the data stream.
     */
    @Override
    protected void writePayload(DataStream dataStream, long position) {
        // Uses the same threshold as getRawValue, so the offset is written exactly when
        // out-of-line data exists.
        if (Casts.castToLong(getCount(), Casts.UINT32) > 4) {
            dataStream.writeUInt32(position);
        } else {
            // Inline text is written padded to the full four-byte field.
            this.writeString(dataStream);
        }
    }

    /**
     * Creates an instance of derived type.
     *
     * @return Created instance.
     */
    @Override
    protected TiffValue createInstance() {
        return new AsciiStringValue(this.getTagId());
    }

    /**
     * Copies the tag header to specified instance.
     *
     * @param value Instance.
     */
    @Override
    protected void copyHeaderTo(TiffValue value) {
        ((AsciiStringValue) value).text = this.text;
        super.copyHeaderTo(value);
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     * @return Number of bytes written.
     */
    private long writeString(DataStream dataStream) {
        long result = 0;
        if (this.text != null) {
            byte[] src = Encoding.getEncoding("Latin1").getBytes(this.text);
            dataStream.writeBytes(src);
            // at least one zero byte terminates the string; short strings are padded to 4 bytes
            int padding = IntMath.max(1, 4 - src.length);

            dataStream.writeBytes(new byte[padding]);
            // For long texts this equals getCount: "abcd" gives 4 + 1 = 5. Short texts give 4, as
            // "ab" gives 2 + 2.
            result = Casts.castToLong(Casts.castToLong(Casts.castToLong(src.length, Casts.INT32), Casts.UINT32)
                    + Casts.castToLong(Casts.castToLong(padding, Casts.INT32), Casts.UINT32), Casts.UINT32);
        } else {
            // A null text is written as four zero bytes, matching its count of 1, which fits
            // inline.
            dataStream.writeBytes(new byte[4]);
            result = 4;
        }

        return result;
    }
}
