package com.aspose.note.internal.runtime;

/**
 * Same helper as BooleanHelper, under the name some callers use.
 */
public class BooleanParser extends com.aspose.note.internal.convert.BooleanHelper {
}
