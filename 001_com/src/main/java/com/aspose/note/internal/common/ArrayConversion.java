package com.aspose.note.internal.common;

/**
 * Same helper as ArrayConverter, under the name some callers use.
 */
public class ArrayConversion extends com.aspose.note.internal.convert.ArrayConverter {
}
