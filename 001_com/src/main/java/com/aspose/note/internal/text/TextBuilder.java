package com.aspose.note.internal.text;

/**
 * The runtime's string builder under the name some callers use; same as StringBuilderWrapper.
 */
public class TextBuilder extends StringBuilderWrapper {
    public TextBuilder() {
        super();
    }

    public TextBuilder(int capacity) {
        super(capacity);
    }

    public TextBuilder(String value) {
        super(value);
    }

    /**
     * Overridden so chained calls keep the TextBuilder type rather than the base class.
     */
    @Override
    public TextBuilder append(char value, int repeatCount) {
        super.append(value, repeatCount);
        return this;
    }
}
