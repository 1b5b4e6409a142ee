package com.aspose.note.internal.markup;

/**
 * Declares no members of its own.
 */
public class ElementScope {
}
