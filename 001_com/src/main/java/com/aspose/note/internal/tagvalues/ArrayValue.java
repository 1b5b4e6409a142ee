package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.tiff.TiffValue;

/**
 * Array tag value.
 */
public abstract class ArrayValue extends TiffValue {

    /**
     * Gets the byte buffer of the value.
     *
     * @return The buffer.
     */
    public abstract ArrayConverter getBuffer();

    /**
     * Gets the length of the tag value in elements.
     *
     * @return Length.
     */
    @Override
    public final long getCount() {
        // A missing buffer counts as zero elements.
        long length = 0;
        if (this.getBuffer() != null) {
            length = Casts.castToLong(this.getBuffer().getLength(), Casts.INT32);
        }

        return length;
    }

    /**
     * Gets the size of one element.
     *
     * @return The element size.
     */
    public abstract long getElementSize();

    /**
     * Gets the data length in bytes.
     * Returns 0 if the data fits in 4 bytes.
     *
     * @return Data length.
     */
    @Override
    public final long getRawValue() {
        // Byte size of the data. For example, 3 elements of 2 bytes give 6, and 1 element of 4
        // bytes gives 4.
        long rawValueDataLength = Casts.castToLong(Casts.castToLong(this.getElementSize(), Casts.UINT32)
                * Casts.castToLong(this.getCount(), Casts.UINT32), Casts.UINT32);
        // Four bytes or less are stored inline in the entry, so 0 signals that there is no
        // out-of-line data.
        if (Casts.castToLong(rawValueDataLength, Casts.UINT32) <= 4) {
            rawValueDataLength = 0;
        }

        return rawValueDataLength;
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param tagId The tag ID.
     */
    protected ArrayValue(int tagId) {
        super(tagId);
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     * @param position   Current position of the data stream.
     */
    @Override
    protected final void writePayload(DataStream dataStream, long position) {
        // For out-of-line data the entry holds only the offset where that data will be written.
        if (Casts.castToLong(this.getRawValue(), Casts.UINT32) > 0) {
            dataStream.writeUInt32(position);
        } else if (this.getBuffer() == null) {
            // With no data at all, the four-byte field is still filled, here with zeros.
            dataStream.writeInt32(0);
        } else {
            this.writeInline(dataStream);
        }
    }

    /**
     * Writes the tag value payload.
     *
     * @param dataStream DataStream.
     */
    protected abstract void writeInline(DataStream dataStream);
}
