package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.IO.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Static directory operations as in .NET's Directory. Listed paths are the directory path joined
 * with each entry name, sorted by name.
 */
public final class Directory {
    private Directory() {
    }

    public static boolean exists(String path) {
        // False for null and empty paths, and for a path that names a file rather than a
        // directory.
        return path != null && !path.isEmpty() && new java.io.File(path).isDirectory();
    }

    public static String getCurrentDirectory() {
        // The empty path resolves against the working directory, so its absolute form is that
        // directory.
        return new java.io.File("").getAbsolutePath();
    }

    /**
     * Creates the directory a file at filePath would sit in, with any missing parents.
     */
    public static void create(String filePath) {
        // The full path is taken first, so a bare relative file name still yields a directory to
        // create.
        String dir = PathHelper.getDirectoryName(PathHelper.getFullPath(filePath));
        java.io.File d = new java.io.File(dir);
        // mkdirs returns false when the directory already exists, so the isDirectory check must
        // come first or an existing directory would throw.
        if (!d.isDirectory() && !d.mkdirs()) {
            throw new IOException("Could not create directory '" + dir + "'.");
        }
    }

    public static String[] getFiles(String path) {
        return list(path, "*", true);
    }

    /**
     * Files whose names match the pattern, where '*' stands for any run of characters and '?'
     * for one; case is ignored.
     */
    public static String[] getFiles(String path, String searchPattern) {
        return list(path, searchPattern, true);
    }

    public static String[] getDirectories(String path) {
        return list(path, "*", false);
    }

    private static String[] list(String path, String pattern, boolean files) {
        if (path == null || pattern == null) {
            throw new ArgumentNullException(path == null ? "path" : "searchPattern");
        }
        // listFiles returns null when the path is missing or is not a directory; both are reported
        // as a missing path.
        java.io.File[] entries = new java.io.File(path).listFiles();
        if (entries == null) {
            throw new IOException("Could not find a part of the path '" + path + "'.");
        }
        Pattern regex = Pattern.compile(toRegex(pattern), Pattern.CASE_INSENSITIVE);
        ArrayList<String> result = new ArrayList<String>();
        // Files compare by abstract path, and all entries share this parent, so the order is by
        // name.
        Arrays.sort(entries);
        for (java.io.File entry : entries) {
            // matches() needs the whole name to fit, so "*.one" does not match "a.one.bak".
            if ((files ? entry.isFile() : entry.isDirectory()) && regex.matcher(entry.getName()).matches()) {
                result.add(PathHelper.combine(path, entry.getName()));
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * Every other character is quoted, so "a.b*" matches "a.bc" but not "axbc".
     */
    private static String toRegex(String pattern) {
        StringBuilder sb = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '*') {
                sb.append(".*");
            } else if (c == '?') {
                sb.append('.');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return sb.toString();
    }
}
