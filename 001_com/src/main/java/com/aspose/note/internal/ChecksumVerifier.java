/*
 * Checks parsed file node lists and referenced structures against values held in a HashStore.
 * checkFileNodeList walks the nodes in order and appends bytes from certain node kinds into one
 * shared buffer. At each node of kind 132 it checks the CRC of everything gathered since the
 * previous check. verifyReferencedStruct reads a referenced byte range through the ParseContext
 * and compares its hash. Both methods report a mismatch by throwing the corrupted-file exception
 * and otherwise return true.
 */
package com.aspose.note.internal;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

class ChecksumVerifier {
    /**
     * Supplies the CRC and hash checks and the stored hashes looked up by chunk reference.
     */
    private final HashStore hashes;

    public ChecksumVerifier(HashStore hashes) {
        this.hashes = hashes;
    }

    public boolean checkFileNodeList(FileNodeList nodes) {
        // Bytes collect across nodes until a kind-132 node checks and clears them, so node order
        // fixes the byte order the CRC covers; bytes gathered after the last such node are not
        // checked.
        List<Byte> buffer = new List<Byte>();
        for (FileNode node : nodes) {
            switch ((int)node.getType().getFileNodeId()) {
                case 45:
                    // A single-byte value is widened into a fixed 4-byte slot with three trailing
                    // zeros, e.g. flags 0x05 becomes 05 00 00 00.
                    buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(new byte[] { ((ObjectDeclarationWithRefCount)node).getFlags(), (byte)0, (byte)0, (byte)0 })));
                    break;

                case 46:
                    // Multi-byte values go in as produced by BitConverter.toBytes, whose width
                    // follows the getter's return type.
                    buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(((ObjectDeclarationWithRefCount2)node).getCountReferences()))));
                    break;

                case 65:
                    buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(new byte[] { ((FlagsPropertyBlock)node).getTypeCode(), (byte)0, (byte)0, (byte)0 })));
                    break;

                case 66:
                    buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(((StylePropertyBlock)node).getRevision()))));
                    break;

                case 132: {
                    ObjectReferenceTable table = ((CompositeProperty)node).getPayload();
                    // Each reference adds its GUID bytes followed by its one-byte index; then each
                    // GUID entry adds its GUID bytes followed by its value bytes. The table's own
                    // CRC field is the expected value and is not itself added.
                    for (ObjectInfoDependencyOverride8 r : table.getReferences()) {
                        buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(r.getGuid().toBytes())));
                        buffer.addItem(r.getIndex());
                    }
                    for (ObjectInfoDependencyOverride32 r : table.getGuids()) {
                        buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(r.getGuid().toBytes())));
                        buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(r.getValue()))));
                    }
                    if (!this.hashes.verifyChecksum(CollectionHelper.toByteArray(buffer), table.getCrc())) {
                        throw ExceptionFactory.createCorruptedWithMessage("The CRC value is not correct for the file node list.");
                    }
                    // Clearing here starts a fresh CRC range for the next kind-132 node.
                    buffer.clear();
                    break;
                }

                case 176:
                    // A group record adds nothing itself; only its children of the listed kinds
                    // contribute bytes, with the same 4-byte widening for single-byte counts.
                    for (FileNode child : ((ObjectGroupRecord)node).getChildren()) {
                        switch ((int)child.getType().getFileNodeId()) {
                            case 114:
                                buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(new byte[] { ((ObjectDeclarationFileDataRefCount)child).getRefCount(), (byte)0, (byte)0, (byte)0 })));
                                break;

                            case 115:
                                buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(((FileDataObjectDeclaration)child).getObjectReferenceCount()))));
                                break;

                            case 164:
                                buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(new byte[] { ((ObjectDeclaration2RefCount)child).getCountReferences(), (byte)0, (byte)0, (byte)0 })));
                                break;

                            case 165:
                                buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(((ObjectDeclarationWithPropSet)child).getCountReferences()))));
                                break;

                            case 196:
                                buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(new byte[] { ((ObjectDeclaration2)child).getRefCount(), (byte)0, (byte)0, (byte)0 })));
                                break;

                            case 197:
                                buffer.addRange(ArrayConverter.toEnumerable(ArrayConverter.boxBytes(BitConverter.toBytes(((BinaryBlobNode)child).getCountReferences()))));
                                break;

                            default:
                                break;
                        }
                    }
                    break;

                default:
                    break;
            }    
        }

        // Reached only when every CRC check passed or none was met, because a mismatch throws.
        return true;
    }

    public boolean verifyReferencedStruct(byte[] data, ParseContext context, FileChunkReference reference) {
        // A stored hash for the reference takes precedence; without one, the caller's data array
        // is used as the expected hash.
        byte[] hash = hashes.loadHash(reference);
        if (hash == null)
            hash = data;

        // An all-zero or empty expected hash skips the read entirely and counts as a pass.
        if (isAllZero(hash))
            return true;

        // The value from readUInt64 is handed back to readUnsignedBits after the read, just as the
        // reference offset is handed over before it, so the struct bytes come from stpRef's offset
        // with cbRef's length.
        long position = context.readUInt64();
        context.readUnsignedBits(reference.getStpRef().getOffset(), 0);
        byte[] structData = context.readBytesAt(reference.getCbRef().getLength());
        context.readUnsignedBits(position, 0);

        if (!hashes.verifyHash(structData, hash))
            throw ExceptionFactory.createCorruptedWithMessage("The MD5 hash is not correct for referenced struct.");

        return true;
    }

    /**
     * Returns false at the first nonzero byte and true for an empty array, since the loop then
     * never runs.
     */
    private static boolean isAllZero(byte[] data) {
        for (byte b : data)
            if (Casts.toInt(Byte.valueOf(b), Casts.BYTE) != 0)
                return false;

        return true;
    }
}
