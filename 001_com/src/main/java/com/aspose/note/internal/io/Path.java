package com.aspose.note.internal.io;

/**
 * Another name under which callers reach PathHelper's static path operations.
 */
public final class Path extends PathHelper {
    /**
     * Private so the class is never instantiated; it only carries PathHelper's static members.
     */
    private Path() {
    }
}
