package com.aspose.note.internal.convert;

/**
 * Array helpers under the name some callers use; same as ArrayConverter.
 */
public class ArrayExtensions extends ArrayConverter {
}
