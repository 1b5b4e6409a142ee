package com.aspose.note.system.collections;

import com.aspose.note.system.collections.Generic.IGenericEnumerator;

/**
 * Enumerator over a dictionary's entries.
 */
@SuppressWarnings("rawtypes")
public interface IDictionaryEnumerator extends IGenericEnumerator {
    DictionaryEntry getEntry();

    Object getKey();

    Object getValue();
}
