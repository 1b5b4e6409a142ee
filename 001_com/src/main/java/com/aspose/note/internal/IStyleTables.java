package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * The per-object tables gathered while a document is written: entries, formats, flags and
 * offsets.
 */
public interface IStyleTables
{
    IGenericDictionary<ObjectHandle, RevisionEntry> getValueMap();

    IGenericDictionary<ObjectHandle, StoreReferenceInfo> getFormatMap();

    /**
     * Byte values per object, the same shape as the ref-count map the declaration builder takes.
     */
    IGenericDictionary<ObjectHandle, Byte> getFlagMap();

    IGenericDictionary<ObjectHandle, Long> getOffsetMap();
}
