package com.aspose.note.internal.convert;

/**
 * Single-precision helpers under the name some callers use; same as FloatHelper.
 */
public class NumericHelper extends FloatHelper {
}
