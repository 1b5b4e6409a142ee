package com.aspose.note.internal.runtime;

/**
 * Same helper as Casts, under the name some callers use.
 */
public class Operators extends com.aspose.note.internal.Casts {
}
