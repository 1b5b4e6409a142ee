package com.aspose.note.internal.functional;

/**
 * Value type base under the name some callers use; same as Struct.
 */
public abstract class ValueType extends Struct {
}
