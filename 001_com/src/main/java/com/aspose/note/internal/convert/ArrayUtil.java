package com.aspose.note.internal.convert;

/**
 * Same helper as ArrayConverter, under the name some callers use.
 */
public class ArrayUtil extends com.aspose.note.internal.convert.ArrayConverter {
}
