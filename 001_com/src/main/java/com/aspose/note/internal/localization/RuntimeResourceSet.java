package com.aspose.note.internal.localization;

import com.aspose.note.internal.io.ByteStream;

/**
 * The resource set a resource manager makes by default; see ResourceSet.
 */
public class RuntimeResourceSet extends ResourceSet {
    /**
     * Reads the whole stream now; a null stream fails with ArgumentNullException.
     */
    public RuntimeResourceSet(ByteStream stream) {
        super(stream);
    }
}
