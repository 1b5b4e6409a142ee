/*
 * Keeps one index-to-identifier table per revision context and resolves compact ids against the
 * current table. switchTable creates a new empty current table and looks up the referenced
 * context's table. mapEntry and copyEntries copy entries from that referenced table, while
 * addEntry writes straight into the current one. addEntry, mapEntry, copyEntries and resolve throw
 * an unsupported-format error when a table or index they need is missing.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.Dictionary;

class RevisionGlobalIdTable implements StreamResolver {
    private final Dictionary<ObjectHandle, Dictionary<Long, ByteArrayWrapper2>> tablesByContext = new Dictionary<ObjectHandle, Dictionary<Long, ByteArrayWrapper2>>();
    private Dictionary<Long, ByteArrayWrapper2> currentTable;
    private Dictionary<Long, ByteArrayWrapper2> referencedTable;

    public void switchTable(ObjectHandle context, ObjectHandle referenced) {
        // A new table is made on every switch, so entries carry over from other contexts only
        // through mapEntry or copyEntries.
        currentTable = new Dictionary<Long, ByteArrayWrapper2>();
        tablesByContext.addItem(context, currentTable);
        Dictionary[] temp_out = new Dictionary[]{referencedTable};
        tablesByContext.tryGetValue(referenced, temp_out);
        referencedTable = temp_out[0];
    }

    public void addEntry(long index, ByteArrayWrapper2 guid) {
        if (currentTable == null) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unable to retrieve Global Identifier Table.");
        }

        currentTable.set_Item(index, guid.copy());
    }

    public void mapEntry(long index, long written) {
        if (currentTable == null) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unable to retrieve Global Identifier Table.");
        }

        if (referencedTable == null) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unable to retrieve referenced Global Identifier Table.");
        }

        if (!referencedTable.containsKey(index)) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unable to retrieve mapped index from referenced Global Identifier Table.");
        }

        // Copies the referenced entry at index into the current table at written; mapEntry(3, 7)
        // puts referenced entry 3 into slot 7.
        currentTable.set_Item(written, referencedTable.get_Item(index).copy());
    }

    public void copyEntries(long source, long count, long written) {
        // Indices are treated as unsigned 32-bit values.
        for (long i = 0; (i & 0xFFFFFFFFL) < (count & 0xFFFFFFFFL); i++) {
            // copyEntries(10, 3, 20) maps 10 to 20, 11 to 21 and 12 to 22; the masks make
            // 0xFFFFFFFF plus 1 wrap to 0.
            mapEntry((source + i) & 0xFFFFFFFFL, (written + i) & 0xFFFFFFFFL);
        }
    }

    @Override
    public ObjectHandle resolve(CompactId id) {
        if (currentTable == null) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unable to retrieve Global Identifier Table.");
        }

        if (!currentTable.containsKey(id.value)) {
            throw ExceptionFactory.createUnsupportedFileFormat("Unable to retrieve index from Global Identifier Table.");
        }

        ByteArrayWrapper2 guid = currentTable.get_Item(id.value).copy();
        // Only the low 8 bits of typeCode are kept, so a typeCode of -1 becomes 255.
        return new ObjectHandle(guid.copy(), id.typeCode & 0xFF);
    }
}
