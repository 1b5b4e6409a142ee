package com.aspose.note.internal.platform;

/**
 * Facts about the operating system the JVM runs on, from the JVM's system properties.
 */
public class SystemInfo {
    /**
     * Read once when the class loads; an absent property gives an empty string, which leaves every
     * flag below false.
     */
    public static final String osName = System.getProperty("os.name", "");
    public static final String osVersion = System.getProperty("os.version", "");
    public static final String osDetailedVersion = osName + " " + osVersion + " " + System.getProperty("os.arch", "");
    public static final String newLine = System.lineSeparator();
    public static final String fileSeparator = System.getProperty("file.separator", "/");
    public static final String userHome = System.getProperty("user.home", "");

    /**
     * Lower-cased with the root locale, so the tests do not depend on the default locale's case
     * rules.
     */
    private static final String NAME = osName.toLowerCase(java.util.Locale.ROOT);

    public static final boolean isWindows = NAME.startsWith("windows");
    public static final boolean isMacOs = NAME.startsWith("mac");
    /**
     * Separate from isMacOs: a name starting with "darwin" does not start with "mac".
     */
    public static final boolean isDarwin = NAME.startsWith("darwin");
    public static final boolean isLinux = NAME.startsWith("linux");
    public static final boolean isSolaris = NAME.startsWith("sunos") || NAME.startsWith("solaris");

    /**
     * Exact names, unlike the prefix tests above: "windows 8.1" sets isWindows81 only, not
     * isWindows8, and a server 2008 R2 name sets only isWindows2008R2.
     */
    public static final boolean isWindows95 = NAME.equals("windows 95");
    public static final boolean isWindows98 = NAME.equals("windows 98");
    public static final boolean isWindowsMe = NAME.equals("windows me");
    public static final boolean isWindowsCE = NAME.equals("windows ce");
    public static final boolean isWindowsNT = NAME.equals("windows nt");
    public static final boolean isWindows2000 = NAME.equals("windows 2000");
    public static final boolean isWindowsXP = NAME.equals("windows xp");
    public static final boolean isWindows2003 = NAME.equals("windows 2003") || NAME.equals("windows server 2003");
    public static final boolean isWindowsVista = NAME.equals("windows vista");
    public static final boolean isWindows2008 = NAME.equals("windows server 2008");
    public static final boolean isWindows7 = NAME.equals("windows 7");
    public static final boolean isWindows2008R2 = NAME.equals("windows server 2008 r2");
    public static final boolean isWindows8 = NAME.equals("windows 8");
    public static final boolean isWindows2012 = NAME.equals("windows server 2012");
    public static final boolean isWindows81 = NAME.equals("windows 8.1");

    /**
     * Protected and empty, since everything here is static.
     */
    protected SystemInfo() {
    }
}
