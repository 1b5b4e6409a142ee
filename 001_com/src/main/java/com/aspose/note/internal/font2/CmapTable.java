/*
 * Parses a TrueType cmap table into subtables grouped by platform and encoding, picks one to map
 * characters, and writes a cmap holding only that one. The constructor walks the encoding records,
 * jumps to each subtable and back, and files each supported subtable in the shared subtables map.
 * findBestSubtable ranks the subtables, and mapCharacter, getCharMapTable, addUnicodeSubtable and
 * writeTo all start from its choice, so a change to the ranking changes lookup and output
 * together.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.BinaryReader;
import com.aspose.note.internal.foundation.BinaryWriter;
import com.aspose.note.internal.foundation.SortedIntObjectList;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.system.collections.ArrayList;
import com.aspose.note.system.collections.DictionaryEntry;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**
 * Provides a mapping between chars and glyphs.
 */
public class CmapTable extends SerializableTable {

    /**
     * Size of the version and count fields ahead of the encoding records; writeTo adds it to every
     * subtable offset.
     */
    private static final int HEADER_SIZE = 4;

    public static final int PLATFORM_UNICODE = 0;
    public static final int PLATFORM_MACINTOSH = 1;
    public static final int PLATFORM_WINDOWS = 3;

    public static final int ENCODING_WINDOWS_SYMBOL = 0;
    public static final int ENCODING_WINDOWS_UNICODE = 1;

    public static final int FORMAT_TRIMMED_ARRAY = 10;
    public static final int FORMAT_BYTE_ENCODING = 0;
    public static final int FORMAT_1 = 1;
    public static final int FORMAT_HIGH_BYTE_MAPPING = 2;
    public static final int FORMAT_3 = 3;
    public static final int FORMAT_SEGMENT_MAPPING = 4;
    public static final int FORMAT_5 = 5;

    public static final int VALUE_20 = 20;
    public static final int VALUE_25 = 25;

    public static final int LANGUAGE_ENGLISH_US = 0x0409;
    public static final int LANGUAGE_NONE = 0;

    public static final String TABLE_TAG = "cmap";
    public static final String TAG = TABLE_TAG;

    /**
     * Keys take the form platform_encoding, such as "3_1" for platform 3, encoding 1.
     */
    private String keyFormat = "{0}_{1}";
    /**
     * Maps each key to an ArrayList of SubtableRecord in read order, so two subtables under one
     * platform and encoding are both kept.
     */
    private Hashtable subtables = new Hashtable();

    public CmapTable(BinaryReader reader) {
        // Subtable offsets in the encoding records count from the table start, so that position is
        // saved before anything else is read.
        int start = (int)reader.getStream().getPosition();

        // Only version 0 is accepted; the low 16 bits of the value read are compared.
        if ((reader.readUInt32() & 0xFFFF) != 0) {
            throw new InvalidOperationException("Unexpected cmap table version.");
        }

        int numberOfTables = reader.readUInt32() & 0xFFFF;
        for (int i = 0; i < numberOfTables; i++) {
            int platformID = reader.readUInt32() & 0xFFFF;
            int encodingID = reader.readUInt32() & 0xFFFF;
            int offset = reader.readInt32();

            // Position just after this encoding record, restored at the end of the loop so the
            // next record is read in sequence after the jump to the subtable.
            int endOfTableHeaderOffset = (int)reader.getStream().getPosition();

            reader.getStream().setPosition(start + offset);
            int format = reader.readUInt32() & 0xFFFF;

            if ((format & 0xFFFF) > 6) {
                // Skip the extra header field of the newer formats.
                reader.readUInt32();
            }

            com.aspose.note.internal.cmap.CmapSubtable cmapSubtable = null;
            // Only formats 2, 4, 6 and 10 are read; any other format leaves cmapSubtable null and
            // the record is passed over without error.
            switch (format) {
                case FORMAT_HIGH_BYTE_MAPPING:
                    cmapSubtable = new com.aspose.note.internal.cmap.CmapSubtableFormat2(platformID, encodingID, this);
                    break;
                case FORMAT_SEGMENT_MAPPING:
                    // Format 4 is kept only for platform 0, or for platform 3 with encoding 0 or
                    // 1; a format 4 subtable under platform 1, for example, is dropped.
                    if ((platformID & 0xFFFF) == PLATFORM_UNICODE || ((platformID & 0xFFFF) == PLATFORM_WINDOWS && ((encodingID & 0xFFFF) == ENCODING_WINDOWS_UNICODE || (encodingID & 0xFFFF) == ENCODING_WINDOWS_SYMBOL)))
                    {
                        cmapSubtable = new com.aspose.note.internal.cmap.CmapSubtableFormat4(platformID, encodingID, this);
                    }
                    break;
                case 6:
                    cmapSubtable = new com.aspose.note.internal.cmap.CmapSubtableFormat6(platformID, encodingID, this);
                    break;
                case FORMAT_TRIMMED_ARRAY:
                    cmapSubtable = new com.aspose.note.internal.cmap.CmapSubtableFormat10(platformID, encodingID, this);
                    break;
            }

            if (cmapSubtable != null) {
                cmapSubtable.read(reader);

                // The record's constructor builds its own format-4 subtable, which the next line
                // replaces with the parsed one.
                SubtableRecord subTable = new SubtableRecord(platformID, encodingID, (format & 0xFFFF), this);
                subTable.subtable = cmapSubtable;

                String key = this.makeKey(platformID, encodingID);
                if (!subtables.containsKey(key)) {
                    subtables.set_Item(key, new ArrayList());
                }

                ((ArrayList)subtables.get_Item(key)).addItem(subTable);
            }
            reader.getStream().setPosition(endOfTableHeaderOffset);
        }

        // A table with no supported subtable fails here, so a constructed table always has at
        // least one non-empty list and findAnySubtable returns a subtable.
        if (subtables.size() == 0) {
            throw new InvalidOperationException("Cannot find a required cmap table.");
        }
    }

    /**
     * Returns the subtables filed under one platform and encoding in read order, or an empty array
     * when the key is absent, which hasWindowsSymbolSubtable relies on.
     */
    public com.aspose.note.internal.cmap.CmapSubtable[] getSubtables(int platformId, int encodingId) {
        String key = this.makeKey(platformId, encodingId);
        if (!subtables.containsKey(key)) {
            return new com.aspose.note.internal.cmap.CmapSubtable[0];
        }

        SubtableRecord[] records = (SubtableRecord[])(SubtableRecord[])com.aspose.note.internal.convert.ArrayConverter.unwrap(((ArrayList)subtables.get_Item(key)).toArray(com.aspose.note.internal.Casts.typeOf(SubtableRecord.class)));

        ArrayList result = new ArrayList();
        for (SubtableRecord entry : records) {
            result.addItem(entry.subtable);
        }

        return (com.aspose.note.internal.cmap.CmapSubtable[])(com.aspose.note.internal.cmap.CmapSubtable[])com.aspose.note.internal.convert.ArrayConverter.unwrap(result.toArray(com.aspose.note.internal.Casts.typeOf(com.aspose.note.internal.cmap.CmapSubtable.class)));
    }

    /**
     * Maps through the preferred subtable, else the first subtable of any key; only when both are
     * null does it return a GlyphCatalog built from whether a Windows symbol subtable exists.
     */
    public GlyphCatalog mapCharacter(HorizontalMetrics character) {
        com.aspose.note.internal.cmap.CmapSubtable subtable = this.findBestSubtable();

        if (subtable != null) {
            return subtable.map(character);
        } else {
            subtable = this.findAnySubtable();

            if (subtable != null) {
                return subtable.map(character);
            } else {
                return new GlyphCatalog(this.hasWindowsSymbolSubtable());
            }
        }
    }

    /**
     * Merges the mapping into the preferred subtable when there is one, which the cast requires to
     * be format 4; otherwise it files a new platform 3, encoding 1 format-4 subtable under "3_1",
     * which findBestSubtable then picks.
     */
    public void addUnicodeSubtable(SortedIntObjectList mapping) {
        com.aspose.note.internal.cmap.CmapSubtable subtable = this.findBestSubtable();

        if (subtable != null) {
            ((com.aspose.note.internal.cmap.CmapSubtableFormat4)subtable).addMappings(mapping);
        } else {
            com.aspose.note.internal.cmap.CmapSubtableFormat4 newSubtable = new com.aspose.note.internal.cmap.CmapSubtableFormat4(PLATFORM_WINDOWS, ENCODING_WINDOWS_UNICODE, this);
            newSubtable.addMappings(mapping);
            SubtableRecord record = new SubtableRecord(PLATFORM_WINDOWS, ENCODING_WINDOWS_UNICODE, FORMAT_SEGMENT_MAPPING, this);
            record.subtable = newSubtable;

            String key = this.makeKey(PLATFORM_WINDOWS, ENCODING_WINDOWS_UNICODE);
            if (!this.subtables.containsKey(key)) {
                subtables.set_Item(key, new ArrayList());
            }

            ((ArrayList)subtables.get_Item(key)).addItem(record);
        }
    }

    /**
     * The first platform 3 subtable with encoding 0 or 1 met while walking the keys is returned at
     * once; otherwise the first candidate collected wins, in key order, among platform 0, platform
     * 2, and platform 3 with encoding 10 or 4. Returns null when none qualifies, as for a table
     * holding only platform 1 subtables.
     */
    public com.aspose.note.internal.cmap.CmapSubtable findBestSubtable() {
        ArrayList result = new ArrayList();

        boolean found = false;
        for (Object key : subtables.getKeys()) {
            for (SubtableRecord subtableRecord : (Iterable<SubtableRecord>)(ArrayList)subtables.get_Item((String)key)) {
                com.aspose.note.internal.cmap.CmapSubtable subtable = subtableRecord.subtable;

                switch (subtable.getPlatformId()) {
                    case PLATFORM_UNICODE:
                        result.addItem(subtable);
                        break;
                    case FORMAT_HIGH_BYTE_MAPPING:
                        result.addItem(subtable);
                        break;
                    case PLATFORM_WINDOWS:
                        if ((subtable.getEncodingId() & 0xFFFF) == ENCODING_WINDOWS_SYMBOL) {
                            // Inserting at the front and setting found both make this subtable the
                            // result; the two breaks below then end both loops.
                            result.insertItem(0, subtable);
                            found = true;
                        } else if ((subtable.getEncodingId() & 0xFFFF) == ENCODING_WINDOWS_UNICODE) {
                            result.insertItem(0,  subtable);
                            found = true;
                        } else if ((subtable.getEncodingId() & 0xFFFF) == FORMAT_TRIMMED_ARRAY) {
                            result.addItem(subtable);
                        } else if ((subtable.getEncodingId() & 0xFFFF) == FORMAT_SEGMENT_MAPPING) {
                            result.addItem(subtable);
                        }
                        break;
                }

                if (found) {
                    break;
                }
            }

            if (found) {
                break;
            }
        }

        if (result.size() > 0) {
            return (com.aspose.note.internal.cmap.CmapSubtable)result.get_Item(0);
        } else {
            return null;
        }
    }

    /**
     * The subtable characters are mapped through (the preferred one), or null.
     */
    public com.aspose.note.internal.cmap.CmapSubtable getCharMapTable() {
        return this.findBestSubtable();
    }

    /**
     * Returns the first subtable of the first list in the map's iteration order; lists are only
     * created when a subtable is added, so none is empty.
     */
    public com.aspose.note.internal.cmap.CmapSubtable findAnySubtable() {
        for (Object tableItem : subtables) {

            ArrayList table = (ArrayList)((DictionaryEntry)tableItem).getValue();
            if (table.size() != 0) {
                return ((SubtableRecord)table.get_Item(0)).subtable;
            }
        }

        return null;
    }

    @Override
    public void writeTo(BinaryWriter writer) {
        // Only the preferred subtable is written; with none, nothing at all is written, not even
        // the header.
        com.aspose.note.internal.cmap.CmapSubtable bestCmapSubtable = this.findBestSubtable();
        if (bestCmapSubtable == null) {
            return;
        }

        SubtableRecord[] subtableRecords = { this.findSubtableFor(bestCmapSubtable) };

        writer.writeInt16(0);   // Version 0.
        // The record count, which is always 1 here.
        writer.writeInt16(com.aspose.note.internal.convert.ArrayConverter.wrap((Object)subtableRecords).getLength() & 0xFFFF);

        int subtableRecordsLength = 0;
        for (int t = 0; t < com.aspose.note.internal.convert.ArrayConverter.wrap((Object)subtableRecords).getLength(); t++) {
            // serialize must run first, since it fills the data and length that the next offset
            // and the data loop below both read.
            subtableRecords[t].serialize();

            writer.writeInt16(subtableRecords[t].platformId & 0xFFFF);
            writer.writeInt16(subtableRecords[t].encodingId & 0xFFFF);
            // Offsets count from the table start: header, plus 8 bytes per encoding record, plus
            // the lengths of earlier subtables; for the single record this is 4 + 8 = 12.
            writer.writeInt32(HEADER_SIZE + com.aspose.note.internal.convert.ArrayConverter.wrap((Object)subtableRecords).getLength() * 8 + subtableRecordsLength);

            subtableRecordsLength += subtableRecords[t].length;
        }

        // Subtable bodies follow all encoding records in the order their offsets were computed,
        // which keeps each offset pointing at its own body.
        for (int t = 0; t < com.aspose.note.internal.convert.ArrayConverter.wrap((Object)subtableRecords).getLength(); t++) {
            writer.writeBytes(subtableRecords[t].data, 0, com.aspose.note.internal.convert.ArrayConverter.wrap(subtableRecords[t].data).getLength());
        }
    }

    /**
     * Finds the record wrapping a given subtable by scanning every list; returns null if none
     * matches.
     */
    private SubtableRecord findSubtableFor(com.aspose.note.internal.cmap.CmapSubtable subtable) {
        for (Object key : subtables.getKeys()) {
            for (SubtableRecord record : (Iterable<SubtableRecord>)(ArrayList)subtables.get_Item((String)key)) {
                if (ObjectUtil.areEqual(record.subtable, subtable)) {
                    return record;
                }
            }
        }

        return null;
    }

    public boolean hasWindowsSymbolSubtable() {
        // True when at least one subtable was filed under platform 3, encoding 0.
        return com.aspose.note.internal.convert.ArrayConverter.wrap((Object)this.getSubtables(PLATFORM_WINDOWS, ENCODING_WINDOWS_SYMBOL)).getLength() > 0;
    }

    private String makeKey(int platformId, int encodingId) {
        return StringHelper.format(keyFormat, new Object[]{platformId, encodingId});
    }

    /**
     * Holds a subtable together with its record data.
     */
    private static class SubtableRecord {
        public int platformId;
        public int encodingId;
        public int format;
        /**
         * Serialized subtable bytes, null until serialize runs; length holds their count.
         */
        public byte[] data;
        public long length;
        public com.aspose.note.internal.cmap.CmapSubtable subtable;

        public SubtableRecord(int platformId, int encodingId, int format, SerializableTable owner) {
            this.platformId = platformId;
            this.encodingId = encodingId;
            this.format = format;
            this.subtable = new com.aspose.note.internal.cmap.CmapSubtableFormat4(platformId, encodingId, owner);
        }

        /**
         * Writes the subtable into a memory stream and keeps the bytes; the stream is disposed
         * even when writeTo throws.
         */
        public void serialize() {
            MemoryStream stream = new MemoryStream();
            try {
                BinaryWriter writer = new BinaryWriter(stream);
                this.subtable.writeTo(writer);

                stream.flush();
                stream.setPosition(0L);

                this.data = stream.toArray();
                this.length = com.aspose.note.internal.convert.ArrayConverter.wrap(data).getLength();
            }
            finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
    }
}
