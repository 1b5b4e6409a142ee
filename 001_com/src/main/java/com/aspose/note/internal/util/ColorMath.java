package com.aspose.note.internal.util;

/**
 * Same helper as IntMath, under the name some callers use.
 */
public class ColorMath extends com.aspose.note.internal.convert.IntMath {
}
