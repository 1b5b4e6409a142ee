package com.aspose.note.internal.io;

/**
 * File operations (from File) and path joining (from PathHelper) under one name.
 */
public final class FileSystem extends File {
    private FileSystem() {
    }

    /**
     * Same rules as PathHelper.combine: a rooted path2 replaces path1.
     */
    public static String combine(String path1, String path2) {
        return PathHelper.combine(path1, path2);
    }

}
