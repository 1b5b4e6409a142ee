package com.aspose.note.internal.foundation;

/**
 * Same helper as StringHelper, under the name some callers use.
 */
public class StringUtil extends com.aspose.note.internal.convert.StringHelper {
}
