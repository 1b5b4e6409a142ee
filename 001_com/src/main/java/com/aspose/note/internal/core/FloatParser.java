package com.aspose.note.internal.core;

/**
 * Same helper as FloatHelper, under the name some callers use.
 */
public class FloatParser extends com.aspose.note.internal.convert.FloatHelper {
}
