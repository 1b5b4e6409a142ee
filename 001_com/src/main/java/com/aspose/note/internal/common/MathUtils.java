package com.aspose.note.internal.common;

/**
 * Same helper as IntMath, under the name some callers use.
 */
public class MathUtils extends com.aspose.note.internal.convert.IntMath {
}
