package com.aspose.note.internal.helpers;

/**
 * Same helper as IntegerParser, under the name some callers use.
 */
public class IntHelper extends com.aspose.note.internal.convert.IntegerParser {
}
