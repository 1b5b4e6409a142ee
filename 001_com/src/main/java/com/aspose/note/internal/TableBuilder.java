/*
 * Contract for building an ObjectRecord from a FileStreamReader, a set of
 * BytesAfterReferencesDescription values and two FileReference collections.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericCollection;

interface TableBuilder {
    ObjectRecord buildTable(FileStreamReader source, HashSetCollection<BytesAfterReferencesDescription> existing, IGenericCollection<FileReference> chunks, IGenericCollection<FileReference> offsets);
}
