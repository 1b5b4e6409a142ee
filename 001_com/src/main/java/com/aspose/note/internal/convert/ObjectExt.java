package com.aspose.note.internal.convert;

/**
 * Same helper as ObjectUtil, under the name some callers use.
 */
public class ObjectExt extends ObjectUtil {
}
