package com.aspose.note.internal.archive;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.exceptions.IO.IOException;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Finds files in a ZIP archive.
 */
public final class ArchiveReader {
    private ArchiveReader() {
    }

    /**
     * The entry of that name (case-insensitive), or null when the archive is null or has none.
     * The archive is read from its current position.
     */
    public static ArchiveEntry findEntry(ByteStream archive, String entryName) {
        if (archive == null) {
            return null;
        }
        try {
            ZipInputStream zip = new ZipInputStream(archive.toInputStream());
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Directories are skipped and the first file whose name matches wins. A null name
                // matches nothing.
                if (!entry.isDirectory() && entry.getName().equalsIgnoreCase(entryName)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    // Reads until the entry ends, when read returns -1.
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    return new ArchiveEntry(out.toByteArray());
                }
            }
            return null;
        } catch (java.io.IOException e) {
            // The checked IOException is rethrown as the library's own IOException, keeping the
            // cause.
            throw new IOException(e.getMessage(), e);
        }
    }
}
