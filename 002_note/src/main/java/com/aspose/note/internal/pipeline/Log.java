/*
 * Writes pipeline trace lines to an optional shared writer, and returns at once when no writer is
 * set. Each line has the owner's simple class name, the thread id in parentheses, then the message
 * and a period. Each line is flushed at once.
 */
package com.aspose.note.internal.pipeline;

import com.aspose.note.internal.io.TextWriter;
import com.aspose.note.internal.core.StringFormatter;

public class Log 
{
    private static TextWriter logger;
    private static Object lock = new Object();

    private Log() 
    {
    }

    public static TextWriter getLogger() 
    {
        return logger;
    }

    public static void setLogger(TextWriter value) 
    {
        synchronized (lock) 
        {
            logger = value;
        }
    }

    public static void log(String message, Object owner) 
    {
        long threadId = Thread.currentThread().getId();
        Log.logWithThreadId(message, owner, threadId);
    }

    public static void logWithThreadId(String message, Object owner, long threadId) 
    {
        if (logger == null)
            return;

        // Writing and flushing under the shared lock keeps lines from concurrent threads whole and
        // unmixed.
        synchronized (lock) 
        {
            logger.writeLine(StringFormatter.format("{0} ({1}): {2}.", new Object[]{owner.getClass().getSimpleName(), threadId, message}));
            logger.flush();
        }
    }
}
