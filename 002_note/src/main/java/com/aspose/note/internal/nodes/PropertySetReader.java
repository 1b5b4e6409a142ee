/*
 * Decodes a property set from the current reader position. First come up to three streams of
 * object ids, each opened by a 4-byte header, then a property list whose values may hold further
 * lists and sets. Both read and parse lead to readPropertyTree, and readHeader, readPropertySet
 * and readPropertyId call one another for nested values. Every step advances the one shared
 * reader, so the calls must follow the order the data is laid out in.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.binformat.ObjectId;
import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStream;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStreamHeader;
import com.aspose.note.internal.binformat.ParseContext;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.binformat.PropertySet;
import com.aspose.note.internal.binformat.PropertyType;
import com.aspose.note.internal.binformat.SizedBlob;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.typed.TypedReader;
import com.aspose.note.internal.layout.BitReader;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.system.collections.Generic.List;

public class PropertySetReader implements NodeParser {
    public ObjectSpaceObjectPropSet read(TypedReader reader, ParseContext ignored) {
        return readValue(reader);
    }

    public ObjectSpaceObjectPropSet readValue(TypedReader reader) {
        return readPropertyTree(reader);
    }

    /**
     * Reads a property list: a 16-bit count, then that many 4-byte property ids, then one value
     * per id in the same order, so all ids come before any value. Types 16 and 17 recurse into a
     * nested set or list. Any type not listed gets a Property with no value and reads nothing.
     */
    protected PropertyList readHeader(TypedReader reader) {
        int count = reader.readUInt16();
        List<PropertyType> types = new List<>();
        // Both sides are compared as unsigned 16-bit values, so with a count of 3, ids are read
        // for i = 0, 1 and 2.
        for (int i = 0; Casts.unboxInt(Integer.valueOf(i), Casts.UINT16) < Casts.unboxInt(Integer.valueOf(count), Casts.UINT16); i++)
            types.addItem(readPropertyId(reader));

        List<Property> properties = new List<>();
        for (PropertyType type : types) {
            switch (type.getType()) {
                case 3: {
                    properties.addItem(new Property(type, reader.readByte()));
                }
                break;
                case 4: {
                    properties.addItem(new Property(type, reader.readBytes(2L)));
                }
                break;
                case 5: {
                    properties.addItem(new Property(type, reader.readBytes(4L)));
                }
                break;
                case 6: {
                    properties.addItem(new Property(type, reader.readBytes(8L)));
                }
                break;
                case 7: {
                    properties.addItem(new Property(type, readBinaryData(reader)));
                }
                break;
                case 9:
                case 11:
                case 13: {
                    properties.addItem(new Property(type, reader.readUInt64()));
                }
                break;
                case 16: {
                    properties.addItem(new Property(type, readPropertySet(reader)));
                }
                break;
                case 17: {
                    properties.addItem(new Property(type, readHeader(reader)));
                }
                break;
                default: {
                    properties.addItem(new Property(type));
                }
                break;
            }
        }

        return new PropertyList(count, properties);
    }

    /**
     * The second stream is read only when the first header's osidStreamNotPresent flag is false.
     * The third is read only when that second stream exists and its header sets
     * extendedStreamsPresent. The property list always comes last.
     */
    private ObjectSpaceObjectPropSet readPropertyTree(TypedReader reader) {
        ObjectSpaceObjectStream mainStream = readRefList(reader);
        ObjectSpaceObjectStream oidStream = null;
        ObjectSpaceObjectStream osidStream = null;

        if (!mainStream.getHeader().isOsidStreamNotPresent())
            oidStream = readRefList(reader);

        if (oidStream != null && oidStream.getHeader().isExtendedStreamsPresent())
            osidStream = readRefList(reader);

        PropertyList body = readHeader(reader);
        return new ObjectSpaceObjectPropSet(mainStream, oidStream, osidStream, body);
    }

    /**
     * Splits 4 bytes into a 26-bit index, a 5-bit type and a 1-bit flag. The type is the value
     * that readHeader's switch and readPropertySet's check act on.
     */
    private PropertyType readPropertyId(TypedReader reader) {
        BitReader bits = new BitReader(reader.readBytes(4L));
        int index = Casts.toInt(bits.readBits(26), Casts.UINT32);
        byte type = bits.readBitsAsByte(5);
        boolean boolValue = bits.readFlag();
        return new PropertyType(index, type, boolValue);
    }

    /**
     * Reads a 64-bit size, then one property id that must be of type 17; any other type throws a
     * file-corrupted exception. That one id is shared by size nested property lists, each read
     * with readHeader, so a size of 2 reads two lists.
     */
    private PropertySet readPropertySet(TypedReader reader) {
        long size = reader.readUInt64();
        PropertyType propertyType = readPropertyId(reader);

        if (propertyType.getType() != 17) {
            throw ExceptionFactory.newFileCorrupted(
                    "The type of the child property is not correct. The type must be PropertyIdType.PropertySet.");
        }

        List<Property> properties = new List<>();
        for (int i = 0; i < Casts.toLong(size, Casts.UINT32); i++)
            properties.addItem(new Property(propertyType, readHeader(reader)));

        return new PropertySet(size, propertyType, properties);
    }

    private SizedBlob readBinaryData(TypedReader reader) {
        long size = reader.readUInt64();
        // A size of 0x40000000 or more is rejected as corrupted before any data is read. A size of
        // 16 reads the next 16 bytes.
        if (Casts.toLong(size, Casts.UINT32) >= Casts.toLong(1073741824L, Casts.UINT32)) {
            throw ExceptionFactory.newFileCorrupted(
                    "The size of data must be less than 0x40000000 for FourBytesOfLengthFollowedByData type.");
        }

        byte[] data = reader.readBytes(Casts.unboxLong(Long.valueOf(size), Casts.UINT32));
        return new SizedBlob(size, data);
    }


    private ObjectSpaceObjectStreamHeader readChunkHeader(TypedReader reader) {
        byte[] bytes = reader.readBytes(4L);
        BitReader headerBitReader = new BitReader(bytes);

        // The 4 header bytes hold a 24-bit object count, 6 reserved bits and two flags, 32 bits in
        // all.
        long count = headerBitReader.readBits(24);
        long reserved = headerBitReader.readBits(6);
        boolean extendedStreamsPresent = headerBitReader.readFlag();
        boolean osidStreamNotPresent = headerBitReader.readFlag();

        return new ObjectSpaceObjectStreamHeader(count, reserved, extendedStreamsPresent, osidStreamNotPresent);
    }

    private ObjectSpaceObjectStream readRefList(TypedReader reader) {
        ObjectSpaceObjectStreamHeader header = readChunkHeader(reader);
        List<ObjectId> objects = new List<>();

        // Each of the count entries is an object id taken with readFileNode, and a count of 0
        // gives an empty stream.
        for (int i = 0; i < Casts.toLong(header.getCount(), Casts.UINT32); i++)
            objects.addItem(reader.readFileNode().getValue());

        return new ObjectSpaceObjectStream(header, objects);
    }

    @Override
    public Object parse(TypedReader reader, ParseContext context) {
        return read(reader, context);
    }
}
