package com.aspose.note.internal.fonts2;

import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.io.File;
import com.aspose.note.internal.io.FileInfo;
import com.aspose.note.internal.io.MemoryStream;

/**
 * Where the bytes of a font file come from: a file on disk or bytes in memory (a font embedded in
 * a document). Each openStream gives a new stream that the caller disposes.
 */
public class TableKey {
    private final String path;
    private final byte[] data;

    public TableKey(String path) {
        this.path = path;
        this.data = null;
    }

    public TableKey(byte[] data) {
        this.path = null;
        this.data = data;
    }

    /**
     * The file's path, or null for a font held in memory.
     */
    public String getPath() {
        return this.path;
    }

    public int getLength() {
        // A file's length is cut to int.
        return this.data != null ? this.data.length : (int) new FileInfo(this.path).getLength();
    }

    public Stream openStream() {
        return this.data != null ? new MemoryStream(this.data, false) : File.openRead(this.path);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TableKey)) {
            return false;
        }
        TableKey other = (TableKey) obj;
        // A file key equals one with the same path. A memory key equals only one over the same
        // array, not one holding equal bytes. hashCode follows the same split.
        return this.path != null ? this.path.equals(other.path) : this.data == other.data;
    }

    @Override
    public int hashCode() {
        return this.path != null ? this.path.hashCode() : System.identityHashCode(this.data);
    }
}
