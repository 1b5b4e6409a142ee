package com.aspose.note.internal;

/**
 * Builds the object that represents one revision item.
 */
interface IRevisionObjectProvider<TRevisionObject>
{
    /**
     * ObjectDeclarationFileDataRefCountBuilder builds a new declaration on every call.
     */
    TRevisionObject getRevisionObject();
}
