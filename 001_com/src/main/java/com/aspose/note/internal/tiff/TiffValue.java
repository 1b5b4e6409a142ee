/*
 * Models one TIFF directory entry: a 16-bit tag, a data type, a count, and a payload whose format
 * each subclass defines. readEntry reads the header fields, asks TagValueRegistry for a subclass
 * that matches the type and tag, and lets that subclass read its own payload. write emits the same
 * header fields followed by the subclass's payload. Entries sort by tag number through compareTo,
 * and duplicate relies on createInstance together with copyHeaderTo.
 */
package com.aspose.note.internal.tiff;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.EnumBase;
import com.aspose.note.internal.convert.IntegerParser;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.convert.UInt32Helper;
import com.aspose.note.internal.exceptions.ErrorCodeException;
import com.aspose.note.internal.imageproc.GeometryUtils;
import com.aspose.note.internal.imagingexceptions.ImageProcessingException;
import com.aspose.note.internal.imagingexceptions.UnsupportedImageFormatException;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.tagfactory.TagValueRegistry;
import com.aspose.note.internal.tagvalues.UnknownValue;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.internal.enums.TiffDataTypes;
import com.aspose.note.internal.enums.TiffTagIds;
import com.aspose.note.system.exceptions.ArgumentNullException;

public abstract class TiffValue implements Comparable
{
    /**
     * Not final, because readEntry overwrites it after the registry creates the value and
     * copyHeaderTo sets it on copies.
     */
    private int tag;
    
    protected TiffValue(int tag)
    {
        this.tag = tag;
    }
    
    public abstract long getCount();
        
    public int getTag()
    {
        return this.tag;
    }
    
    /**
     * Applies the same unsigned 16-bit cast that compareTo uses.
     */
    public int getTagId()
    {
        return Casts.castToInt(this.tag, Casts.UINT16);
    }
    
    abstract public int getType();
    
    public long getLongValue()
    {
        return GeometryUtils.padToMultipleOfFour(getRawValue());
    }
    
    public abstract long getRawValue();
    
    public abstract Object getValue();
    public abstract void setValue(Object value);
    
    /**
     * An entry with a count of 0 counts as absent.
     */
    public boolean isPresent()
    {
        return Casts.castToLong(getCount(), Casts.UINT32) > 0L;
    }
    
    /**
     * Tags above 0x8000 count as private; 0x8000 itself does not.
     */
    boolean isPrivate()
    {
        return Casts.toInt32(Integer.valueOf(this.tag), Casts.UINT16) > 0x8000;
    }
    
    /**
     * Reads tag, type and count in that order, so the stream must be at the start of an entry. If
     * the registry has no class for the type and tag, the next 32 bits are read here as the raw
     * value and an UnknownValue is built, with no separate payload read. Any runtime failure
     * becomes ImageProcessingException naming the tag, which is 0 if the tag itself could not be
     * read.
     */
    public static TiffValue readEntry(DataStream dataStream)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException("dataStream");
        }
        
        DataStream reader = dataStream;
        int tag = 0;
        
        try
        {
            tag = reader.readUInt16();
            int dataType = reader.readUInt16();
            long count = reader.readUInt32();
            TiffValue tiffValue = TagValueRegistry.createValue(dataType, tag);
            if(tiffValue == null)
            {
                long rawValue = reader.readUInt32();
                tiffValue = new UnknownValue(dataStream, dataType, tag, count, rawValue);
            }
            
            // Every result gets the tag read from the stream, whatever the registry set.
            tiffValue.tag = tag;
            if (!Casts.isInstance(tiffValue, UnknownValue.class))
            {
                tiffValue.readPayload(dataStream, count);
            }
            
            return tiffValue;
        }
        catch (RuntimeException ex)
        {
            throw new ImageProcessingException(StringHelper.concat(new String[]{"Unable to read values for ",
                    IntegerParser.format(Casts.castToInt(Integer.valueOf(tag), Casts.UINT16)), " tag. Message : ", ex.getMessage()}));
        }
   }

    @Override
    public int compareTo(Object obj)
    {
        if (!Casts.isInstance(obj, TiffValue.class))
        {
            throw new ErrorCodeException("Expected TiffDataType type.");
        }
        
        // Subtracting two values in 0..65535 cannot overflow an int. For example, tag 256 against
        // 257 gives -1, so lower tags sort first.
        return Casts.castToInt(tag, Casts.UINT16) - Casts.castToInt(((TiffValue)obj).tag, Casts.UINT16);
    }
    
    /**
     * createInstance gives a new object of the subclass, and in this class copyHeaderTo copies
     * only the tag.
     */
    public TiffValue duplicate()
    {
        TiffValue duplicate = createInstance();
        this.copyHeaderTo(duplicate);
        return duplicate;
    }
    
    /**
     * Writes tag, type and count before the payload, and passes arrayPosition to writePayload
     * unchanged. Failures become UnsupportedImageFormatException naming the data type.
     */
    public void write(DataStream dataStream, long arrayPosition)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException("dataStream");
        }
        try
        {
            dataStream.writeUInt16(this.tag);
            dataStream.writeUInt16(this.getType());
            dataStream.writeUInt32(this.getCount());
            writePayload(dataStream, arrayPosition);
        }
        catch (RuntimeException ex)
        {
            throw new UnsupportedImageFormatException(StringHelper.concat(new String[]{"Unable to Write values for ",
                    EnumBase.getName(TiffDataTypes.class, this.getType()), " Message : ", ex.getMessage()}));
        }
    }
    
    public abstract long read(DataStream dataStream);
    
    @Override
    public String toString()
    {
        String valueString = null;
        Object val = this.getValue();
        // Array values print as {a, b, c}. Every element but the last is followed by a comma and a
        // space, and the closing brace follows the last element.
        if (Casts.isInstance(val, ArrayConverter.class))
        {
            StringBuilderWrapper sb = new StringBuilderWrapper();
            sb.append('{');
            ArrayConverter arrayConverter = Casts.castTo(val, ArrayConverter.class);
            for (int i = 0; i < arrayConverter.getLength(); i++)
            {
                if (i < arrayConverter.getLength() - 1)
                {
                    sb.appendFormat("{0}, ", new Object[]{arrayConverter.get(i)});
                }
                else
                {
                    sb.append(arrayConverter.get(i));
                    sb.append('}');
                }
            }
            
            valueString = sb.toString();
        }
        else if (this.getValue() != null)
        {
            valueString = this.getValue().toString();
        }
        
        // valueString stays null when getValue returns null.
        return StringHelper.concat(new String[]{"Tag: ", EnumBase.getName(TiffTagIds.class, this.getTagId()), " Type: ",
                EnumBase.getName(TiffDataTypes.class, this.getType()), " Count: ", UInt32Helper.format(this.getCount()), " Value: ", valueString});
    }
    
    protected abstract void readPayload(DataStream dataStream, long MaxStripSize);
    protected abstract void writePayload(DataStream dataStream, long arrayPosition);
    protected abstract TiffValue createInstance();
    
    protected void copyHeaderTo(TiffValue other)
    {
        other.tag = this.tag;
    }
}
