/*
 * Splits a string into runs of characters that LayoutContext.isWordChar puts in the same group, so
 * word runs and non-word runs alternate. Each hasNext call scans the next run into a fresh Token
 * and advances; next and getCurrent only return that Token, so hasNext must come before each next.
 * reset starts over on the same text, while dispose drops the text.
 */
package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.system.collections.Generic.IGenericEnumerator;

public class WordEnumerator implements IGenericEnumerator {

    private int length;
    /**
     * Index of the last character consumed: -1 before scanning, and the end of the current run
     * afterwards.
     */
    private int position = -1;
    private String text;
    private Token current;
    public WordEnumerator(String text) {
        this.text = text;
        this.length = text.length();
    }

    @Override
    public void dispose() {
        text = null;
    }

    @Override
    public boolean hasNext() {
        // Stops once the last character has been consumed; for an empty string length - 1 is -1,
        // so it returns false at once.
        if (position == length - 1) {
            return false;
        }
        position++;

        char c = text.charAt(position);
        boolean isWord = LayoutContext.isWordChar(c);
        current = new Token(isWord);
        current.append(c);

        char[] next ={0};
        // Example: for characters grouped word, word, non-word, non-word, word, successive calls
        // yield tokens of lengths 2, 2 and 1; the break leaves position on the run's last
        // character.
        while (peekNext(next)) {
            c = next[0];
            boolean cIsWord = LayoutContext.isWordChar(c);
            if ((current.getWord() && cIsWord) || (!current.getWord() && !cIsWord)) {
                // the symbols are of the same group, move position
                position++;
            }
            else {
                // different group, scan is finished
                break;
            }

            current.append(c);
        }

        return true;
    }

    private boolean peekNext(char[] next) {
        int nextPosition = position + 1;
        if (nextPosition < length) {
            next[0] = text.charAt(nextPosition);
            return true;
        }

        next[0] = 0;
        return false;
    }

    @Override
    public void reset() {
        position = -1;
        current = null;
    }

    public Token getCurrent() {
        return current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }

    public static class Token {

        private boolean word;
        private TextBuilder chars = new TextBuilder();

        public Token(boolean word) {
            this.word = word;
        }

        public void append(char c) {
            chars.append(c);
        }

        public boolean getWord() {
            return word;
        }

        public String getText() {
            return chars.toString();
        }
    }
}
