package com.aspose.note.internal.core;

import com.aspose.note.internal.convert.DateTime;

/**
 * The date-time value under the name 002 callers use; same as convert.DateTime.
 */
public class Buffer extends DateTime {
}
