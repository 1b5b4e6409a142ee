package com.aspose.note.internal.foundation;

/**
 * Reads whole streams into byte arrays; same as StreamUtils.
 */
public class StreamUtil extends StreamUtils {
}
