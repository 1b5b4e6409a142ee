package com.aspose.note.internal.font3;

/**
 * A run of characters in a string: its first index and its length.
 */
public class CharacterRange {
    private int first;
    private int length;

    /**
     * Both fields start at 0, which is an empty range at the start of the string.
     */
    public CharacterRange() {
    }

    public CharacterRange(int first, int length) {
        this.first = first;
        this.length = length;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int value) {
        first = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }
}
