package com.aspose.note.internal;

import com.aspose.note.internal.diagnostics.Preconditions;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.IGenericCollection;

/**
 * Reads object references from a file stream.
 *
 */
class ObjectReferenceReader implements ChildNodeResolver {
    /**
     * Prefix of the short object reference.
     */
    public static final byte[] SHORT_REFERENCE_PREFIX = new byte[] {0x28, 0x4A};

    /**
     * Prefix of the long object reference.
     */
    public static final byte[] LONG_REFERENCE_PREFIX = new byte[] {0x28, 0x4C};

    /**
     * Read just child node.
     *
     * @param reader
     *            The file stream reader.
     * @return The file reference.
     */
    @Override
    public FileReference resolveNodeOnly(FileStreamReader reader) {
        // The marker byte decides the value width: 0x4A means a one-byte value and 0x4C means a
        // 16-bit value. These match the second byte of SHORT_REFERENCE_PREFIX and
        // LONG_REFERENCE_PREFIX.
        byte prefix = Casts.castToByte(Byte.valueOf(reader.readByte()), Casts.BYTE);
        Preconditions.check(prefix == 0x4A || prefix == 0x4C,
                "If accidentally this value is different now, please check the file structure - it may be unsupported.");

        // Read reference value.
        short value = this.readReferenceValue(reader, prefix);

        // Read reference location.
        ByteArrayWrapper2 locationPrefix = reader.getStream().copy();

        // Return read file reference.
        return new FileReference(locationPrefix.copy(), value);
    }

    @Override
    public FileReference resolveNodeWithChildren(FileStreamReader reader, IGenericCollection<FileReference> nodes) {
        // Null means neither candidate reference was found in nodes. In that case the suffix is
        // not read.
        FileReference node = this.readCachedReference(reader, nodes);

        if (node != null) {
            // After a match, the next two bytes must be 5 and then 0.
            byte[] suffix = reader.readBytesAt(2L);
            Preconditions.check(Casts.castToInt(Byte.valueOf(suffix[0]), Casts.BYTE) == 5 && Casts.castToInt(Byte.valueOf(suffix[1]), Casts.BYTE) == 0,
                    "If accidentally this value is different now, please check the file structure - it may be unsupported.");
        }

        return node;
    }

    /**
     * Read reference value from the reader.
     */
    private short readReferenceValue(FileStreamReader reader, byte prefix) {
        switch (prefix) {
        case 0x4A:
            return Casts.castToShort(Byte.valueOf(reader.readByte()), Casts.BYTE);
        case 0x4C:
            return reader.readInt16();
        default:
            throw ExceptionFactory.createUnsupportedFileFormat("Unknown reference marker in OneNote Online file format.");
        }
    }

    /**
     * Read file node from the cached/inlined node.
     *
     * @param reader
     *            The file stream reader.
     * @param nodes
     *            The collection of children file nodes
     * @return The file node or null, if not found.
     */
    private FileReference readCachedReference(FileStreamReader reader, IGenericCollection<FileReference> nodes) {
        // The first candidate uses a one-byte id; it is matched through FileReference equality
        // against nodes.
        long position = reader.readUInt64();
        short iid = Casts.castToShort(Byte.valueOf(reader.readByte()), Casts.BYTE);
        ByteArrayWrapper2 prefix = reader.getStream().copy();
        FileReference refernce = new FileReference(prefix.copy(), iid);
        if (nodes.containsItem(refernce)) {
            return refernce;
        }
        // On a miss, a second candidate is read with a 16-bit id and tried against nodes in the
        // same way.
        reader.readUnsignedBits(position, 0);
        short propId = reader.readInt16();

        ByteArrayWrapper2 trackIdentity = reader.getStream();
        FileReference cachedRef = new FileReference(trackIdentity.copy(), propId);
        if (nodes.containsItem(cachedRef))
            return cachedRef;

        // Neither form matched, so the caller gets null and skips the suffix check.
        return null;
    }
}
