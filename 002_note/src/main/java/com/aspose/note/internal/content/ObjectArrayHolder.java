package com.aspose.note.internal.content;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.BinaryWriter;
import com.aspose.note.internal.io.Stream;

/**
 * The glyphs of a text item drawn glyph by glyph: the glyph of each character in order. The glyph
 * ids are stored here; the outlines are resources of their own.
 */
public class ObjectArrayHolder {
    private CachedObject[] objects;

    public ObjectArrayHolder() {
    }

    public ObjectArrayHolder(CachedObject[] objects) {
        this.objects = objects;
    }

    public CachedObject[] getObjects() {
        return objects;
    }

    public CachedObject[] getItems() {
        return objects;
    }

    public boolean isEmpty() {
        return objects == null || objects.length == 0;
    }

    public boolean isEnabled() {
        return !isEmpty();
    }

    /**
     * Writes the glyph count and the id of each glyph.
     */
    public void write(Stream stream) {
        BinaryWriter writer = new BinaryWriter(stream);
        // A null array writes a count of 0, so read gives back an empty array, not null.
        int count = objects == null ? 0 : objects.length;
        writer.writeInt32(count);
        for (int i = 0; i < count; i++) {
            // Only ids are written. The outlines are written separately through
            // CachedObject.writeTo.
            writer.writeInt32(objects[i].getId());
        }
        // Flushes so the bytes reach the stream. The writer is not closed, and the stream stays
        // open.
        writer.flush();
    }

    /**
     * Reads the ids written by write; the glyphs are placeholders until their outlines are read.
     */
    public void read(Stream stream) {
        BinaryReader reader = new BinaryReader(stream);
        int count = reader.readInt32();
        objects = new CachedObject[count];
        for (int i = 0; i < count; i++) {
            // Each glyph gets only its id. Its path is null and its resource id -1 until filled
            // in.
            objects[i] = new CachedObject(reader.readInt32());
        }
    }

    public void dispose() {
        // Afterwards isEmpty is true and write writes a count of 0.
        objects = null;
    }
}
