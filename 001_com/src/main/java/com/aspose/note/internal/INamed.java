package com.aspose.note.internal;

/**
 * Something that has a name (the user identity that Services hands out).
 */
public interface INamed {
    /**
     * The item's name, such as a user identity from Services.
     */
    String getName();
}
