package com.aspose.note.internal.io;

/**
 * Another name under which callers reach File's static file operations.
 */
public final class FileUtils extends File {
    /**
     * Private so the class is never instantiated; it only carries File's static members.
     */
    private FileUtils() {
    }
}
