package com.aspose.note.internal.io;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Conversions of path and link strings.
 */
public final class StringConverter {
    private StringConverter() {
    }

    /**
     * The extension that selects a save format, e.g. ".pdf".
     */
    public static String normalize(String path) {
        // Returns only the extension as PathHelper gives it; the path itself is not changed.
        return PathHelper.getExtension(path);
    }

    public static String toPath(String path) {
        return PathHelper.getFullPath(path);
    }

    /**
     * Undoes %-escapes (a '+' stays a '+'); text that is not validly escaped is returned as is.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // '+' is escaped first because URLDecoder turns it into a space. A bad escape such as
            // "%zz" throws IllegalArgumentException, and the input comes back unchanged.
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
