package com.aspose.note.internal.convert;

/**
 * Same helper as Int64Helper2, under the name some callers use.
 */
public class Int64Helper extends com.aspose.note.internal.convert.Int64Helper2 {
}
