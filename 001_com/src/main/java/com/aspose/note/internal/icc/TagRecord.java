package com.aspose.note.internal.icc;

/**
 * An entry of the tag table of an ICC profile: the tag's signature and where its data lies
 * (offset from the start of the profile, size in bytes).
 */
public class TagRecord {
    public int signature;
    public long offset;
    public long size;

    /**
     * This is a separate record, so changing the copy leaves this one as it is.
     */
    public TagRecord copy() {
        TagRecord result = new TagRecord();
        result.signature = signature;
        result.offset = offset;
        result.size = size;
        return result;
    }
}
