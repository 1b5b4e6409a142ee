package com.aspose.note.internal.convert;

/**
 * Trace logger whose methods do nothing.
 */
public class TraceLogger {

    /**
     * The message is discarded; calling this has no side effects.
     */
    public static void log(Object message)
    {
    }

    public static void clear()
    {
    }

    public static void flush()
    {
    }
}
