package com.aspose.note.internal.layout;

import com.aspose.note.internal.binformat.Property;
import com.aspose.note.internal.binformat.PropertyList;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.fileformat.FileData;
import com.aspose.note.internal.fileformat.FileLoader;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.layout5.DocumentSource;
import com.aspose.note.internal.layout5.DocumentWriter;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.system.collections.Generic.List;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads and writes a notebook's table of contents file: the root object (jcid 0x20001 or 0x220001)
 * with its colour (7358), children (7414) and history flag (7710), and one 0x20001 object per
 * child with its ordering id (7353), colour, file name (7531) and id (7572), as ItemGroupBuilder
 * and ItemEntryBuilder read them.
 */
public class RevisionSerializer {
    /**
     * 131073 is 0x20001 and 2228225 is 0x220001, the two jcids the table of contents uses.
     */
    private static final long TOC_OBJECT = 131073L;
    private static final long TOC_ROOT_OBJECT = 2228225L;

    /**
     * The table of contents in the stream (no password); the file's root object must be one.
     */
    public static ItemGroup read(Stream stream) {
        // No password is given.
        FileData data = FileLoader.load(stream, null);
        java.util.List<ObjectId> ids = new java.util.ArrayList<ObjectId>();
        java.util.List<ItemGroup> groups = new java.util.ArrayList<ItemGroup>();
        java.util.Set<ObjectId> childIds = new java.util.HashSet<ObjectId>();
        for (ObjectId id : data.getObjects()) {
            // Objects with no info are skipped.
            ContentNodeInfo info = data.getObjectInfo(id, ObjectId.EMPTY);
            if (info != null && (info.getPosition() == TOC_OBJECT || info.getPosition() == TOC_ROOT_OBJECT)) {
                ItemGroup group = new ItemGroupBuilder(data, info).build();
                ids.add(id);
                groups.add(group);
                // Any group named as a child of another group is excluded from being the root.
                for (ItemEntry entry : group.getItems()) {
                    childIds.add(entry.getNodeId());
                }
            }
        }
        // The root is the first group, in getObjects order, that no group lists as a child. If
        // several qualify, the first wins.
        for (int i = 0; i < groups.size(); i++) {
            if (!childIds.contains(ids.get(i))) {
                return groups.get(i);
            }
        }
        // This is also thrown when the file has no object with either jcid.
        throw ExceptionFactory.newFileCorrupted("The notebook table of contents has no root object.");
    }

    public static void write(OutputStream stream, ItemGroup group) throws IOException {
        PropertyStore store = new PropertyStore();
        ObjectWriter writer = new ObjectWriter(store, group.getLayout());
        List<ObjectId> children = new List<ObjectId>();
        List<Property> properties = new List<Property>();
        // Colour and child count are written before the children's entries. Each child's own entry
        // is written inside the loop.
        properties.addItem(PropertyFactory.createColor(7358, group.getColor(), Color2.EMPTY));
        properties.addItem(PropertyFactory.createCount(7414, group.getItems().size()));
        for (ItemEntry entry : group.getItems()) {
            children.addItem(entry.getNodeId());
            writeEntry(writer, entry);
        }
        properties.addItem(PropertyFactory.createBoolean(7710, group.isEnabled()));
        // The root is always written with 0x20001, so a root read as 0x220001 comes back as
        // 0x20001.
        writer.putEntry(new PropertyList(properties), group.getNodeId(), TOC_OBJECT, children);
        writer.putOffset(group.getNodeId(), 1L);
        DocumentWriter.write(stream, new DocumentSource(group.getLayout(), store));
    }

    private static void writeEntry(ObjectWriter writer, ItemEntry entry) {
        List<Property> properties = new List<Property>();
        // The ordering id is taken from getType.
        properties.addItem(PropertyFactory.createInt32(7353, entry.getType()));
        properties.addItem(PropertyFactory.createColor(7358, entry.getColor(), Color2.EMPTY));
        // A missing file name or id is left out rather than written empty.
        if (entry.getText() != null) {
            properties.addItem(PropertyFactory.createUnicodeString(7531, entry.getText()));
        }
        if (entry.getData() != null) {
            properties.addItem(PropertyFactory.createBlob(7572, entry.getData()));
        }
        writer.putEntry(new PropertyList(properties), entry.getNodeId(), TOC_OBJECT);
    }
}
