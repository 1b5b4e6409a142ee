/*
 * Supplies font data from a file path, opening and measuring the file each time it is asked.
 */
package com.aspose.note.internal.font2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileInfo;
import com.aspose.note.internal.io.FileSystem;

public class FontFileSource extends FontSource {

    private final String path;

    public String getPath() {
        return path;
    }

    public FontFileSource(String path) {
        this.path = path;
    }

    @Override
    public ByteStream openReader() {
        return FileSystem.openRead(this.getPath());
    }

    @Override
    public int getLength() {
        // A null path or a missing file gives length 0; otherwise the size is read from the file
        // on every call.
        if (!this.hasData()) {
            return 0;
        }

        return (int)new FileInfo(this.getPath()).getLength();
    }

    @Override
    public boolean hasData() {
        if (this.getPath() == null) {
            return false;
        }

        return FileSystem.exists(this.getPath());
    }
}
