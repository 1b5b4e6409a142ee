/*
 * Helpers for path and URI strings: tests for absolute paths (scheme, drive letter, UNC), joining
 * a base with a relative path, '#' fragment handling, directory and extension checks, and percent
 * escaping. resolve returns an absolute path unchanged and otherwise combines it with the base;
 * resolveUnescaped decodes escapes before that test. encodeIfNeeded guards encode so that input
 * holding only valid escapes is not escaped twice.
 */
package com.aspose.note.internal.foundation;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.text.StringBuilderWrapper;

public class UriUtils
{
    /**
     * These are the chars that encode escapes; unlike INVALID_CHARS this set includes '%', so
     * encode also escapes a percent sign that starts a valid sequence.
     */
    private static final String INVALID_URI_CHARS = " <>{}|^[]`\"%";
    private static final char[] INVALID_CHARS = {' ','<','>','{','}','|','^','[',']','`','"'};
    private static final char[] SEPARATORS = {'/', '\\'};

    public static String resolve(String basePath, String path)
    {
        return isAbsolute(path)
            ? path
            : combine(basePath, path);
    }

    public static String resolveUnescaped(String basePath, String path)
    {
        String unescaped = decode(path);
        return isAbsolute(unescaped)
            ? unescaped
            : combine(basePath, unescaped);
    }

    public static String stripFragment(String fileName)
    {
        int i = StringHelper.indexOf(fileName, '#');
        if (i < 0)
        {
            return fileName;
        }
        
        return StringHelper.substring(fileName, 0, i);
    }

    public static String getFragment(String fileName)
    {
        int i = StringHelper.indexOf(fileName, '#');
        if (i < 0)
        {
            return StringHelper.EMPTY;
        }
        
        return StringHelper.substring(fileName, i + 1);
    }
    
    public static String appendFragment(String fileName, String fragment)
    {
        // A null file name becomes empty, so a fragment alone yields "#frag"; an empty fragment
        // adds no '#'.
        if (fileName == null)
        {
            fileName = StringHelper.EMPTY;
        }

        if (TextUtils.isNotEmpty(fragment))
        {
            return StringHelper.concat(new String[]{fileName, "#", fragment});
        }

        return fileName;
    }

    public static boolean isAbsolute(String value)
    {
        return hasScheme(value) || hasDriveLetter(value) || isUncPath(value);
    }

    public static boolean hasScheme(String value)
    {
        // The colon must be past index 1, so a one-letter drive such as "C:" is not a scheme,
        // while "http:" (colon at 4) is.
        return StringHelper.indexOf(value, ':') > 1;
    }

    public static boolean isRooted(String value)
    {
        return hasDriveLetter(value) ||
            isUncPath(value);
    }

    public static boolean hasDriveLetter(String value)
    {
        // A separator must follow the colon: "C:\a" and "c:/a" pass, while "C:" and "C:a" do not.
        return value.length() > 2 && isAsciiLetter(value.charAt(0)) && value.charAt(1) == ':' &&
            (value.charAt(2) == '\\' || value.charAt(2) == '/');
    }

    public static boolean isUncPath(String value)
    {
        return StringHelper.startsWith(value, "\\\\");
    }

    public static boolean isContentId(String value)
    {
        return StringHelper.startsWith(value, "cid:");
    }

    private static boolean isAsciiLetter(char c)
    {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    public static String combine(String path1, String path2)
    {
        if (!TextUtils.isNotEmpty(path1))
        {
            return path2;
        }

        String separatorStr = StringHelper.indexOf(path1, "\\") != -1 ? "\\" : "/";
        if (StringHelper.endsWith(path1, separatorStr))
        {
            return StringHelper.concat(new String[]{path1, path2});
        }

        return StringHelper.concat(new String[]{path1, separatorStr, path2});
    }

    public static String getDirectoryName(String path)
    {
        // Either separator counts: "a/b\c" gives "a/b", "/f" gives "/", and a bare name gives ".".
        int separatorPosition = StringHelper.lastIndexOfAny(path, SEPARATORS);
        if (separatorPosition < 0)
        {
            return ".";
        }

        // a leading separator is kept as the root
        return StringHelper.substring(path, 0, IntMath.max(separatorPosition, 1));
    }

    public static boolean hasExtension(String fileNameOrUri)
    {
        int extensionSeparatorIndex = StringHelper.lastIndexOf(fileNameOrUri, '.');
        int separatorIndex = StringHelper.lastIndexOfAny(fileNameOrUri, SEPARATORS);
        int schemeSeparatorIndex = StringHelper.indexOf(fileNameOrUri, "://");
        return extensionSeparatorIndex > separatorIndex &&
            (schemeSeparatorIndex < 0 || schemeSeparatorIndex + 2 != separatorIndex);

    }

    public static boolean hasFragment(String fileName)
    {
        // Only a leading '#' counts; "a#b" returns false.
        return StringHelper.startsWith(fileName, "#");
    }

    public static String encodeIfNeeded(String uri) {
        return needsEncoding(uri) ? encode(uri) : uri;
    }

    public static String encode(String uri) {
        StringBuilderWrapper builder = new StringBuilderWrapper();

        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            // Each listed char becomes '%' plus two hex digits; only ASCII chars reach
            // appendEscaped, so its byte cast keeps their value.
            if (isInvalidChar(c)) {
                appendEscaped(builder, c);
            } else {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    public static String decode(String uri) {
        if (!TextUtils.isNotEmpty(uri)) {
            return uri;
        }
        StringBuilderWrapper builder = new StringBuilderWrapper();

        for (int i = 0; i < uri.length(); ) {
            char c = uri.charAt(i);
            // A '%' is decoded only when two hex digits follow it; "%zz" or a trailing "%4" is
            // copied as is. Each escape yields one char in 0–255, so multi-byte sequences are not
            // combined.
            if (c == '%' && i + 2 < uri.length()) {
                String substr = StringHelper.substring(uri, i, 3);
                if (isEscapeSequence(substr)) {
                    builder.append(parseEscape(substr));
                    i += 3;
                    continue;
                }
            }
            builder.append(c);
            i++;
        }
        return builder.toString();
    }

    private static boolean isInvalidChar(char c) {
        return StringHelper.indexOf(INVALID_URI_CHARS, c) >= 0;
    }

    private static boolean needsEncoding(String uri) {
        if (!TextUtils.isNotEmpty(uri)) {
            return false;
        }

        // Drive-letter and UNC paths are never encoded, even if they contain spaces.
        if (hasDriveLetter(uri) || isUncPath(uri)) {
            return false;
        }

        if (StringHelper.indexOfAny(uri, INVALID_CHARS) >= 0)
            return true;

        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            // A '%' that does not start a valid escape forces encoding; a '%' within the last two
            // chars is not checked.
            if (c == '%' && i + 2 < uri.length() && !isEscapeSequence(StringHelper.substring(uri, i, 3))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEscapeSequence(String s) {
        return s.length() == 3 && s.charAt(0) == '%' && TextUtils.isHexDigit(s.charAt(1)) && TextUtils.isHexDigit(s.charAt(2));
    }

    private static char parseEscape(String s) {
        // Two hex digits become one char code, e.g. "%41" gives 16 * 4 + 1 = 65.
        return (char) (16 * TextUtils.hexValue(s.charAt(1)) + TextUtils.hexValue(s.charAt(2)));
    }

    private static void appendEscaped(StringBuilderWrapper builder, char c) {
        builder.append('%');
        builder.append(TextUtils.toHex((byte) c));
    }
}
