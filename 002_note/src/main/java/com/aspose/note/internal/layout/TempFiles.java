package com.aspose.note.internal.layout;

import com.aspose.note.internal.io.Directory;
import com.aspose.note.internal.io.PathHelper;

/**
 * Paths of the files a save writes: their directory, and making sure it exists.
 */
public class TempFiles {
    /**
     * The directory part of the path (see PathHelper.getDirectoryName).
     */
    public static String getDirectoryName(String path) {
        return PathHelper.getDirectoryName(path);
    }

    /**
     * Creates the directory the file is written into, with any missing parents.
     */
    public static void ensureDirectoryPath(String fileName) {
        // The argument is created as a directory exactly as given; no file name part is stripped
        // from it.
        Directory.create(fileName);
    }
}
