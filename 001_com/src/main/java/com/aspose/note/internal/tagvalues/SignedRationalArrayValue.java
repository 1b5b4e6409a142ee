package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.tiff.Fraction;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 Tiff signed rational array value.
 
*/
public final class SignedRationalArrayValue extends ArrayValue {
    
    /**
     * Null until set or read; each element is an 8-byte rational, so values never fit in the
     * 4-byte field.
     */
    private Fraction[] values;
    
    /**
     Initializes a new instance of the {@link SignedRationalArrayValue} class.
     Use this constructor to create TIFF_TYPE_SRATIONAL field when saving TIFF file.
     
     @param tagId Specifies which tag id to associate with the value
     
    */
    public SignedRationalArrayValue(int tagId) {
        super(tagId);
    }
    
    /**
     Gets the values.
     
    */
    public Fraction[] getValues() {
        return values;
    }
    
    /**
     Sets the values.
     
    */
    public void setValues(Fraction[] value) {
        values = value;
    }
    
    /**
     Gets the value as a raw buffer.
     
    */
    @Override
    public ArrayConverter getBuffer() {
        // Uses the generic object conversion, as there is no primitive overload for fractions.
        return ArrayConverter.fromObject((Object)values);
    }
    
    /**
     Gets the size required to write a single value.
     
     @return Size in bytes
     
    */
    @Override
    public long getElementSize() {
        // Numerator and denominator, 4 bytes each.
        return 8L;
    }
    
    /**
     Returns numeric code of the TIFF value type.
     
    */
    @Override
    public int getType() {
        // 10 is the TIFF code for SRATIONAL.
        return 10;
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
        if ((value != null) && !Casts.isInstance(value, Fraction[].class)) {
            throw new ArgumentException("Only TiffSRational array is supported.");
        }
        values = Casts.cast(value, Fraction[].class);
    }
    
    /**
     Writes the values to the data stream.
     
     @param dataStream Stream to write to
     @return Number of bytes written
     
    */
    @Override
    public long read(DataStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        // if value not set, insert one blank value  
        Fraction[] valuesToWrite = values;
        // Null or empty values are written as one default fraction, so the payload is never empty
        // and the returned size is at least 8.
        if ((values == null) || (values.length == 0)) {
            valuesToWrite = new Fraction[] {new Fraction()};
        }
        dataStream.writeRationalArray(valuesToWrite);
        // The byte count is length times 8 in the unsigned 32-bit range; for example, 2 fractions
        // give 16.
        return Casts.castToLong(Casts.castToLong(Casts.castToLong(valuesToWrite.length, Casts.INT32), Casts.UINT32) * 8L, Casts.UINT32);
    }
    
    /**
     Reads specific TIFF value data from the current position of the specified stream.
     
     @param dataStream Stream object.
     @param count Number of values.
     
    */
    @Override
    protected void readPayload(DataStream dataStream, long count) {
        // the value is not within the first 4 bytes of the field, so the first 4 bytes give the offset  
        // of the payload  
        dataStream.seek(Casts.convertToLong(Long.valueOf(dataStream.readUInt32()), Casts.UINT32), 0);
        // There is no inline branch even for count 1, because a single 8-byte rational already
        // exceeds the field.
        values = dataStream.readSignedRationalArray(count);
    }
    
    @Override
    protected com.aspose.note.internal.tiff.TiffValue createInstance() {
        return new SignedRationalArrayValue(getTagId());
    }
    
    @Override
    protected void copyHeaderTo(com.aspose.note.internal.tiff.TiffValue destination) {
        ((SignedRationalArrayValue) destination).values = copyValues(values);
        super.copyHeaderTo(destination);
    }
    
    @Override
    protected void writeInline(DataStream dataStream) {
        // Always throws, since one element is larger than the 4-byte field.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
    
    /**
     * Builds a new array holding the same Fraction references; null stays null.
     */
    private static Fraction[] copyValues(Fraction[] values) {
        Fraction[] result = null;
        if (values != null) {
            result = new Fraction[values.length];
            // The index is compared as an unsigned 32-bit value against the length.
            for (long i = 0L; Casts.castToLong(i, Casts.UINT32) < values.length; i++) {
                result[(int) i] = values[(int) i];
            }
        }
        return result;
    }
}
