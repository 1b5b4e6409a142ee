package com.aspose.note.internal.runtime;

/**
 * Same helper as Casts, under the name some callers use.
 */
public class TypeCast extends com.aspose.note.internal.Casts {
}
