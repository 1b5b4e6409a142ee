package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericCollection;

/**
 * Reads a group of references and their values from the stream.
 */
interface IElementBuilder {
    /**
     * Reads the group through the given reader, resolving the given references.
     */
    ReferenceGroup resolveWith(FileStreamReader reader, IGenericCollection<FileReference> references);
}
