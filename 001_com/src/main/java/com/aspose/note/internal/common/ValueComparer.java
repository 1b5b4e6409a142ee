package com.aspose.note.internal.common;

/**
 * Same helper as ObjectUtil, under the name some callers use.
 */
public class ValueComparer extends com.aspose.note.internal.convert.ObjectUtil {
}
