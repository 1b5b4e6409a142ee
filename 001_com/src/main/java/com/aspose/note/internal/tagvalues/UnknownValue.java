/*
 * Holds a TIFF field whose value type has no dedicated class. It keeps the stream, raw type, count
 * and undefined value passed to the constructor, and exposes them through getters and toString.
 * Every value accessor and every read or write override throws NotImplementedException, so such a
 * field can be described but not decoded or saved.
 */
package com.aspose.note.internal.tagvalues;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.enums.TiffDataTypes;
import com.aspose.note.internal.enums.TiffTagIds;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 Represents container for unknown value.
 
*/
public final class UnknownValue extends com.aspose.note.internal.tiff.TiffValue {
    
    private final long undefinedValue;
    
    /**
     * Stored as given and never read from in this class; createInstance hands the same reference
     * to the copy.
     */
    private final DataStream stream;
    
    private final long count;
    
    /**
     * Kept as a plain int; getType passes it through Casts.unboxToInt with UINT16 instead of
     * returning it directly.
     */
    private final int type;
    
    /**
     Initializes a new instance of the {@link UnknownValue} class.
     
     @param stream TIFF value raw data stream.
     @param type TIFF value type.
     @param tagId Tag identifier.
     @param count TIFF count.
     @param undefinedValue Undefined value.
     
    */
    public UnknownValue(DataStream stream, int type, int tagId, long count, long undefinedValue) {
        super(tagId);
        this.stream = stream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }
    
    /**
     Gets the count.
     
    */
    @Override
    public long getCount() {
        return count;
    }
    
    public long getUndefinedValue() {
        return undefinedValue;
    }
    
    /**
     Gets the stream containing the value.
     
    */
    public DataStream getStream() {
        return stream;
    }
    
    /**
     Gets the type of the value.
     
    */
    @Override
    public int getType() {
        return Casts.unboxToInt(Integer.valueOf(type), Casts.UINT16);
    }
    
    /**
     * Throws, like getValue, setValue, read, readPayload and writePayload, so callers must check
     * for this class before asking for data.
     */
    @Override
    public long getRawValue() {
        throw new NotImplementedException();
    }
    
    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }
    
    @Override
    public void setValue(Object value) {
        throw new NotImplementedException();
    }
    
    @Override
    public long read(DataStream dataStream) {
        throw new NotImplementedException();
    }
    
    @Override
    public String toString() {
        // Resolves the tag id and type to names through EnumBase.getName, and prints count and
        // undefinedValue as unsigned 32-bit numbers through UInt32Helper.
        return StringHelper.concat(new String[] {"Tag: ", EnumBase.getName(TiffTagIds.class, getTagId()), " Type: ",
                EnumBase.getName(TiffDataTypes.class, getType()), " Count: ", UInt32Helper.toString(getCount()), " Undefined value: ",
                UInt32Helper.toString(undefinedValue)});
    }
    
    @Override
    protected void readPayload(DataStream dataStream, long count) {
        throw new NotImplementedException();
    }
    
    @Override
    protected void writePayload(DataStream dataStream, long positionToWrite) {
        throw new NotImplementedException();
    }
    
    @Override
    protected com.aspose.note.internal.tiff.TiffValue createInstance() {
        // The copy keeps all four fields, and shares the stream reference with this instance.
        return new UnknownValue(stream, type, getTagId(), count, undefinedValue);
    }
}
