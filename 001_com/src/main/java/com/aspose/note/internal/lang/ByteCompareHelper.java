package com.aspose.note.internal.lang;

/**
 * Same helper as ByteHelper, under the name some callers use.
 */
public class ByteCompareHelper extends com.aspose.note.internal.convert.ByteHelper {
}
