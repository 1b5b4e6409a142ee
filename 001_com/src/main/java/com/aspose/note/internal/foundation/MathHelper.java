package com.aspose.note.internal.foundation;

/**
 * Same helper as IntMath, under the name some callers use.
 */
public class MathHelper extends com.aspose.note.internal.convert.IntMath {
}
