package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;
import com.aspose.note.system.exceptions.IO.IOException;

import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;

/**
 * Static file operations as in .NET's File. Modes and access as in FileStream.
 */
public class File {

    protected File() {
    }

    public static StreamHandle open(String path, int mode, int access) {
        return new StreamHandle(path, mode, access);
    }

    public static StreamHandle open(String path, int mode, int access, int share) {
        return new StreamHandle(path, mode, access);
    }

    public static StreamHandle openRead(String path) {
        return open(path, FileStream.MODE_OPEN, FileStream.ACCESS_READ);
    }

    /**
     * Creates or truncates the file and opens it for reading and writing.
     */
    public static StreamHandle create(String path) {
        // MODE_CREATE truncates an existing file to zero length.
        return open(path, FileStream.MODE_CREATE, FileStream.ACCESS_READ_WRITE);
    }

    public static StreamHandle createFile(String path) {
        return create(path);
    }

    /**
     * Whether a file (not a directory) exists at the path; false for null or empty.
     */
    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new java.io.File(path).isFile();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static byte[] readAllBytes(String path) {
        // Null is rejected here so callers get ArgumentNullException rather than the exception
        // Paths.get throws.
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (NoSuchFileException e) {
            throw new FileNotFoundException("Could not find file '" + path + "'.", e);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
