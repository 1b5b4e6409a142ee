package com.aspose.note.internal.common;

/**
 * Same helper as BitConverter, under the name some callers use.
 */
public class BinaryUtil extends com.aspose.note.internal.convert.BitConverter {
}
