package com.aspose.note.internal.icc;

/**
 * Thrown when a stream's header is not that of an ICC profile (no 'acsp' signature).
 */
public class InvalidHeaderException extends TagStreamException {
}
