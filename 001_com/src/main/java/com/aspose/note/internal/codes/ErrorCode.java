package com.aspose.note.internal.codes;

/**
 * Declares no members or behaviour of its own.
 */
public class ErrorCode {
}
