/*
 * Looks up a NodeReference by guid; EntryIndex returns null when no file has that guid.
 */
package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;

interface EntryLookup
{
    NodeReference findEntry(ByteArrayWrapper2 guid);
}
