package com.aspose.note.internal.icc;

/**
 * A tag of a profile: its table record and, once read, the tag itself.
 */
public class TagEntry {
    private final TagRecord record;
    private Tag tag;

    public TagEntry(TagRecord record) {
        this.record = record;
    }

    public TagRecord getRecord() {
        return record;
    }

    public Tag getTag() {
        return tag;
    }

    /**
     * The tag is null until it is set, and getTag returns null before then.
     */
    public void setTag(Tag value) {
        tag = value;
    }
}
