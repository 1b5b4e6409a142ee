package com.aspose.note.internal.util;

/**
 * Same helper as Casts, under the name some callers use.
 */
public class Cast extends com.aspose.note.internal.Casts {
}
