package com.aspose.note.internal.core;

/**
 * Same helper as Int64Helper2, under the name some callers use.
 */
public class LongHelper extends com.aspose.note.internal.convert.Int64Helper2 {
}
