package com.aspose.note.internal.xml;

import com.aspose.note.internal.text.StringBuilderWrapper;

/**
 * Writes the key text of a mapping attribute, so that two attribute sets give the same key only
 * when every member is equal: a prefix per attribute kind ("XAEA " for a Tag, "XAIA " for a
 * Mapping; the collections write the plural prefix before their items), then each member as its
 * number, the length of its text and the text, then '|'.
 */
final class KeyWriter {
    private KeyWriter() {
    }

    static void write(Tag tag, StringBuilderWrapper sb) {
        sb.append("XAEA ");
        field(sb, 1, tag.name());
        field(sb, 2, tag.value());
        field(sb, 3, String.valueOf(tag.order()));
        sb.append('|');
    }

    static void write(Mapping mapping, StringBuilderWrapper sb) {
        sb.append("XAIA ");
        field(sb, 1, mapping.name());
        field(sb, 2, mapping.alias());
        field(sb, 3, String.valueOf(mapping.order()));
        field(sb, 4, mapping.description());
        field(sb, 5, String.valueOf(mapping.required()));
        field(sb, 6, String.valueOf(mapping.hidden()));
        field(sb, 7, mapping.type().getName());
        field(sb, 8, String.valueOf(mapping.length()));
        sb.append('|');
    }

    private static void field(StringBuilderWrapper sb, int number, String text) {
        // The text length keeps neighbouring fields apart: name "ab" with value "c" gives
        // "12ab21c", while "a" with "bc" gives "11a22bc". A null text throws NullPointerException.
        sb.append(number).append(text.length()).append(text);
    }
}
