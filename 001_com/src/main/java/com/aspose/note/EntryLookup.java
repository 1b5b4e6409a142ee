package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper;

interface EntryLookup
{
    NodeReference findEntry(ByteArrayWrapper guid);
}
