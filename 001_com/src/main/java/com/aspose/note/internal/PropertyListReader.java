/*
 * Parses a property set from a ParseContext: up to three id streams, then a property list whose
 * headers are all read before any values. Values are decoded by header type, and types 16 and 17
 * recurse into nested property lists, so sets can nest to any depth. The chunk reference passed to
 * readBlock and create is not used, and reading starts at the context's current position.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class PropertyListReader implements ObjectFactory
{
    public ObjectSpaceObjectPropSet readBlock(ParseContext context, FileChunkReference chunkRef)
    {
        return readPropertyList(context);
    }
    
    public ObjectSpaceObjectPropSet readPropertyList(ParseContext context)
    {
        return readPropertySet(context);
    }
    
    protected RecordList readProperties(ParseContext context)
    {
        // The returned RecordList keeps the whole count, but the loop compares only its low 16
        // bits, so a count of 0x00010003 reads three headers.
        int propertiesCount = context.readInt32();
        
        List<PropertyHeader> ids = new List<>();
        for (int i = 0; Casts.truncateInt(Integer.valueOf(i), Casts.UINT16) < Casts.truncateInt(Integer.valueOf(propertiesCount), Casts.UINT16); i++)
        {
            ids.addItem(readPropertyId(context));
        }
        
        List<Property> items = new List<>();
        // Values follow all the headers, in the same order, each sized by its header type. Type 3
        // reads one byte, 4 two bytes, 5 four, 6 eight, and 7 a length-prefixed block. Types 9, 11
        // and 13 read an unsigned 32-bit value. Other types, apart from 16 and 17, carry no data.
        for (PropertyHeader id : ids)
        {
            switch (id.getType())
            {
                case 3:
                    items.addItem(new Property(id, context.readByte()));
                    break;
                case 4:
                    items.addItem(new Property(id, context.readBytesAt(2)));
                    break;
                case 5:
                    items.addItem(new Property(id, context.readBytesAt(4)));
                    break;
                case 6:
                    items.addItem(new Property(id, context.readBytesAt(8)));
                    break;
                case 7:
                    items.addItem(new Property(id, readLengthPrefixedData(context)));
                    break;
                case 9:
                case 11:
                case 13:
                    items.addItem(new Property(id, context.readUInt32()));
                    break;
                case 16:
                    items.addItem(new Property(id, readPropertySetValue(context)));
                    break;
                case 17:
                    items.addItem(new Property(id, readProperties(context)));
                    break;
                default:
                    items.addItem(new Property(id));
                    break;
            }
        }
        
        return new RecordList(propertiesCount, items);
    }
    
    private ObjectSpaceObjectPropSet readPropertySet(ParseContext context)
    {
        ObjectSpaceObjectStream globalIds = readEntry(context);
        ObjectSpaceObjectStream objectIds = null;
        ObjectSpaceObjectStream contextIds = null;
        // The second stream is read only when isOsidStreamNotPresent() is false on the first
        // header. The third is read only when the second exists and its header reports extended
        // streams. The property list follows whatever streams were read.
        if (!globalIds.getHeader().isOsidStreamNotPresent())
        {
            objectIds = readEntry(context);
        }
        
        if (objectIds != null && objectIds.getHeader().isExtendedStreamsPresent())
        {
            contextIds = readEntry(context);
        }
        
        RecordList body = readProperties(context);
        
        return new ObjectSpaceObjectPropSet(globalIds, objectIds, contextIds, body);
    }
    
    private PropertyHeader readPropertyId(ParseContext context)
    {
        // Splits one 4-byte word into a 26-bit id, a 5-bit type and a 1-bit flag, which BitReader
        // reads in that order.
        BitReader reader = new BitReader(context.readBytesAt(4));
        final int id = Casts.truncateToInt(reader.readUnsigned(26), Casts.UINT32);
        final byte type = Casts.truncateToByte(Byte.valueOf(reader.readByteBits(5)), Casts.BYTE);
        final boolean bool = reader.readFlag();
        
        return new PropertyHeader(id, type, bool);
    }
    
    private ObjectArrayProperty readPropertySetValue(ParseContext context)
    {
        final long arraySize = context.readUInt32();
        PropertyHeader elementId = readPropertyId(context);
        // All elements share this one header, and it must be type 17 because each element is read
        // as a property list.
        if (elementId.getType() != 17)
        {
            throw ExceptionFactory.createCorruptedWithMessage("The type of the child property is not correct. The type must be PropertyIdType.PropertySet.");
        }
        
        List<Property> array = new List<>();
        for (int i = 0; i < Casts.truncate(arraySize, Casts.UINT32); i++)
        {
            array.addItem(new Property(elementId, readProperties(context)));
        }
        
        return new ObjectArrayProperty(arraySize, elementId, array);
    }
    
    private LengthPrefixedData readLengthPrefixedData(ParseContext context)
    {
        final long size = context.readUInt32();
        // Sizes of 0x40000000 or more are rejected before any bytes are read, which caps a single
        // value at just under 1 GiB.
        if (Casts.truncate(size, Casts.UINT32) >= Casts.truncate(1_073_741_824L, Casts.UINT32))
        {
            throw ExceptionFactory.createCorruptedWithMessage("The size of data must be less than 0x40000000 for FourBytesOfLengthFollowedByData type.");
        }
        
        byte[] bytes = context.readBytesAt(Casts.truncateLong(Long.valueOf(size), Casts.UINT32));
        
        return new LengthPrefixedData(size, bytes);
    }
    
    private ObjectSpaceObjectStreamHeader readHeader(ParseContext context)
    {
        byte[] bytes = context.readBytesAt(4);
        BitReader reader = new BitReader(bytes);
        // The 4-byte header holds a 24-bit id count, 6 further bits and two flags, read in that
        // order.
        final long count = reader.readUnsigned(24);
        final long unused = reader.readUnsigned(6);
        final boolean moreBytes = reader.readFlag();
        final boolean bit = reader.readFlag();
        
        return new ObjectSpaceObjectStreamHeader(count, unused, moreBytes, bit);
    }
    
    private ObjectSpaceObjectStream readEntry(ParseContext context)
    {
        ObjectSpaceObjectStreamHeader header = readHeader(context);
        List<CompactId> items = new List<>();
        // Reads exactly count compact ids. A count of zero gives an empty stream that still keeps
        // its header.
        for (int i = 0; i < Casts.truncate(header.getCount(), Casts.UINT32); i++)
        {
            items.addItem(context.getNodeId().copy());
        }
        
        return new ObjectSpaceObjectStream(header, items);
    }
    
    @Override
    public Object create(ParseContext context, FileChunkReference chunkRef)
    {
        return readBlock(context, chunkRef);
    }
}
