package com.aspose.note.internal.reflection;

/**
 * Selects among overloaded members during reflection; the default binder matches by parameter types.
 */
public class Binder {
}
