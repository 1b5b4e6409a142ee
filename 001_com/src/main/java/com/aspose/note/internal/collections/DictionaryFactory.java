package com.aspose.note.internal.collections;

import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.collections.IDictionary;

/**
 * Makes a new empty untyped dictionary.
 */
public class DictionaryFactory {
    protected DictionaryFactory() {
    }

    /**
     * Each call returns a new, empty Hashtable typed as IDictionary.
     */
    public static IDictionary create() {
        return new Hashtable();
    }
}
