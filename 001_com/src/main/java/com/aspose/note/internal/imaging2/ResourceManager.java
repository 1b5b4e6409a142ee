package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.convert.DeepCloneable;
import com.aspose.note.internal.convert.TraceLogger;
import com.aspose.note.internal.font2.ByteArrayFontSource;
import com.aspose.note.internal.font2.FontFileSource;
import com.aspose.note.internal.font2.FontSource;
import com.aspose.note.internal.font3.FontFamily;
import com.aspose.note.internal.fonts.FontLoader;
import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.records.FontRecord;
import com.aspose.note.system.collections.Hashtable;

/**
 * ResourceManager loads fonts from font sources and looks up
 * the loaded font families by name.
 */
public class ResourceManager implements DeepCloneable {

    private FontLoader resources;
    private final Hashtable registeredKeys = new Hashtable();

    public ResourceManager() {
        resources = new FontLoader();
    }


    private boolean disposed = false;

    @Override
    public void dispose() {
        disposeCore(true);
        TraceLogger.log(this);
    }

    /**
     * Safe to call twice. Once resources is null, findEntry and findByName can no longer be used.
     */
    protected void disposeCore(boolean disposing) {
        if (disposed) {
            return;
        }

        if (resources != null) {
            resources.dispose();
            resources = null;
        }
        disposed = true;
    }


    /**
     * Loads the font source of a record and finds the font family with the record's name.
     *
     * @param record A record holding the font source and the font name.
     * @return The font, or null if not found.
     */
    public FontFamily findEntry(FontRecord record) {
        registerResource(record.getOptions().getFontSource());
        return findByName(record.getName());
    }

    /**
     * A file source is loaded by path and a byte-array source by its data. Any other source type
     * is ignored.
     */
    private void registerResource(FontSource source) {
        if (registeredKeys.containsKey(source)) {
            return;
        }

        FontFileSource fileSource = Casts.tryCast(source, FontFileSource.class);
        if (fileSource != null) {
            resources.loadFromFile(fileSource.getPath());

            return;
        }

        ByteArrayFontSource byteSource = Casts.tryCast(source, ByteArrayFontSource.class);
        if (byteSource != null) {
            addFromRecord(byteSource);
        }
    }


    private void addFromRecord(ByteArrayFontSource record) {
        resources.loadFromBytes(record.getData());
    }

    /**
     * Scans every family loaded so far, including those from earlier records. Returns the first
     * name match, or null.
     */
    public FontFamily findByName(String name) {
        for (FontFamily key : resources.getFamilies()) {
            if (CommonUtils.stringEquals(key.getName(), name)) {
                return key;
            }
        }

        return null;
    }

}
