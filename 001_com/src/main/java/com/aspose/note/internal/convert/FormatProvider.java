package com.aspose.note.internal.convert;

/**
 * Something that supplies culture-specific formatting (a culture); passed to format and parse methods.
 */
public interface FormatProvider {
}
