/*
 * Stores name strings for platform ids 1, 2, 4 and 6, each platform in its own table keyed by
 * language id; other ids and names without text are ignored. Lookups prefer language 1033 and
 * otherwise take whatever value the table enumerates first; getName throws where getDefaultName
 * returns null. getNameRecords pairs each platform 4 name with a platform 1 name of the same
 * language, using the same fallbacks, to build FontDescriptor objects.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.foundation.Utils;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.DictionaryEntry;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.exceptions.InvalidOperationException;

public class NameTable {
    private final Hashtable platform1Names = new Hashtable();
    private final Hashtable platform2Names = new Hashtable();
    private final Hashtable platform4Names = new Hashtable();
    private final Hashtable platform6Names = new Hashtable();

    public void setName(int platformId, int languageId, String name) {
        if (!Utils.hasText(name)) {
            return;
        }

        Hashtable table = getTable(platformId);
        // Unknown platform ids are dropped silently.
        if (table != null) {
            // A later name for the same platform and language replaces the earlier one.
            table.set_Item(languageId, name);
        }
    }

    public String getName(int platformId) {
        String name = getDefaultName(platformId);
        if (name == null) {
            throw new InvalidOperationException("Requested a name string that is not present in the font.");
        }

        return name;
    }

    public String getDefaultName(int platformId) {
        Hashtable table = getTable(platformId);
        if (table == null) {
            return null;
        }

        if (table.size() <= 0) {
            return null;
        }

        String foundItem = (String) table.get_Item(1033);
        if (foundItem == null) {
            foundItem = (String) firstValue(table);
        }

        return foundItem;
    }

    public String getNameById(int platformId, int languageId) {
        Hashtable table = getTable(platformId);
        if (table == null) {
            return null;
        }

        if (table.size() <= 0) {
            return null;
        }

        return Casts.tryCast(table.get_Item(Integer.valueOf(languageId)), String.class);
    }

    /**
     * An unknown platform gives null, while a known platform with no names gives an empty array.
     */
    public String[] getAllNames(int platformId) {
        Hashtable table = getTable(platformId);
        if (table == null) {
            return null;
        }

        String[] result = new String[table.size()];

        int index = 0;

        for (Object item : table.getValues()) {
            result[index] = (String) item;
            index++;
        }

        return result;
    }

    public FontDescriptor[] getNameRecords() {
        Hashtable table4 = getTable(4);
        Hashtable table1 = getTable(1);
        // getTable always returns a table for ids 4 and 1; if either table is empty, no records
        // are built and the result is null rather than an empty array.
        if (table4.size() == 0 || table1.size() == 0) {
            return null;
        }

        FontDescriptor[] result = new FontDescriptor[table4.size()];
        int index = 0;
        for (DictionaryEntry item : (Iterable<DictionaryEntry>) table4) {
            // The family name is looked up by the same language as the platform 4 entry, then by
            // 1033, then as the first value of table1; table1 is not empty here, so the last step
            // always finds an entry.
            String family = (String) table1.get_Item(item.getKey());
            if (family == null) {
                family = (String) table1.get_Item(1033);
            }
            if (family == null) {
                family = (String) firstValue(table1);
            }

            result[index++] = new FontDescriptor(family, (String) item.getValue());
        }

        return result;
    }

    private Hashtable getTable(int platformId) {
        switch (platformId) {
            case 1:
                return platform1Names;
            case 2:
                return platform2Names;
            case 4:
                return platform4Names;
            case 6:
                return platform6Names;
        }

        return null;
    }

    /**
     * Returns the first value in the table's enumeration order, or null for an empty table; which
     * value comes first is not tied to any language.
     */
    private static Object firstValue(Hashtable table) {
        for (Object item : (Iterable) table.getValues()) {
            return item;
        }

        return null;
    }
}
