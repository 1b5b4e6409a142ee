package com.aspose.note.internal;

/**
 * The process-wide instance that Services creates at start and hands out through getLogger;
 * a caller may replace it with setLogger.
 */
public class ErrorLogger {
}
