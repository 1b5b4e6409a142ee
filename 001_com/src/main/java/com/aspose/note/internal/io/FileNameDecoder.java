package com.aspose.note.internal.io;

/**
 * Names of notebook entries taken from their paths: a section is named by its file name
 * without extension, a notebook by its folder (decode(encode(path))).
 */
public final class FileNameDecoder {
    private FileNameDecoder() {
    }

    /**
     * For "nb/s.one" this gives "s"; only the text from the last dot on is cut.
     */
    public static String decodeName(String path) {
        return PathHelper.getFileNameWithoutExtension(path);
    }

    /**
     * The folder part of the path.
     */
    public static String encode(String path) {
        // For "nb/s.one" this is "nb", and decode of that gives "nb" again.
        return PathHelper.getDirectoryName(path);
    }

    /**
     * The last part of the path.
     */
    public static String decode(String path) {
        return PathHelper.getFileName(path);
    }
}
