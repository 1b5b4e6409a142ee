package com.aspose.note.internal.io;

/**
 * An open file that callers pass on as a stream.
 */
public class StreamHandle extends FileStream {

    public StreamHandle(String path, int mode) {
        super(path, mode);
    }

    public StreamHandle(String path, int mode, int access) {
        super(path, mode, access);
    }

    /**
     * Opens an existing file; writable adds write access, append moves to the end.
     */
    public StreamHandle(String path, boolean writable, boolean append) {
        // With append the file is opened write-only at its end, whatever writable says. Otherwise
        // it is opened with MODE_OPEN, read-only unless writable is set.
        super(path, append ? MODE_APPEND : MODE_OPEN, append ? ACCESS_WRITE : writable ? ACCESS_READ_WRITE : ACCESS_READ);
    }

    public String getFileName() {
        return getName();
    }
}
