package com.aspose.note.system.collections.Generic;

import com.aspose.note.system.exceptions.SystemException;

/**
 * The key given to a dictionary's indexer is not present.
 */
public class KeyNotFoundException extends SystemException {
    public KeyNotFoundException() {
        // This is the default message, used by the dictionary indexer when the key is missing.
        super("The given key was not present in the dictionary.");
    }

    public KeyNotFoundException(String message) {
        super(message);
    }
}
