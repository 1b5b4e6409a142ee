/*
 * Contract for building an ObjectList from a FileStreamReader, a parent ReferenceGroup and two
 * FileReference collections.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericCollection;

interface ListBuilder {
    ObjectList buildList(FileStreamReader source, ReferenceGroup parent, IGenericCollection<FileReference> chunks, IGenericCollection<FileReference> offsets);
}
