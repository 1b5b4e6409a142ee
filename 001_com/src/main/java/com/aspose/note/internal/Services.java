/*
 * Holds replaceable services for the whole process (a logger, a time source and a user identity)
 * in static fields. These are set to defaults when the class first loads. Each setter replaces the
 * instance that every later getter returns across the program.
 */
package com.aspose.note.internal;

public class Services {

    private static ErrorLogger logger;

    private static ErrorLog timeSource;

    private static INamed userIdentity;

    static {
        setLogger(new ErrorLogger());
        setTimeSource(new ErrorLog());
        setUserIdentity(new UserIdentityProvider());
    }

    public static ErrorLogger getLogger() {
        return logger;
    }

    public static void setLogger(final ErrorLogger value) {
        logger = value;
    }

    public static ErrorLog getTimeSource() {
        return timeSource;
    }

    public static void setTimeSource(final ErrorLog value) {
        timeSource = value;
    }

    public static INamed getUserIdentity() {
        return userIdentity;
    }

    public static void setUserIdentity(final INamed value) {
        userIdentity = value;
    }
}
