package com.aspose.note.internal.core;

/**
 * Same helper as IntegerParser, under the name some callers use.
 */
public class CountHelper extends com.aspose.note.internal.convert.IntegerParser {
}
