package com.aspose.note.internal.core;

/**
 * Same helper as StringHelper, under the name some callers use.
 */
public class StringFormatter extends com.aspose.note.internal.convert.StringHelper {
}
