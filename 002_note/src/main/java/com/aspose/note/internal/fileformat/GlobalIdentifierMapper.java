package com.aspose.note.internal.fileformat;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.layout.ExceptionFactory;
import com.aspose.note.internal.store.ObjectId;

import java.util.HashMap;

/**
 * Resolves global identifiers.
 */
public class GlobalIdentifierMapper implements IdentifierResolver {
    /**
     * A dictionary that maps an enclosing section identifier to a global identifier table.
     */
    private final java.util.HashMap<ObjectId, HashMap<Long, Guid>> tablesByIdentifier;

    /**
     * Table for the section being read; created on demand so registrations always have a target.
     */
    private java.util.HashMap<Long, Guid> currentTable;

    /**
     * Table of the referenced section; may stay null when that section was never selected as
     * current.
     */
    private java.util.HashMap<Long, Guid> referencedTable;


    public GlobalIdentifierMapper() {
        // initialize fields
        this.tablesByIdentifier = new java.util.HashMap<ObjectId, HashMap<Long, Guid>>();
    }

    /**
     * Selects current and referenced global identifier tables.
     *
     * @param currentSection    The current enclosing section identifier.
     * @param referencedSection The referenced section identifier.
     */
    public final void selectTables(ObjectId currentSection, ObjectId referencedSection) {
        // Selecting a section as current creates its table, which later lets other sections
        // reference it.
        currentTable = this.tablesByIdentifier.get(currentSection);
        if (currentTable == null) {
            currentTable = new HashMap<Long, Guid>();
            this.tablesByIdentifier.put(currentSection, currentTable);
        }
        referencedTable = this.tablesByIdentifier.get(referencedSection);
    }

    /**
     * Registers a global identifier index.
     *
     * @param index The index.
     * @param guid  The globally unique identifier.
     */
    public final void mapIndex(long index, Guid guid) {
        // mapIndex, mapReferencedIndex and resolve all require selectTables to have been called
        // first.
        if (currentTable == null) {
            throw ExceptionFactory.newUnsupportedFormat("Unable to retrieve Global Identifier Table.");
        }

        currentTable.put(index, guid);
    }

    /**
     * Maps the referenced global identifier index to the current global identifier index.
     *
     * @param ref_index     The referenced index.
     * @param current_index The current index.
     */
    public final void mapReferencedIndex(long ref_index, long current_index) {
        if (currentTable == null) {
            throw ExceptionFactory.newUnsupportedFormat("Unable to retrieve Global Identifier Table.");
        }

        if (referencedTable == null) {
            throw ExceptionFactory.newUnsupportedFormat("Unable to retrieve referenced Global Identifier Table.");
        }

        // The referenced index must already be registered; an unknown index is treated as an
        // unsupported format.
        Guid found = referencedTable.get(ref_index);
        Guid guid = found;
        if (found == null) {
            throw ExceptionFactory.newUnsupportedFormat(
                    "Unable to retrieve mapped index from referenced Global Identifier Table.");
        }

        currentTable.put(current_index, guid);
    }

    /**
     * Maps a referenced range of global identifier indexes to the current global identifier index range.
     *
     * @param _referenced_index The first referenced index.
     * @param _count            The count.
     * @param _index            The first current index.
     */
    public final void mapIndexRange(long _referenced_index, long _count, long _index) {
        // indexes and count are unsigned 32-bit values
        for (long i = 0; i < (_count & 0xFFFFFFFFL); i++) {
            // Masking keeps wraparound within 32 bits, e.g. start 0xFFFFFFFF with i = 1 maps index
            // 0.
            mapReferencedIndex((_referenced_index + i) & 0xFFFFFFFFL, (_index + i) & 0xFFFFFFFFL);
        }
    }


    /**
     * Resolves an object identifier.
     *
     * @param oid The object identifier.
     * @return An object identifier.
     */
    @Override
    public final ObjectId resolve(com.aspose.note.internal.binformat.ObjectId oid) {
        if (currentTable == null) {
            throw ExceptionFactory.newUnsupportedFormat("Unable to retrieve Global Identifier Table.");
        }

        // The index must already be registered in the current table; otherwise the format is
        // rejected.
        Guid found = currentTable.get(oid.number);
        Guid guid = found;
        if (found == null) {
            throw ExceptionFactory.newUnsupportedFormat("Unable to retrieve index from Global Identifier Table.");
        }

        // Only the low 8 bits of the revision are kept, so revision 0x1FF becomes 0xFF.
        return new ObjectId(guid, oid.kind & 0xFF);
    }
}
