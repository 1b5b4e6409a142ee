package com.aspose.note.internal.layout;

import com.aspose.note.internal.store.ObjectId;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A list's properties, stored by ListPropertiesWriter, read back by ListPropertiesReader.
 */
class ListPropertiesWriterTest {

    @Test
    void numberedAndRestartFlagsReadBack() {
        ListProperties list = new ListProperties(ObjectId.create());
        list.setNumbered(true);
        list.setRestart(true);
        PropertyStore store = new PropertyStore();
        new ListPropertiesWriter(new ObjectWriter(store, null)).write(list);

        ListProperties read = new ListPropertiesReader(store.getEntries().get_Item(list.getNodeId()), null, ObjectId.EMPTY)
                .readListProperties();

        assertTrue(read.isNumbered());
        assertTrue(read.isRestart());
    }
}
