/*
 * Resolves either a node reference or its data blob from a reader.
 */
package com.aspose.note.internal;

interface NodeResolver {
    FileReference resolveNode(FileStreamReader reader);

    BinaryBlob resolveData(FileStreamReader reader);
}
