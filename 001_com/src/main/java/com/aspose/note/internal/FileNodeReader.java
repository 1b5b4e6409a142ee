/*
 * Parses one object record from a FileStreamReader in this order: the object header, a JCID read
 * in two parts, a run of object references, an optional property-reference pair, one or two bytes
 * that select a BytesAfterReferencesDescription, and a property set. Every helper reads from the
 * shared reader in sequence, so the call order in buildTable must be kept. A reference is accepted
 * only when the caller's known-id collection contains it. That check decides, for each entry,
 * whether its index is taken as one byte or as a 16-bit value.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;
import com.aspose.note.system.collections.Generic.List;

class FileNodeReader implements TableBuilder
{
    private static final short MARKER_TYPE = 3;

    @Override
    public ObjectRecord buildTable(FileStreamReader reader,
                                   HashSetCollection<BytesAfterReferencesDescription> descriptions,
                                   IGenericCollection<FileReference> knownObjectIds,
                                   IGenericCollection<FileReference> knownPropertyIds)
    {
        ObjectHeader objectHeader = reader.getObjectHeader();
        byte[] jcid = readJcid(reader);
        List<FileReference> references = readObjectIds(reader, knownObjectIds);

        List<GlobalIdPair> propertyReferences = new List<GlobalIdPair>();
        // The byte after the reference list is either MARKER_TYPE or the first key byte. In the
        // marker case, the key byte comes after the property references.
        byte b0 = reader.readByte();
        if (Casts.castToInt32(Byte.valueOf(b0), Casts.BYTE) == MARKER_TYPE)
        {
            propertyReferences = readPropertyRefs(reader, knownPropertyIds);
            b0 = reader.readByte();
        }

        // The key pairs these bytes with the last JCID byte. A one-byte key is tried first. If
        // that misses, a second byte is read and a two-byte key is tried. If both miss, the
        // default description is used, and both bytes have still been consumed.
        BytesAfterReferencesDescription desc = new BytesAfterReferencesDescription(new byte[]{b0}, jcid[jcid.length - 1]);
        if (!descriptions.containsItem(desc))
        {
            desc = new BytesAfterReferencesDescription(new byte[]{b0, reader.readByte()}, jcid[jcid.length - 1]);
            if (!descriptions.containsItem(desc))
                desc = BytesAfterReferencesDescription.createDefault();
        }

        ObjectSpaceObjectPropSet propertySets = new RecordReader().readRecord(reader, reader.readUInt64());
        return new ObjectRecord(objectHeader.getObjectId(), desc, references, propertyReferences, propertySets);
    }

    private byte[] readJcid(FileStreamReader reader)
    {
        final byte[] bytes = new byte[]{-78, 0};
        List bytesList = new List<>();
        byte[] bytes2 = reader.readBytesAt(2L);
        bytesList.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(bytes2)));
        // A first byte of -78 with a zero second byte appends the readBytesAt(3L) result. A first
        // byte of -80 appends readBytesAt(1L). Any other start aborts with an unsupported-format
        // error.
        if (Casts.castToInt32(Byte.valueOf(bytes2[0]), Casts.BYTE) == Casts.castToInt32(Byte.valueOf(bytes[0]), Casts.BYTE)
                && Casts.castToInt32(Byte.valueOf(bytes2[1]), Casts.BYTE) == Casts.castToInt32(Byte.valueOf(bytes[1]), Casts.BYTE))
        {
            bytesList.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(reader.readBytesAt(3L))));
        } else if (Casts.castToInt32(Byte.valueOf(bytes2[0]), Casts.BYTE) == Casts.castToInt32(Byte.valueOf((byte) -80), Casts.BYTE))
        {
            bytesList.addRange(ArrayConverter.toEnumerable(ArrayConverter.wrap(reader.readBytesAt(1L))));
        } else
            throw ExceptionFactory.createUnsupportedFileFormat("Unknown bytes after JCID.");

        return CollectionHelper.toByteArray(bytesList);
    }

    private List<FileReference> readObjectIds(FileStreamReader reader, IGenericCollection<FileReference> knownObjectIds)
    {
        // readObjectId returns null on a zero index and also when neither index encoding is known,
        // so either case ends the list.
        List<FileReference> references = new List<FileReference>();

        FileReference fr;
        do
        {
            fr = readObjectId(reader, knownObjectIds);
            if (fr == null)
                break;

            references.addItem(fr);
        } while (true);

        return references;
    }

    private FileReference readObjectId(FileStreamReader reader, IGenericCollection<FileReference> knownObjectIds)
    {
        // The value is kept so that readUnsignedBits can be called with it before the index is
        // read again as 16 bits.
        long offset = reader.readUInt64();
        short fileRefIndex = Casts.castToInt16(Byte.valueOf(reader.readByte()), Casts.BYTE);
        if (fileRefIndex == 0)
            return null;

        ByteArrayWrapper2 guid = reader.getStream().copy();

        FileReference fr = new FileReference(guid.copy(), fileRefIndex);
        if (knownObjectIds.containsItem(fr))
        {
            return fr;
        }

        // retry with the index stored as a 16-bit value
        reader.readUnsignedBits(offset, 0);
        short wideIndex = reader.readInt16();
        guid = reader.getStream().copy();
        fr = new FileReference(guid.copy(), wideIndex);
        if (knownObjectIds.containsItem(fr))
        {
            return fr;
        }

        // If neither form matched and the one-byte index was 3, readUnsignedBits is called once
        // more with the saved value before null is returned.
        if (fileRefIndex == 3)
        {
            reader.readUnsignedBits(offset, 0);
        }

        return null;
    }

    private List<GlobalIdPair> readPropertyRefs(FileStreamReader reader, IGenericCollection<FileReference> knownPropertyIds)
    {
        List<GlobalIdPair> references = new List<GlobalIdPair>();
        // At most one pair is read, so the returned list holds zero or one element.
        GlobalIdPair pair = readPropertyRef(reader, knownPropertyIds);
        if (pair != null)
            references.addItem(pair);

        return references;
    }

    private GlobalIdPair readPropertyRef(FileStreamReader reader, IGenericCollection<FileReference> knownPropertyIds)
    {
        // With no known property ids, readBytesAt(34L) is called and no pair is produced.
        if (knownPropertyIds.size() == 0)
        {
            reader.readBytesAt(34L);
            return null;
        }

        // Each of the two references is tried with a one-byte index, then with a 16-bit index. If
        // either reference fails both encodings, the whole pair is dropped, even if the first one
        // matched.
        int refsNumber = 2;
        List<FileReference> references = new List<>();
        for (int i = 0; i < refsNumber; i++)
        {
            long offset = reader.readUInt64();
          
            short fileRefIndex = Casts.castToInt16(Byte.valueOf(reader.readByte()), Casts.BYTE);
            ByteArrayWrapper2 guid = reader.getStream().copy();
            FileReference fr = new FileReference(guid.copy(), fileRefIndex);
            if (knownPropertyIds.containsItem(fr))
            {
                references.addItem(fr);
            } else
            {
                reader.readUnsignedBits(offset, 0);
                fileRefIndex = reader.readInt16();
                guid = reader.getStream().copy();
                fr = new FileReference(guid.copy(), fileRefIndex);
                if (!knownPropertyIds.containsItem(fr))
                {
                    return null;
                }

                references.addItem(fr);
            }
        }

        return new GlobalIdPair(references.get_Item(0), references.get_Item(1));
    }
}
