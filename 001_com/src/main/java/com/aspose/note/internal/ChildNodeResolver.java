/*
 * Resolves a FileReference from a reader, either alone or together with a collection passed in for
 * child references.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericCollection;

interface ChildNodeResolver {
    FileReference resolveNodeOnly(FileStreamReader reader);

    FileReference resolveNodeWithChildren(FileStreamReader reader, IGenericCollection<FileReference> children);
}
