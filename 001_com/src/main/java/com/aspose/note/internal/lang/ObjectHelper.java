package com.aspose.note.internal.lang;

/**
 * Same helper as ObjectUtil, under the name some callers use.
 */
public class ObjectHelper extends com.aspose.note.internal.convert.ObjectUtil {
}
