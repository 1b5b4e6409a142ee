/*
 * Reads, selects from and writes the font's cmap table. The constructor visits each encoding
 * record and jumps to its subtable. It keeps formats 2, 6 and 10, and format 4 only for the
 * Unicode platform or Windows encodings 0 and 1, grouping records under a platform/encoding string
 * key. getPreferredSubtable picks the subtable that lookupGlyph, populateFrom and write work on:
 * populateFrom swaps new mappings into it, and write emits only its record. A version other than
 * 0, or no kept subtable, makes the constructor throw.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.cmap.CmapFormat10;
import com.aspose.note.internal.cmap.CmapFormat2;
import com.aspose.note.internal.cmap.CmapFormat4;
import com.aspose.note.internal.cmap.CmapFormat6;
import com.aspose.note.internal.cmap.CmapSubtable;
import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.collections.Generic.SortedList;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CmapTable extends FontTable {
    private static final int SUBTABLE_HEADER_SIZE = 4;
    public static final int PLATFORM_UNICODE = 0;
    public static final int PLATFORM_MACINTOSH = 1;
    public static final int PLATFORM_WINDOWS = 3;
    public static final int ENCODING_DEFAULT = 0;
    public static final int ENCODING_UNICODE_11 = 1;
    public static final int ENCODING_UNICODE_FULL = 10;
    public static final int ENCODING_SYMBOL = 0;
    public static final int ENCODING_UNICODE_BMP = 1;
    public static final int ENCODING_SHIFT_JIS = 2;
    public static final int ENCODING_PRC = 3;
    public static final int ENCODING_BIG5 = 4;
    public static final int ENCODING_WANSUNG = 5;
    public static final int MAC_ENCODING_EXTENDED = 20;
    public static final int MAC_LANGUAGE_SPECIFIC = 25;
    public static final int LANGUAGE_ENGLISH_US = 1033;
    public static final int LANGUAGE_NEUTRAL = 0;
    public static final String TAG = "cmap";
    public static final String TABLE_TAG = "cmap";
    private String keyFormat;
    /**
     * A key is created only together with its first record, so no stored list is empty, and each
     * list keeps records in file order.
     */
    private Map<String,List<CmapRecord>> subtablesByKey;

    public CmapTable(com.aspose.note.internal.foundation.DataReader reader) {
        this.keyFormat = "{0}_{1}";
        this.subtablesByKey = new HashMap<String,List<CmapRecord>>();
        // Subtable offsets are relative to the table start, which is captured before the header is
        // read.
        int tableStart = (int)reader.getStream().getPosition();
        int version = reader.readInt16() & '\uffff';
        if (version != 0)
            throw new InvalidOperationException("Unexpected cmap table version.");

        int numTables = reader.readInt16() & '\uffff';

        for(int i = 0; i < numTables; ++i) {
            int platformID = reader.readInt16() & '\uffff';
            int encodingID = reader.readInt16() & '\uffff';
            int offset = reader.readInt32();
            // Position of the next encoding record, restored after the subtable is read so the
            // loop can continue.
            int pos = (int)reader.getStream().getPosition();
            reader.getStream().setPosition(tableStart + offset);
            int format = reader.readInt16() & '\uffff';
            if ((format & '\uffff') > 6) {
                // formats above 6 carry an extra 16-bit field after the format
                reader.readInt16();
            }

            CmapSubtable table = null;
            // Any format not listed leaves table null, and the record is ignored.
            switch(format) {
                case 2:
                    table = new CmapFormat2(platformID, encodingID, this);
                    break;
                case 4:
                    // Example: platform 1, encoding 0 in format 4 yields null and is skipped.
                    table = platformID != 0 && ((platformID & '\uffff') != 3 || (encodingID & '\uffff') != 1 && (encodingID & '\uffff') != 0) ? null : new CmapFormat4(platformID, encodingID, this);
                    break;
                case 6:
                    table = new CmapFormat6(platformID, encodingID, this);
                    break;
                case 10:
                    table = new CmapFormat10(platformID, encodingID, this);
                    break;
            }

            if (table != null) {
                table.read(reader);
                // The CmapRecord constructor creates a placeholder format 4 subtable, which is
                // replaced on the next line by the one just read.
                CmapRecord record = new CmapRecord(platformID, encodingID, format & '\uffff', this);
                record.subtable = table;
                String key = this.buildKey(platformID, encodingID);
                if (!this.subtablesByKey.containsKey(key))
                    this.subtablesByKey.put(key, new LinkedList<>());

                this.subtablesByKey.get(key).add(record);
            }

            reader.getStream().setPosition(pos);
        }

        // Also reached when every record used an unsupported format or combination, not only when
        // numTables is 0.
        if (this.subtablesByKey.size() == 0)
            throw new InvalidOperationException("Cannot find a required cmap table.");
    }

    public CmapSubtable[] getSubtables(int platformID, int encodingID) {
        String key = this.buildKey(platformID, encodingID);
        if (!this.subtablesByKey.containsKey(key))
            return new CmapSubtable[0];

        List<CmapRecord> records = this.subtablesByKey.get(key);
        List<CmapSubtable> result = new LinkedList<>();
        for (CmapRecord record: records) {
            result.add(record.subtable);
        }

        return result.toArray(new CmapSubtable[0]);
    }

    /**
     * Falls back to the first record of whichever key the HashMap yields first. Only after that
     * does it return an empty GlyphMap, whose symbol fallback is on when a Windows symbol subtable
     * exists.
     */
    public GlyphMap lookupGlyph(GlyphQuery query) {
        CmapSubtable subtable = this.getPreferredSubtable();
        if (subtable != null)
            return subtable.buildGlyphMap(query);
        subtable = this.getFallbackSubtable();
        if (subtable != null)
            return subtable.buildGlyphMap(query);
        return new GlyphMap(this.hasSymbolSubtable());
    }

    /**
     * A preferred subtable in another format is replaced by a format 4 subtable in its record.
     */
    public void populateFrom(SortedList<Integer,Integer> entries) {
        CmapSubtable subtable = this.getPreferredSubtable();
        if (subtable instanceof CmapFormat4) {
            ((CmapFormat4)subtable).setMappings(entries);
        } else if (subtable != null) {
            // The record holding the preferred subtable has its subtable and format replaced in
            // place.
            CmapRecord record = this.findRecord(subtable);
            CmapFormat4 newTable = new CmapFormat4(subtable.getPlatformId(), subtable.getEncodingId(), this);
            newTable.setMappings(entries);
            record.subtable = newTable;
            record.format = 4;
        } else {
            // With no preferred subtable at all, a new Windows (3, 1) format 4 record is added,
            // and later calls to getPreferredSubtable pick it.
            CmapFormat4 newTable = new CmapFormat4(3, 1, this);
            newTable.setMappings(entries);
            CmapRecord newRecord = new CmapRecord(3, 1, 4, this);
            newRecord.subtable = newTable;
            String key = this.buildKey(3, 1);
            if (!this.subtablesByKey.containsKey(key))
                this.subtablesByKey.put(key, new LinkedList<>());

            this.subtablesByKey.get(key).add(newRecord);
        }

    }

    /**
     * Scans records in HashMap key order. Windows encoding 0 or 1 goes to the front and ends the
     * scan at once; platforms 0 and 2 and Windows encodings 10 and 4 are appended; platform 1 and
     * all other combinations are ignored. Example: with 0_3 and 3_1 present, 3_1 is returned
     * whichever is visited first; with only 1_0, the result is null.
     */
    public CmapSubtable getPreferredSubtable() {
        List<CmapSubtable> candidates = new LinkedList<>();
        boolean foundCandidate = false;

        for (String key: this.subtablesByKey.keySet()) {
            for (CmapRecord record: this.subtablesByKey.get(key)) {
                CmapSubtable subtable = record.subtable;
                switch (subtable.getPlatformId()) {
                    case 0:
                        candidates.add(subtable);
                        break;
                    case 1:
                    default:
                        break;
                    case 2:
                        candidates.add(subtable);
                        break;
                    case 3:
                        if ((subtable.getEncodingId() & '\uffff') == 0) {
                            candidates.add(0, subtable);
                            foundCandidate = true;
                        } else if ((subtable.getEncodingId() & '\uffff') == 1) {
                            candidates.add(0, subtable);
                            foundCandidate = true;
                        } else if ((subtable.getEncodingId() & '\uffff') == 10) {
                            candidates.add(subtable);
                        } else if ((subtable.getEncodingId() & '\uffff') == 4) {
                            candidates.add(subtable);
                        }
                }

                if (foundCandidate)
                    break;
            }

            if (foundCandidate)
                break;
        }

        if (candidates.size() > 0) {
            return candidates.get(0);
        }

        return null;
    }

    public CmapSubtable getFallbackSubtable() {
        for (List<CmapRecord> records: this.subtablesByKey.values()) {
            if (records.size() != 0) {
                return records.get(0).subtable;
            }
        }

        return null;
    }

    @Override
    public void write(com.aspose.note.internal.foundation.DataWriter writer) {
        // Only the preferred subtable is written; when there is none, nothing at all is written.
        CmapSubtable subtable = this.getPreferredSubtable();
        if (subtable == null)
            return;

        CmapRecord[] records = new CmapRecord[]{ this.findRecord(subtable) };
        int dataOffset = 0;
        writer.writeUInt16(0);
        writer.writeUInt16(records.length & '\uffff');

        int i;
        for(i = 0; i < records.length; ++i) {
            // encode must run first so that data and length are filled before the offsets are
            // computed.
            records[i].encode();
            writer.writeUInt16(records[i].platformId & '\uffff');
            writer.writeUInt16(records[i].encodingId & '\uffff');
            // the 4-byte header is followed by 8 bytes per encoding record
            writer.writeInt32(4 + records.length * 8 + dataOffset);
            // Record n's offset is 4 + 8 × record count + the lengths of the records before it, so
            // the single record here gets offset 12.
            dataOffset += (int)(records[i].length & 4294967295L);
        }

        // Subtable bytes follow all encoding records, in the same order as their offsets.
        for(i = 0; i < records.length; ++i) {
            writer.writeBytes(records[i].data, 0, ArrayFactory.wrap(records[i].data).getLength());
        }

    }

    /**
     * Searches every list for the record holding the given subtable, and returns null when none
     * matches.
     */
    private CmapRecord findRecord(CmapSubtable subtable) {
        for (String key: this.subtablesByKey.keySet()) {
            for (CmapRecord record: this.subtablesByKey.get(key)) {
                if (ReflectionHelper.areEqual(record.subtable, subtable)) {
                    return record;
                }
            }
        }

        return null;
    }

    /**
     * True when at least one platform 3, encoding 0 record was kept.
     */
    public boolean hasSymbolSubtable() {
        return ArrayFactory.wrap((Object) this.getSubtables(3, 0)).getLength() > 0;
    }

    private String buildKey(int platformID, int encodingID) {
        return StringFormatter.format(this.keyFormat, new Object[]{Integer.valueOf(platformID), Integer.valueOf(encodingID)});
    }

    /**
     * Pairs an encoding record's IDs and format with its subtable; data and length are set only by
     * encode, and write relies on them.
     */
    private static class CmapRecord {
        public int platformId;
        public int encodingId;
        public int format;
        public byte[] data;
        public long length;
        public CmapSubtable subtable;

        public CmapRecord(int platformID, int encodingID, int format, FontTable parent) {
            this.platformId = platformID;
            this.encodingId = encodingID;
            this.format = format;
            this.subtable = new CmapFormat4(platformID, encodingID, parent);
        }

        /**
         * Serializes the subtable through a temporary memory stream into data and sets length to
         * its byte count; the stream is disposed even if writing fails.
         */
        public void encode() {
            com.aspose.note.internal.io.MemoryStream stream = new com.aspose.note.internal.io.MemoryStream();

            try {
                com.aspose.note.internal.foundation.DataWriter writer = new com.aspose.note.internal.foundation.DataWriter(stream);
                this.subtable.write(writer);
                stream.flush();
                stream.setPosition(0L);
                this.data = stream.toArray();
                this.length = this.data.length;
            } finally {
                if (stream != null) {
                    stream.dispose();
                }

            }

        }
    }
}
