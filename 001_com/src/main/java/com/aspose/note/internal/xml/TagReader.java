package com.aspose.note.internal.xml;

/**
 * An XML reader under the names the encryption-info codecs use: hasTag reads the next node,
 * consumeTag moves to content, readTag is the node type, the first name the namespace and the
 * second the local name; an optional record is absent when the element is empty.
 */
public interface TagReader {
    boolean hasTag();

    int consumeTag();

    int readTag();

    boolean isOptionalAbsent();

    String getFirstName();

    String getSecondName();
}
