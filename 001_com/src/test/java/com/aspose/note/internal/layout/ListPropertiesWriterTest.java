/*
 * Writes a ListProperties and a ParagraphProperties2 into a PropertyStore with their writers, then
 * reads each back from the store's entries by node id. The second test runs with collapsed false
 * and then true, with the conflict flag set opposite each time. A writer or reader that mixes up
 * the two flags therefore fails one of the rounds.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A list's properties and a page node, stored by their writers and read back by their readers.
 */
class ListPropertiesWriterTest {

    @Test
    void numberedAndRestartFlagsReadBack() {
        ListProperties list = new ListProperties(ObjectId.create());
        list.setNumbered(true);
        // Both flags set checks that each is written, though not that they are kept apart.
        list.setRestart(true);
        PropertyStore store = new PropertyStore();
        new ListPropertiesWriter(new ObjectWriter(store, null)).write(list);

        // The reader takes the stored entry, with null and ObjectId.EMPTY for its other arguments.
        ListProperties read = new ListPropertiesReader(store.getEntries().get_Item(list.getNodeId()), null, ObjectId.EMPTY)
                .readListProperties();

        assertTrue(read.isNumbered());
        assertTrue(read.isRestart());
    }

    @Test
    void aPageNodeKeepsItsCollapsedFlagApartFromTheConflictFlag() {
        for (boolean collapsed : new boolean[]{false, true}) {
            ParagraphProperties2 page = new ParagraphProperties2(ObjectId.create());
            page.setCollapsed(collapsed);
            page.setConflictPage(!collapsed);
            PropertyStore store = new PropertyStore();
            new PageNodeWriter(new ObjectWriter(store, null)).write(page);

            ParagraphProperties2 read = new PageNodeReader(store.getEntries().get_Item(page.getNodeId()), null, ObjectId.EMPTY)
                    .readParagraph();

            assertEquals(collapsed, read.isCollapsed());
            // The flag set by setConflictPage is read back through isUnderline.
            assertEquals(!collapsed, read.isUnderline());
        }
    }
}
