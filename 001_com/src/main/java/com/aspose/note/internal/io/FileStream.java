package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotSupportedException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;
import com.aspose.note.system.exceptions.IO.IOException;

import java.io.RandomAccessFile;

/**
 * A stream over a file. Modes as in .NET: 1 CreateNew, 2 Create, 3 Open, 4 OpenOrCreate,
 * 5 Truncate, 6 Append; access 1 Read, 2 Write, 3 ReadWrite.
 */
public class FileStream extends Stream {
    public static final int MODE_CREATE_NEW = 1;
    public static final int MODE_CREATE = 2;
    public static final int MODE_OPEN = 3;
    public static final int MODE_OPEN_OR_CREATE = 4;
    public static final int MODE_TRUNCATE = 5;
    public static final int MODE_APPEND = 6;
    public static final int ACCESS_READ = 1;
    public static final int ACCESS_WRITE = 2;
    public static final int ACCESS_READ_WRITE = 3;

    private final String name;
    private final int access;
    private RandomAccessFile file;

    /**
     * Append opens for writing only; every other mode for reading and writing.
     */
    public FileStream(String path, int mode) {
        this(path, mode, mode == MODE_APPEND ? ACCESS_WRITE : ACCESS_READ_WRITE);
    }

    public FileStream(String path, int mode, int access) {
        this(path, mode, access, 1);
    }

    public FileStream(String path, int mode, int access, int share) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.isEmpty()) {
            throw new ArgumentException("Empty path name is not legal.");
        }
        // Modes outside 1 to 6 and access outside 1 to 3 are rejected before the file is touched.
        if (access < ACCESS_READ || access > ACCESS_READ_WRITE || mode < MODE_CREATE_NEW || mode > MODE_APPEND) {
            throw new ArgumentException("Invalid file mode or access.");
        }
        // Read-only access allows only Open and OpenOrCreate; Create, CreateNew, Truncate and
        // Append all need to write.
        if (access == ACCESS_READ && mode != MODE_OPEN && mode != MODE_OPEN_OR_CREATE) {
            throw new ArgumentException("Combining read-only access with a creating mode is invalid.");
        }
        this.access = access;
        java.io.File f = new java.io.File(path);
        this.name = f.getAbsolutePath();
        // Taken before RandomAccessFile runs, because opening in "rw" creates the file and the
        // mode rules below depend on whether it was there before.
        boolean exists = f.isFile();
        if (f.isDirectory()) {
            throw new IOException("Access to the path '" + path + "' is denied.");
        }
        // Open and Truncate need an existing file; the other modes create a missing one.
        if (!exists && (mode == MODE_OPEN || mode == MODE_TRUNCATE)) {
            throw new FileNotFoundException("Could not find file '" + name + "'.");
        }
        if (exists && mode == MODE_CREATE_NEW) {
            throw new IOException("The file '" + name + "' already exists.");
        }
        try {
            // Mode "rw" creates a missing file; with "r", a missing file makes RandomAccessFile
            // throw, which surfaces as FileNotFoundException.
            file = new RandomAccessFile(f, access == ACCESS_READ ? "r" : "rw");
            if (mode == MODE_CREATE || mode == MODE_TRUNCATE) {
                file.setLength(0);
            } else if (mode == MODE_APPEND) {
                // Append starts at the end, so writes go after the existing bytes.
                file.seek(file.length());
            }
        } catch (java.io.FileNotFoundException e) {
            throw new FileNotFoundException(e.getMessage(), e);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public String getName() {
        return name;
    }

    private RandomAccessFile file() {
        if (file == null) {
            throw new IOException("Cannot access a closed file.");
        }
        return file;
    }

    @Override
    public boolean canRead() {
        // Access is a bit set: Read is 1 and Write is 2, so ReadWrite (3) has both. A closed
        // stream reports false.
        return file != null && (access & ACCESS_READ) != 0;
    }

    @Override
    public boolean canSeek() {
        return file != null;
    }

    @Override
    public boolean canWrite() {
        return file != null && (access & ACCESS_WRITE) != 0;
    }

    @Override
    public long getLength() {
        try {
            return file().length();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public long getPosition() {
        try {
            return file().getFilePointer();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setPosition(long value) {
        seek(value, 0);
    }

    @Override
    public long seek(long offset, int origin) {
        // Origins follow SeekOrigin: 0 the start, 1 the current position, 2 the end.
        long base;
        switch (origin) {
            case 0:
                base = 0;
                break;
            case 1:
                base = getPosition();
                break;
            case 2:
                base = getLength();
                break;
            default:
                throw new ArgumentException("Invalid seek origin.");
        }
        long target = base + offset;
        // Only a negative target throws; seeking past the end is allowed, and a write there
        // extends the file.
        if (target < 0) {
            throw new IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        try {
            file().seek(target);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
        return target;
    }

    @Override
    public void setLength(long value) {
        if (!canWrite()) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            file().setLength(value);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (!canRead()) {
            throw new NotSupportedException("Stream does not support reading.");
        }
        try {
            // A zero count returns 0 without touching the file, and RandomAccessFile's -1 at end
            // of file becomes 0.
            int n = count == 0 ? 0 : file().read(buffer, offset, count);
            return Math.max(n, 0);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (!canWrite()) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        try {
            file().write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
        // RandomAccessFile writes through; nothing is buffered here.
        file();
    }

    @Override
    protected void dispose(boolean disposing) {
        // A second dispose does nothing. The finally clause leaves the stream closed even when
        // close throws.
        if (file != null) {
            try {
                file.close();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            } finally {
                file = null;
            }
        }
        // Reached only when close succeeded or the file was already closed.
        super.dispose(disposing);
    }
}
