package com.aspose.note.internal.fonts2;

import java.util.ArrayList;
import java.util.List;

/**
 * One face of a font file as its naming tables describe it: family, full name and style, with the
 * face's index in the file (a collection file holds several).
 */
public class TableEntry {
    private final TableKey key;
    private final int faceIndex;
    private final String familyName;
    private final String fullName;
    private final int style;

    public TableEntry(TableKey key, int faceIndex, String familyName, String fullName, int style) {
        this.key = key;
        this.faceIndex = faceIndex;
        this.familyName = familyName;
        this.fullName = fullName;
        this.style = style;
    }

    public TableKey getKey() {
        return this.key;
    }

    public int getFaceIndex() {
        return this.faceIndex;
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public String getFullName() {
        return this.fullName;
    }

    /**
     * Style bits: 1 bold, 2 italic.
     */
    public int getStyle() {
        return this.style;
    }

    /**
     * One entry per face of the file; faces that cannot be read are left out.
     */
    public static TableEntry[] read(TableKey key) {
        List<TableEntry> entries = new ArrayList<TableEntry>();
        int count = FontFile.getFaceCount(key);
        for (int i = 0; i < count; i++) {
            // A face that throws while being read is skipped, so one bad face does not hide the
            // others.
            try {
                FontFile face = new FontFile(key, i);
                entries.add(new TableEntry(key, i, face.getFamilyName(), face.getFullName(), face.getStyleFlags()));
            } catch (RuntimeException ex) {
                // not a face this reader understands
            }
        }
        return entries.toArray(new TableEntry[0]);
    }

    /**
     * The face of entries named name whose style is nearest to the one asked for: the same bold
     * and italic bits, else the same italic bit, else any face of the name. Null when no face has
     * the name.
     */
    public static TableEntry findBest(Iterable<TableEntry> entries, String name, int style) {
        TableEntry best = null;
        int bestScore = -1;
        for (TableEntry entry : entries) {
            if (!entry.hasName(name)) {
                continue;
            }
            // Only the bold (1) and italic (2) bits count. Scores are 3 for an exact match, 2 when
            // italic agrees, 1 when italic differs but the face is regular, and 0 otherwise. So a
            // request for bold italic prefers an italic face (2) over a regular one (1).
            int difference = (entry.getStyle() ^ style) & 3;
            int score = difference == 0 ? 3 : (difference & 2) == 0 ? 2 : entry.getStyle() == 0 ? 1 : 0;
            // The comparison is strictly greater, so among equal scores the first face wins.
            if (score > bestScore) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * True when the name is this face's family or full name (case ignored).
     */
    public boolean hasName(String name) {
        return name != null && (name.equalsIgnoreCase(this.familyName) || name.equalsIgnoreCase(this.fullName));
    }
}
