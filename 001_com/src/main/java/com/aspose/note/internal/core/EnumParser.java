package com.aspose.note.internal.core;

/**
 * Same helper as EnumBase, under the name some callers use.
 */
public abstract class EnumParser extends com.aspose.note.internal.convert.EnumBase {
}
