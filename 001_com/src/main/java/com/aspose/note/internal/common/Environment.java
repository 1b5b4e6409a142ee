package com.aspose.note.internal.common;

/**
 * Facts about the running environment.
 */
public class Environment {
    protected Environment() {
    }

    /** The platform's line separator ("\r\n" on Windows, "\n" elsewhere). */
    public static String getNewLine() {
        // Read from the running JVM on each call.
        return System.lineSeparator();
    }
}
