package com.aspose.note.internal.runtime;

/**
 * Same helper as StringHelper, under the name some callers use.
 */
public class StringExtensions extends com.aspose.note.internal.convert.StringHelper {
}
