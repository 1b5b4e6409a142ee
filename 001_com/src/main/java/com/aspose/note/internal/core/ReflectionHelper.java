package com.aspose.note.internal.core;

/**
 * Same helper as ObjectUtil, under the name some callers use.
 */
public class ReflectionHelper extends com.aspose.note.internal.convert.ObjectUtil {
}
