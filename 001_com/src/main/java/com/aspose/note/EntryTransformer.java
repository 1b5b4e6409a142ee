/*
 * Turns an opened file stream into its NodeReference, or returns null to skip the file.
 */
package com.aspose.note;

import com.aspose.note.internal.io.ByteStream;

interface EntryTransformer
{
    NodeReference transform(NodeReference entry, ByteStream stream);
}
