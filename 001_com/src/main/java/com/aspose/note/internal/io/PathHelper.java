package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

/**
 * Path string operations as in .NET's Path. Both '/' and '\' count as directory separators, so
 * paths written on Windows split the same way here.
 */
public class PathHelper {

    protected PathHelper() {
    }

    private static int lastSeparator(String path) {
        // -1 when neither separator occurs.
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    private static boolean isSeparator(char c) {
        return c == '/' || c == '\\';
    }

    private static boolean isRooted(String path) {
        // "/x", "\x", "C:" and "C:x" count as rooted; "x/y" does not.
        return (path.length() > 0 && isSeparator(path.charAt(0)))
                || (path.length() > 1 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0)));
    }

    /**
     * Joins two paths with a separator; a rooted second path replaces the first.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new ArgumentNullException(path1 == null ? "path1" : "path2");
        }
        // An empty path2 leaves path1 as it is; an empty path1 gives path2.
        if (path2.isEmpty()) {
            return path1;
        }
        if (path1.isEmpty() || isRooted(path2)) {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        // combine("a", "b") gives "a/b" on Unix and "a\b" on Windows, and combine("a/", "b") keeps
        // the separator already there.
        return isSeparator(last) ? path1 + path2 : path1 + java.io.File.separatorChar + path2;
    }

    /**
     * The part after the last separator.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // With no separator, lastSeparator is -1 and the whole path is returned; a trailing
        // separator gives "".
        return path.substring(lastSeparator(path) + 1);
    }

    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.b.c" gives "a.b", and ".one" gives "".
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The extension with its dot ("" when there is none), e.g. ".one".
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // A trailing dot counts as no extension, so "a." gives "".
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    /**
     * The part before the last separator; "" for a bare file name, null for a root or null path.
     */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        if (path.isEmpty()) {
            throw new ArgumentException("The path is not of a legal form.");
        }
        int sep = lastSeparator(path);
        if (sep < 0) {
            return "";
        }
        String dir = path.substring(0, sep);
        // "/a" gives "/" and "C:\a" gives "C:\", while "/" and "C:\" themselves give null.
        if (dir.isEmpty() || (dir.length() == 2 && dir.charAt(1) == ':')) {
            // The separator is the root's own: a root has no directory.
            return sep == path.length() - 1 ? null : path.substring(0, sep + 1);
        }
        return dir;
    }

    /**
     * The absolute, normalized form of the path.
     */
    public static String getFullPath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // Whitespace-only paths are rejected like empty ones.
        if (path.trim().isEmpty()) {
            throw new ArgumentException("The path is not of a legal form.");
        }
        try {
            // Separators are unified first, so "a\b" is two parts on Unix too; normalize then
            // drops "." and ".." segments.
            return Paths.get(normalize(path)).toAbsolutePath().normalize().toString();
        } catch (InvalidPathException e) {
            throw new ArgumentException("Illegal characters in path.");
        }
    }

    /**
     * The path with every separator replaced by this platform's.
     */
    public static String normalize(String path) {
        if (path == null) {
            return null;
        }
        char sep = java.io.File.separatorChar;
        return path.replace('\\', sep).replace('/', sep);
    }
}
