package com.aspose.note.internal.serialization2;

/**
 * What an element scope holds: an item that a serializer rebuilds, or plain data (attributes,
 * text, child elements) that the enclosing serializer reads.
 */
public enum ScopeKind {
    /**
     * Pushed with the serializer found for the element's name.
     */
    ITEM,
    /**
     * Pushed when no serializer knows the element's name.
     */
    DATA
}
