package com.aspose.note.internal;

/**
 * Something that belongs to one file session.
 */
public interface IMarkedItemContainer
{
    /**
     * The one session this item belongs to.
     */
    FileIdentity getSession();
}
