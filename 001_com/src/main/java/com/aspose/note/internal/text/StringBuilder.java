package com.aspose.note.internal.text;

/**
 * The runtime's string builder under the name some callers use; same as StringBuilderWrapper.
 */
public class StringBuilder extends StringBuilderWrapper {
    /**
     * Every constructor forwards to StringBuilderWrapper, where all behaviour lives.
     */
    public StringBuilder() {
        super();
    }

    public StringBuilder(int capacity) {
        super(capacity);
    }

    public StringBuilder(String value) {
        super(value);
    }
}
