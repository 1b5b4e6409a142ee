package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 Tiff unsigned short array.
 
*/
public final class UnsignedShortArrayValue extends ArrayValue {
    
    /**
     * Values are held as int so the full unsigned 16-bit range, 0 to 65535, fits; a Java short is
     * signed.
     */
    private int[] values;
    
    /**
     Initializes a new instance of the {@link UnsignedShortArrayValue} class.
     Use this constructor to create TIFF_TYPE_USHORT field when saving TIFF file.
     
     @param tagId Specifies which tag id to associate with the value
     
    */
    public UnsignedShortArrayValue(int tagId) {
        super(tagId);
    }
    
    /**
     Gets the values.
     
    */
    public int[] getValues() {
        return values;
    }
    
    /**
     Sets the values.
     
    */
    public void setValues(int[] value) {
        values = value;
    }
    
    /**
     Gets the size required to write a single value.
     
     @return Size in bytes
     
    */
    @Override
    public long getElementSize() {
        return 2L;
    }
    
    @Override
    public ArrayConverter getBuffer() {
        return ArrayConverter.fromInt32Array(values);
    }
    
    /**
     Returns numeric code of the TIFF value type.
     
    */
    @Override
    public int getType() {
        // 3 is the TIFF code for SHORT, an unsigned 16-bit integer.
        return 3;
    }
    
    /**
     Gets the value.
     
    */
    @Override
    public Object getValue() {
        return values;
    }
    
    @Override
    public void setValue(Object value) {
        // Only int arrays are accepted, matching how unsigned shorts are stored; null clears the
        // values.
        if ((value != null) && !Casts.isInstance(value, int[].class)) {
            throw new ArgumentException("Only ushort array is supported.");
        }
        values = Casts.cast(value, int[].class);
    }
    
    /**
     Writes the values that do not fit into the field to the data stream.
     
     @param dataStream Stream to write to
     @return Number of bytes written
     
    */
    @Override
    public long read(DataStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long result = 0L;
        // Up to two values are written inline, so only three or more go to the payload; otherwise
        // 0 is returned.
        if ((values != null) && (values.length > 2)) {
            // write payload  
            dataStream.writeUInt16Array(values);
            // The byte count is length times 2; for example, 5 values give 10.
            result = Casts.castToLong(Casts.castToLong(Casts.castToLong(values.length, Casts.INT32), Casts.UINT32) * 2L, Casts.UINT32);
        }
        return result;
    }
    
    /**
     Reads specific TIFF value data from the current position of the specified stream.
     
     @param dataStream Stream object.
     @param count Number of values.
     
    */
    @Override
    protected void readPayload(DataStream dataStream, long count) {
        // Counts of 0, 1 or 2 fit in the field and are read at the current position without
        // seeking.
        if (Casts.castToLong(count, Casts.UINT32) <= 2L) {
            values = dataStream.readUInt16Array(count);
        }
        else {
            // if value is not within the first 4 bytes of the field, then the first 4 bytes gives offset  
            // of the payload  
            dataStream.seek(Casts.convertToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
            values = dataStream.readUInt16Array(count);
        }
    }
    
    @Override
    protected com.aspose.note.internal.tiff.TiffValue createInstance() {
        return new UnsignedShortArrayValue(getTagId());
    }
    
    @Override
    protected void copyHeaderTo(com.aspose.note.internal.tiff.TiffValue destination) {
        ((UnsignedShortArrayValue) destination).values = ArrayUtils.cloneUInt16Array(values);
        // Base header fields are copied after this class's values.
        super.copyHeaderTo(destination);
    }
    
    /**
     Writes a field value to the specified stream.
     
    */
    @Override
    protected void writeInline(DataStream dataStream) {
        dataStream.writeUInt16Array(values);
        // Pads to the 4-byte field: two values need no padding, one value gets 2 zero bytes, and
        // an empty array gets 4.
        dataStream.writeBytes(new byte[4 - values.length * 2]);
    }
}
