package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.binformat.ObjectSpaceObjectPropSet;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStream;
import com.aspose.note.internal.binformat.ObjectSpaceObjectStreamHeader;
import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.binformat.PropertyType;
import com.aspose.note.internal.binformat.SizedBlob;
import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.layout.ContentNodeInfo;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.store.StoreConstants;
import com.aspose.note.system.collections.Generic.List;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A file in the alternative packaging (a storage index, cells, revision manifests and object groups
 * in stream objects) loads through FileLoader into the same header, root object and properties.
 */
class PackagedFileLoadTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private void bytes(byte... b) { out.write(b, 0, b.length); }
    private void guid(Guid g) { bytes(g.toByteArray()); }
    /**
     * One-byte compact number: low bit 1 marks the short form and the value sits above it, so only
     * values below 128 fit.
     */
    private void compact(long v) { bytes((byte) ((v << 1) | 1)); }
    /**
     * n shifted left 3 over low bits 100, then the GUID; n must be below 32 to fit the byte.
     */
    private void id(ObjectId id) { bytes((byte) ((id.getN() << 3) | 4)); guid(id.getGuid()); }
    /**
     * 16-bit start: low bits 00, type in bits 3..8, length from bit 9.
     */
    private void start16(int type, int length) { int h = (type << 3) | (length << 9); bytes((byte) h, (byte) (h >> 8)); }
    /**
     * 32-bit start: low bits 10, type from bit 3, length from bit 17.
     */
    private void start32(int type, int length) { long h = 2 | ((long) type << 3) | ((long) length << 17); bytes((byte) h, (byte) (h >> 8), (byte) (h >> 16), (byte) (h >> 24)); }
    /**
     * One-byte end: low bits 01 and the type from bit 2, so the type must be below 64.
     */
    private void end8(int type) { bytes((byte) (1 | (type << 2))); }
    /**
     * Element header: a type-1 start, the element id, a zero byte, then the element type as a
     * compact number.
     */
    private void element(ObjectId elementId, int type) { start32(1, 0); id(elementId); bytes((byte) 0); compact(type); }

    private void cell(ObjectId mapping, ObjectId revision) {
        element(mapping, 3);
        start16(0x0B, 0); id(revision); end8(1);
    }

    private void group(ObjectId groupId, ObjectId object, byte[]... data) {
        element(groupId, 5);
        start16(0x1D, 0);
        // One declaration per blob, in the same order as the data elements written below.
        for (byte[] d : data) { start16(0x18, 0); id(object); compact(d.length == 4 ? 4 : 1); compact(d.length); compact(0); compact(0); }
        end8(0x1D);
        start16(0x1E, 0);
        for (byte[] d : data) { start16(0x16, 0); compact(0); compact(0); compact(d.length); bytes(d); }
        end8(0x1E);
        end8(1);
    }

    private static byte[] propertySet(Property property) {
        List<Property> list = new List<Property>();
        list.addItem(property);
        ObjectSpaceObjectStream noIds = new ObjectSpaceObjectStream(new ObjectSpaceObjectStreamHeader(0, 0, false, true), new List<com.aspose.note.internal.binformat.ObjectId>());
        return new ObjectSpaceObjectPropSet(noIds, null, null, new PropertyList(list)).toBytes();
    }

    @Test
    void packagedSectionLoads() {
        Guid fileId = Guid.newGuid();
        ObjectId index = ObjectId.create(), headerSpace = ObjectId.create(), space = ObjectId.create();
        ObjectId headerMapping = ObjectId.create(), headerRevision = ObjectId.create(), headerGroup = ObjectId.create();
        ObjectId mapping = ObjectId.create(), revision = ObjectId.create(), objects = ObjectId.create(), page = ObjectId.create();
        byte[] headerProps = propertySet(new Property(new PropertyType(7572, (byte) 7), new SizedBlob(16, fileId.toByteArray())));
        byte[] pageProps = propertySet(new Property(new PropertyType(0x1C24, (byte) 9), 1L));

        // Header: document type, a random GUID, an empty GUID, the file format GUID, then 4 zero
        // bytes.
        guid(StoreConstants.EXPECTED_DOCUMENT_TYPE); guid(Guid.newGuid()); guid(Guid.EMPTY); guid(StoreConstants.EXPECTED_FILE_FORMAT);
        bytes(new byte[4]);
        start32(0x7A, 0); id(index); guid(StoreConstants.BLOB_STORE_GUID);
        start16(0x15, 0); bytes((byte) 0);
        element(index, 1);
        for (ObjectId[] m : new ObjectId[][] {{StoreConstants.ID_COMPOSITE, headerSpace, headerMapping}, {StoreConstants.ID_VERSION_1, space, mapping}}) {
            start16(0x0E, 0); id(m[0]); id(m[1]); id(m[2]); bytes((byte) 0);
        }
        end8(1);
        cell(headerMapping, headerRevision);
        cell(mapping, revision);
        // Only the section revision gets the 0x0A record naming page. The header revision points
        // only at its object group.
        for (ObjectId[] r : new ObjectId[][] {{headerRevision, headerGroup, null}, {revision, objects, page}}) {
            element(ObjectId.create(), 4);
            start16(0x1A, 0); id(r[0]); bytes((byte) 0);
            if (r[2] != null) { start16(0x0A, 0); id(ObjectId.create()); id(r[2]); }
            start16(0x19, 0); id(r[1]);
            end8(1);
        }
        element(headerGroup, 5);
        start16(0x1E, 0); start16(0x16, 0); compact(0); compact(0); compact(headerProps.length); bytes(headerProps); end8(0x1E);
        end8(1);
        // The 4-byte blob 0B 00 06 00, read little-endian, is 0x6000B, the position checked below.
        group(objects, page, new byte[] {0x0B, 0, 6, 0}, pageProps);
        end8(0x15);
        // Closing end for 0x7A: low bits 11 make a two-byte end. 0x7A << 2 = 0x1E8, so the bytes
        // are 0xEB and 0x01.
        bytes((byte) (3 | (0x7A << 2)), (byte) ((0x7A << 2) >> 8));

        FileData data = FileLoader.load(new MemoryStream(out.toByteArray()), null);

        // The root target is the file id stored as a 16-byte blob in the header properties.
        assertEquals(fileId, data.getRoot().getTargetId());
        assertEquals(java.util.List.of(page), java.util.List.copyOf((java.util.Collection<ObjectId>) data.getObjects()));
        ContentNodeInfo node = data.getObjectInfo(page, StoreConstants.NIL_ID);
        assertEquals(0x6000BL, node.getPosition());
        assertEquals(1L, node.getOwner().getProperties().get_Item(0).getValue());
    }
}
