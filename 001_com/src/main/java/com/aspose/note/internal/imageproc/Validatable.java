package com.aspose.note.internal.imageproc;

/**
 * An object whose state can be checked (isValid) and whose pending data can be settled (flush);
 * the GIF image asks each of its blocks for both.
 */
public abstract class Validatable extends DisposableObject {
    /** Whether the object can be used: it has not been disposed. */
    public boolean isValid() {
        // False once disposed; before that every object counts as valid here.
        return !isDisposed();
    }

    /** Settles the data the object still reads from its source, so the source may be released. */
    public abstract void flush();
}
