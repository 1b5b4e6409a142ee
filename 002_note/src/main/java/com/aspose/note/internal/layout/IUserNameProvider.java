package com.aspose.note.internal.layout;

/**
 * Gives the name of the user who edits the document, for authors.
 */
public interface IUserNameProvider {
    /**
     * The name recorded as the author of edits.
     */
    String getUserName();
}
