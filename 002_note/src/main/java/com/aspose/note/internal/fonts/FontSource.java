package com.aspose.note.internal.fonts;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.fonts2.TableEntry;
import com.aspose.note.internal.fonts2.TableKey;

import java.util.Arrays;
import java.util.List;

/**
 * The faces of one font file that is not installed (a font embedded in a document). A face is
 * read when first asked for and kept.
 */
public class FontSource implements com.aspose.note.internal.fonts2.FontSource {
    private final List<TableEntry> entries;
    private final String name;
    private final FontFile[] opened;

    /**
     * name is the family the file was stored for; empty when unknown.
     */
    public FontSource(TableKey key, String name) {
        // A list, so that indexOf can map a found entry back to its slot in opened.
        this.entries = Arrays.asList(TableEntry.read(key));
        this.name = name;
        // One slot per entry. It stays null until that face is first asked for.
        this.opened = new FontFile[this.entries.size()];
    }

    /**
     * The face of the name nearest to the style; a null or empty name (or one no face has) stands
     * for the file's own family.
     */
    @Override
    public FontFile openFont(String name, int style) {
        if (this.entries.isEmpty()) {
            return null;
        }
        // style & 3 keeps only the bold and italic bits.
        TableEntry entry = TableEntry.findBest(this.entries, name, style & 3);
        if (entry == null) {
            // No face has the asked name, so the family the file was stored for is tried next.
            entry = TableEntry.findBest(this.entries, this.name, style & 3);
        }
        if (entry == null) {
            // Last resort: the family of the first entry.
            entry = TableEntry.findBest(this.entries, this.entries.get(0).getFamilyName(), style & 3);
        }
        // indexOf gives -1 when every lookup failed, and openFontAt turns that into null.
        return this.openFontAt(this.entries.indexOf(entry));
    }

    @Override
    public FontFile openFontAt(int index) {
        if (index < 0 || index >= this.opened.length) {
            return null;
        }
        // The lock on the array keeps two threads from opening the same face twice.
        synchronized (this.opened) {
            if (this.opened[index] == null) {
                TableEntry entry = this.entries.get(index);
                this.opened[index] = new FontFile(entry.getKey(), entry.getFaceIndex());
            }
            return this.opened[index];
        }
    }

    @Override
    public FontFile openDefaultFont() {
        // Style 0 asks for the regular face of the stored family, or of the first family when none
        // is stored.
        return this.openFont(this.name, 0);
    }
}
