package com.aspose.note.internal.core;

/**
 * Same helper as ArrayConverter, under the name some callers use.
 */
public class ArrayUtils extends com.aspose.note.internal.convert.ArrayConverter {
}
