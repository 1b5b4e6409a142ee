package com.aspose.note.internal.util;

/**
 * Sequence helpers; same as internal.layout.CollectionHelper.
 */
public class Sequences extends com.aspose.note.internal.layout.CollectionHelper {
}
