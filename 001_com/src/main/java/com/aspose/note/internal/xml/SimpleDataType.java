package com.aspose.note.internal.xml;

import com.aspose.note.internal.Casts;
import com.aspose.note.internal.convert.BindingFlags;

/**
 * A simple type of an XML schema (the datatype of anySimpleType in .NET): its type code (an
 * XmlTypeCode value), the class of its parsed values and its facets. Here a value parses to its
 * whitespace-collapsed text; subtypes parse to typed values.
 */
abstract class SimpleDataType {
    public abstract int typeCode();

    public BindingFlags valueType() {
        return Casts.typeOf(String.class);
    }

    public Object parseValue(String s, NameTable nameTable, NamespaceResolver resolver) {
        // Returns a String, matching valueType; a null text throws NullPointerException in
        // normalize.
        return normalize(s);
    }

    public boolean isBounded() {
        return false;
    }

    public boolean isFinite() {
        return false;
    }

    public boolean isNumeric() {
        return false;
    }

    /** The ordered facet: 0 false, 1 partial, 2 total. */
    public int ordering() {
        return 0;
    }

    /** The text with whitespace collapsed: runs of space, tab, CR and LF become one space, none at the ends. */
    String normalize(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        boolean space = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                // A space is pending only once text has been written and is flushed only before
                // the next character, so leading and trailing whitespace vanish: " a \t b\n" gives
                // "a b".
                space = sb.length() > 0;
            } else {
                if (space) {
                    sb.append(' ');
                    space = false;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
