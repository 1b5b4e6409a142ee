package com.aspose.note.internal.convert;

/**
 * A condition on items, for the find/filter helpers. Subclasses give matches, test or match (the
 * names some callers use); each calls the next (matches, test, match, matches), so a subclass must
 * override one of them.
 */
public abstract class Predicate<T> implements java.util.function.Predicate<T> {
    /**
     * A subclass that overrides none of the three keeps calling around the cycle until
     * StackOverflowError.
     */
    public boolean matches(T item) {
        return test(item);
    }

    public boolean test(T item) {
        return match(item);
    }

    public boolean match(T item) {
        return matches(item);
    }
}
