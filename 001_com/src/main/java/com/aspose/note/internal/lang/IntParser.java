package com.aspose.note.internal.lang;

/**
 * Same helper as IntegerParser, under the name some callers use.
 */
public class IntParser extends com.aspose.note.internal.convert.IntegerParser {
}
