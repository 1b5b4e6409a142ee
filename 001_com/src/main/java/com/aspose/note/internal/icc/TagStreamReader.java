/*
 * Parses a profile stream: load rewinds it and reads the fixed header into FileHeader and the tag
 * table into TagEntry records, without reading any tag bodies. getTag finds an entry by signature
 * and, on first request, seeks to its offset, builds the Tag from the type code found there, lets
 * it read itself and caches it on the entry. Every step shares the one BigEndianReader set by
 * load, so getTag on an uncached tag needs load to have run and close not yet called.
 */
package com.aspose.note.internal.icc;

import com.aspose.note.system.collections.ArrayList;

public class TagStreamReader {
    // 'acsp' profile signature
    public static final long MAGIC = 1633907568;

    public TagStreamReader() {
        this.header = new FileHeader();
        this.tags = new ArrayList();
    }

    private BigEndianReader reader = null;
    private FileHeader header = new FileHeader();
    private com.aspose.note.system.collections.ArrayList tags;

    /**
     * Calling load again replaces the reader and rebuilds the tag list, dropping tags cached from
     * the earlier stream.
     */
    public void load(com.aspose.note.internal.io.ByteStream stream) {
        this.reader = new BigEndianReader(stream);
        this.readHeader();
    }

    /**
     * Drops only the reader; the header and cached tags stay readable, but an uncached tag can no
     * longer be loaded.
     */
    public void close() {
        this.reader = null;
    }

    private void readHeader() {
        this.header.size = this.reader.readUInt32();
        this.header.cmmType = this.reader.readUInt32();
        this.header.version = this.reader.readUInt32();
        this.header.deviceClass = (int) this.reader.readUInt32();
        this.header.colorSpace = (int) this.reader.readUInt32();
        this.header.connectionSpace = (int) this.reader.readUInt32();

        this.header.dateTime.year = this.reader.readUInt16();
        this.header.dateTime.month = this.reader.readUInt16();
        this.header.dateTime.day = this.reader.readUInt16();
        this.header.dateTime.hours = this.reader.readUInt16();
        this.header.dateTime.minutes = this.reader.readUInt16();
        this.header.dateTime.seconds = this.reader.readUInt16();

        this.header.signature = this.reader.readUInt32();
        this.header.platform = this.reader.readUInt32() & 0xffffffffL;
        this.header.flags = this.reader.readUInt32() & 0xffffffffL;
        this.header.manufacturer = this.reader.readUInt32();
        this.header.model = this.reader.readUInt32();
        this.header.attributes = this.reader.readUInt64();
        this.header.renderingIntent = (int) this.reader.readUInt32();

        // fixed-point 16.16 values
        this.header.illuminant.x = (this.reader.readUInt32() & 0xffffffffL) / 65536.0F;
        // Unlike readFixed32Array these are not cast to int, so they read as unsigned: 0xFFFF0000
        // gives 65535.0 here, not -1.0.
        this.header.illuminant.y = (this.reader.readUInt32() & 0xffffffffL) / 65536.0F;
        this.header.illuminant.z = (this.reader.readUInt32() & 0xffffffffL) / 65536.0F;

        this.header.creator = this.reader.readUInt32();
        this.header.profileId = this.reader.readBytes(16);
        this.header.reserved = this.reader.readBytes(28);
        // The fields above take 100 bytes plus 28 reserved, so the tag count is read at offset
        // 128; the signature is checked only after all of them are read, so header is filled in
        // even when this throws.
        if (this.header.signature != MAGIC) {
            throw new InvalidHeaderException();
        }

        this.tags.clear();
        // One record is refilled on each pass, and each entry receives record.copy() rather than
        // that shared instance.
        TagRecord record = new TagRecord();
        long count = this.reader.readUInt32();

        // The count is read as unsigned; a count of zero leaves the list empty, and getTag then
        // returns null for every id.
        for (int i = 0; i < (count & 0xffffffffL); ++i) {
            record.signature = (int) this.reader.readUInt32();
            record.offset = this.reader.readUInt32();
            record.size = this.reader.readUInt32();
            this.tags.addItem(new TagEntry(record.copy()));
        }
    }

    /**
     * Returns the first match in table order, so with duplicate signatures the later entries are
     * never reached.
     */
    public Tag getTag(int id) {
        TagEntry found = null;
        java.util.Iterator<Object> iterator = this.tags.iterator();
        while (iterator.hasNext()) {
            TagEntry entry = (TagEntry) iterator.next();
            if (entry.getRecord().signature == id) {
                found = entry;
                break;
            }
        }

        if (found == null) {
            return null;
        }

        // tags are read lazily on first access
        if (found.getTag() == null) {
            this.loadTag(found);
        }

        return found.getTag();
    }

    private void loadTag(TagEntry entry) {
        this.reader.setPosition(entry.getRecord().offset);
        // The first four bytes at the tag's offset are its type code; the position is then reset
        // so tag.read starts at that same code.
        com.aspose.note.internal.icc.Tag tag = com.aspose.note.internal.icc.Tag.create((int) this.reader.readUInt32());
        this.reader.setPosition(entry.getRecord().offset);
        tag.read(this.reader);
        // A2B signatures get (colorSpace, connectionSpace) and B2A the reverse; other signatures,
        // and tags that are not PairTag, get no color spaces.
        switch (entry.getRecord().signature) {
            // 'A2B0', 'A2B1', 'A2B2'
            case 1093812784 :
            case 1093812785 :
            case 1093812786 : {
                if (tag instanceof PairTag) {
                    ((PairTag) tag).setColorSpaces(this.getHeader().colorSpace, this.getHeader().connectionSpace);
                }
                break;
            }
            // 'B2A0', 'B2A1', 'B2A2'
            case 1110589744 :
            case 1110589745 :
            case 1110589746 : {
                if (tag instanceof PairTag) {
                    ((PairTag) tag).setColorSpaces(this.getHeader().connectionSpace, this.getHeader().colorSpace);
                }
                break;
            }
        }

        // Cached only after reading succeeds, so if create or read throws the entry stays empty
        // and the next getTag tries again.
        entry.setTag(tag);
    }

    public FileHeader getHeader() {
        return this.header;
    }
}
