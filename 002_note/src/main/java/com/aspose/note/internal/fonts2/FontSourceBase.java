/*
 * Base for font sources. Subclasses supply font opening and per-table loading, and share the cache
 * and lock object created here. Table entries and fonts are read through a single GlyphSerializer
 * owned by each instance.
 */
package com.aspose.note.internal.fonts2;

import com.aspose.note.system.collections.Generic.Dictionary;
import com.aspose.note.system.collections.Generic.IGenericDictionary;

public abstract class FontSourceBase implements FontSource {
    protected final IGenericDictionary<String,CachedFont> fontCache;
    protected final Object syncLock;
    private GlyphSerializer tableReader;

    public FontSourceBase() {
        this.fontCache = new Dictionary<String, CachedFont>();
        this.syncLock = new Object();
        this.tableReader = new GlyphSerializer();
    }

    @Override
    public abstract FontFile openFont(String name, int size);

    @Override
    public abstract FontFile openFontAt(int index);

    @Override
    public abstract FontFile openDefaultFont();

    protected abstract void loadTable(TableKey key);

    /**
     * Loads the tables one by one, in array order, through the subclass's loadTable.
     */
    protected void loadTables(TableKey[] tables) {
        for(TableKey table : tables) {
            this.loadTable(table);
        }
    }

    protected TableEntry[] getTableRecords(TableKey key) {
        return this.tableReader.readTableEntries(key);
    }

    protected FontFile findFont(TableKey key, String name) {
        return this.tableReader.readFont(key, name);
    }
}
