/*
 * Keeps process-wide services in static fields: fonts subsystem, exception log, user name
 * provider, renderer and line separator. The static initializer fills them once, and callers can
 * replace each through its setter. The singleton instance holds no state of its own; it forwards
 * text measuring to the current renderer and error listing to the current exception log. Because
 * of that forwarding, a replacement set later takes effect on the next call. The initialized flag
 * is only stored and returned here.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.fonts.FontsSubsystem;

import java.lang.reflect.Constructor;

public class Platform {

    public static String getLineSeparator() {
        return lineSeparator;
    }
    private  static String lineSeparator;

    static {
        // The fonts subsystem is created by reflection; if the class or its public no-argument
        // constructor cannot be found or throws, the RuntimeException aborts class initialization,
        // so the first use of Platform fails with ExceptionInInitializerError.
        setFontsSubsystem(createFontsSubsystem());
        setExceptionLog(new ExceptionLog());

        setUserNameProvider(new UserNameProvider());

        setRenderer(new ImageRenderer());

        // Taken from the JVM system property, for example "\n" on Unix-like systems and "\r\n" on
        // Windows.
        lineSeparator = java.lang.System.getProperty("line.separator");
    }

    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    private static FontsSubsystem fontsSubsystem;

    public static FontsSubsystem getFontsSubsystem() {
        return fontsSubsystem;
    }

    public static void setFontsSubsystem(FontsSubsystem value) {
        fontsSubsystem = value;
    }

    private static ExceptionLog exceptionLog;

    public static ExceptionLog getExceptionLog() {
        return exceptionLog;
    }

    public static void setExceptionLog(ExceptionLog value) {
        exceptionLog = value;
    }


    private static IUserNameProvider userNameProvider;

    public static IUserNameProvider getUserNameProvider() {
        return userNameProvider;
    }

    public static void setUserNameProvider(IUserNameProvider value) {
        userNameProvider = value;
    }

    private static IRenderer renderer;

    public static IRenderer getRenderer() {
        return renderer;
    }

    public static void setRenderer(IRenderer value) {
        renderer = value;
    }

    /**
     * Static initializers run in textual order, so instance is created after the block above has
     * filled the services.
     */
    private static final Platform instance = new Platform();

    /**
     * The platform services: text measuring and the error log.
     */
    public static Platform getInstance() {
        return instance;
    }

    /**
     * The provider of the current user's name.
     */
    public static IUserNameProvider getCurrent() {
        return getUserNameProvider();
    }

    public com.aspose.note.internal.drawing.LayoutSize measureString(String text, com.aspose.note.internal.drawing.Paint paint) {
        return getRenderer().measureString(text, paint);
    }

    public java.util.List<Exception> getErrors() {
        return getExceptionLog().getErrors();
    }

    private static FontsSubsystem createFontsSubsystem() {
        try {
            Class<?> cls = Class.forName("com.aspose.note.fonts.SystemFontsSubsystem");
            Constructor<?> constructor = cls.getConstructor();
            // getConstructor returns only public constructors; setAccessible lets that constructor
            // be invoked even if the class itself is not public.
            constructor.setAccessible(true);
            return (FontsSubsystem) constructor.newInstance();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
