package com.aspose.note.internal.text;

import com.aspose.note.internal.convert.FormatProvider;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * The ported runtime's StringBuilder: appends values as the runtime writes them (True/False,
 * shortest round-trip numbers), composite formatting, replace of all occurrences, and checked
 * positions. Also reached as TextBuilder and text.StringBuilder.
 */
public class StringBuilderWrapper implements CharSequence {
    /**
     * All text lives in this delegate. Every method reads or changes it directly.
     */
    private final java.lang.StringBuilder sb;

    public StringBuilderWrapper() {
        sb = new java.lang.StringBuilder();
    }

    public StringBuilderWrapper(int capacity) {
        // A capacity of 0 is accepted, and only negative values throw.
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Capacity must be positive.");
        }
        sb = new java.lang.StringBuilder(capacity);
    }

    public StringBuilderWrapper(String value) {
        // Null starts the builder empty.
        sb = new java.lang.StringBuilder(value == null ? "" : value);
    }

    public StringBuilderWrapper append(String value) {
        // A null string or array appends nothing, whereas java.lang.StringBuilder would append
        // "null".
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public StringBuilderWrapper append(char value) {
        sb.append(value);
        return this;
    }

    public StringBuilderWrapper append(char value, int repeatCount) {
        if (repeatCount < 0) {
            throw new ArgumentOutOfRangeException("repeatCount", "Count cannot be less than zero.");
        }
        for (int i = 0; i < repeatCount; i++) {
            sb.append(value);
        }
        return this;
    }

    public StringBuilderWrapper append(char[] value) {
        if (value != null) {
            sb.append(value);
        }
        return this;
    }

    public StringBuilderWrapper append(int value) {
        sb.append(value);
        return this;
    }

    public StringBuilderWrapper appendInt(int value) {
        return append(value);
    }

    public StringBuilderWrapper append(long value) {
        sb.append(value);
        return this;
    }

    /** As the runtime writes a float: shortest text that reads back the same, "." decimals. */
    public StringBuilderWrapper append(float value) {
        sb.append(StringHelper.valueOf(value));
        return this;
    }

    public StringBuilderWrapper append(double value) {
        sb.append(StringHelper.valueOf(value));
        return this;
    }

    public StringBuilderWrapper append(boolean value) {
        // Writes "True"/"False" with capitals, not Java's "true"/"false".
        sb.append(value ? "True" : "False");
        return this;
    }

    public StringBuilderWrapper append(Object value) {
        sb.append(StringHelper.valueOf(value));
        return this;
    }

    public StringBuilderWrapper append(String value, int startIndex, int count) {
        sb.append(StringHelper.substring(value, startIndex, count));
        return this;
    }

    public StringBuilderWrapper appendLine() {
        // The line end is always CRLF, whatever the platform.
        sb.append("\r\n");
        return this;
    }

    public StringBuilderWrapper appendLine(String value) {
        return append(value).appendLine();
    }

    public StringBuilderWrapper appendFormat(String format, Object... args) {
        sb.append(StringHelper.format(format, args));
        return this;
    }

    public StringBuilderWrapper appendFormat(FormatProvider provider, String format, Object... args) {
        sb.append(StringHelper.format(provider, format, args));
        return this;
    }

    public StringBuilderWrapper writeRaw(String value) {
        return append(value);
    }

    public StringBuilderWrapper insert(int index, String value) {
        // Index may equal the length, which inserts at the end. charAt and setCharAt allow at most
        // length - 1.
        checkIndex(index, sb.length());
        sb.insert(index, value == null ? "" : value);
        return this;
    }

    public StringBuilderWrapper insert(int index, char value) {
        checkIndex(index, sb.length());
        sb.insert(index, value);
        return this;
    }

    public StringBuilderWrapper remove(int startIndex, int length) {
        // The whole span must lie inside the text. With length 5, remove(3, 2) works and remove(3,
        // 3) throws.
        if (startIndex < 0 || length < 0 || startIndex + length > sb.length()) {
            throw new ArgumentOutOfRangeException("length", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        sb.delete(startIndex, startIndex + length);
        return this;
    }

    /** Replaces every occurrence of oldValue (which may not be empty). */
    public StringBuilderWrapper replace(String oldValue, String newValue) {
        // The whole text is rebuilt on every call, so each replace costs time linear in the
        // length.
        String s = StringHelper.replace(sb.toString(), oldValue, newValue);
        sb.setLength(0);
        sb.append(s);
        return this;
    }

    public StringBuilderWrapper replace(char oldChar, char newChar) {
        // Replaces in place, without rebuilding the text.
        for (int i = 0; i < sb.length(); i++) {
            if (sb.charAt(i) == oldChar) {
                sb.setCharAt(i, newChar);
            }
        }
        return this;
    }

    /** The text with every oldValue replaced (used to indent nested lines). */
    public StringBuilderWrapper indentLines(String oldValue, String newValue) {
        return replace(oldValue, newValue);
    }

    public StringBuilderWrapper build(String oldValue, String newValue) {
        return replace(oldValue, newValue);
    }

    public StringBuilderWrapper joinLines(String oldValue, String newValue) {
        return replace(oldValue, newValue);
    }

    public String substring(int startIndex, int length) {
        return StringHelper.substring(sb.toString(), startIndex, length);
    }

    public int getLength() {
        return sb.length();
    }

    public int length() {
        return sb.length();
    }

    public void setLength(int length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("value", "Length cannot be less than zero.");
        }
        sb.setLength(length);
    }

    public char charAt(int index) {
        // Out-of-range indexes throw ArgumentOutOfRangeException, not Java's
        // StringIndexOutOfBoundsException.
        checkIndex(index, sb.length() - 1);
        return sb.charAt(index);
    }

    public char get_Item(int index) {
        return charAt(index);
    }

    public void setCharAt(int index, char value) {
        checkIndex(index, sb.length() - 1);
        sb.setCharAt(index, value);
    }

    public void set_Item(int index, char value) {
        setCharAt(index, value);
    }

    public StringBuilderWrapper clear() {
        sb.setLength(0);
        return this;
    }

    public int indexOf(String value) {
        // Returns -1 when value does not occur.
        return sb.indexOf(value);
    }

    public CharSequence subSequence(int start, int end) {
        // There is no range check of its own here, so Java's exceptions apply.
        return sb.subSequence(start, end);
    }

    private static void checkIndex(int index, int max) {
        if (index < 0 || index > max) {
            throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    @Override
    public String toString() {
        return sb.toString();
    }

    /** The text of length characters from startIndex. */
    public String toString(int startIndex, int length) {
        return substring(startIndex, length);
    }
}
