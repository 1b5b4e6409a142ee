package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;

/**
 * A file named by its full path (FileInfo in .NET).
 */
public class FileInfo {
    private final String fullName;

    public FileInfo(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        // Resolved once here, so a later change of working directory does not change which file
        // this is.
        this.fullName = PathHelper.getFullPath(fileName);
    }


    /**
     * The file's size in bytes; throws FileNotFoundException when there is no such file.
     */
    public long getLength() {
        // File.exists is false for directories as well, so a directory path also throws here.
        if (!File.exists(fullName)) {
            throw new FileNotFoundException("Could not find file '" + fullName + "'.");
        }
        return new java.io.File(fullName).length();
    }

    /**
     * Opens the file in the given mode (see FileStream) for reading and writing, or for writing
     * only in Append mode.
     */
    public StreamHandle open(int mode) {
        return new StreamHandle(fullName, mode);
    }
}
