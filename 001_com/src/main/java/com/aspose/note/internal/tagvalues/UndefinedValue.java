package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 Tiff byte array value.
 
*/
public final class UndefinedValue extends com.aspose.note.internal.tiff.TiffValue {
    
    private byte[] values;
    
    /**
     Initializes a new instance of the {@link UndefinedValue} class.
     
     @param tagId Specifies which tag id to associate with the value
     
    */
    public UndefinedValue(int tagId) {
        super(tagId);
    }
    
    /**
     Gets the values.
     
    */
    public byte[] getValues() {
        return values;
    }
    
    /**
     Sets the values.
     
    */
    public void setValues(byte[] value) {
        values = value;
    }
    
    /**
     Gets an integer representing number of values.
     
    */
    @Override
    public long getCount() {
        // The count is the number of bytes, and it is 0 while no array is set.
        long result = 0L;
        if (values != null) {
            result = Casts.castToLong(values.length, Casts.INT32);
        }
        return result;
    }
    
    /**
     Gets numeric code of the TIFF value type.
     
    */
    @Override
    public int getType() {
        // TIFF type 7 is UNDEFINED, which means raw bytes with one byte per value.
        return 7;
    }
    
    /**
     Raw value for four byte values
     
    */
    @Override
    public long getRawValue() {
        // Up to four bytes fit in the 4-byte field itself, so the result is 0. Longer arrays give
        // their length, e.g. 10 bytes give 10.
        long result = this.getCount();
        if (Casts.castToLong(result, Casts.UINT32) <= 4L) {
            result = 0L;
        }
        return result;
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
        // Null is accepted and clears the array. Any other type is rejected.
        if ((value != null) && !Casts.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }
        values = Casts.cast(value, byte[].class);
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
        // Only arrays longer than four bytes are written here. Shorter ones sit inside the field
        // (see writePayload), so the result is 0.
        if ((values != null) && (values.length > 4)) {
            // write payload  
            dataStream.writeBytes(values);
            result = Casts.castToLong(values.length, Casts.INT32);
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
        // For a count of four or fewer, the bytes are read in place from the field. Otherwise the
        // field holds a 32-bit offset to the bytes.
        if (Casts.castToLong(count, Casts.UINT32) <= 4L) {
            values = new byte[(int) Casts.castToLong(count, Casts.UINT32)];
            dataStream.readBytes(values);
        }
        else {
            // if value is not within the first 4 bytes of the field, then the first 4 bytes gives offset  
            // of the payload  
            dataStream.seek(Casts.convertToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
            // Reads count bytes starting at that offset.
            values = dataStream.readByteArray(count);
        }
    }
    
    @Override
    protected void writePayload(DataStream dataStream, long positionToWrite) {
        // This mirrors readPayload: more than four bytes means only the offset positionToWrite
        // goes into the field.
        if (Casts.castToLong(this.getCount(), Casts.UINT32) > 4L) {
            // write position of the array inside the TIFF field  
            dataStream.writeUInt32(positionToWrite);
        }
        else {
            // write data itself inside the TIFF field  
            if (values != null) {
                dataStream.writeBytes(values);
                // Pads the field to exactly four bytes, e.g. 3 bytes get 1 zero byte. The length
                // here is at most 4 because getCount was at most 4.
                dataStream.writeBytes(new byte[4 - values.length]);
            }
            else {
                // With no array, the field is four zero bytes.
                dataStream.writeBytes(new byte[4]);
            }
        }
    }
    
    @Override
    protected com.aspose.note.internal.tiff.TiffValue createInstance() {
        // The clone keeps the same tag id.
        return new UndefinedValue(getTagId());
    }
    
    @Override
    protected void copyHeaderTo(com.aspose.note.internal.tiff.TiffValue destination) {
        ((UndefinedValue) destination).values = ArrayUtils.cloneByteArray(values);
        super.copyHeaderTo(destination);
    }
}
