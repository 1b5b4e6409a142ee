package com.aspose.note.internal.runtime;

/**
 * Value type base under the name some callers use; same as functional.Struct.
 */
public abstract class StructValue extends com.aspose.note.internal.functional.Struct {
}
