/*
 * Static access to the running process and host: processor count, a command line rebuilt from the
 * sun.java.command property, host name, OS identity mapped into OperatingSystemInfo, environment
 * variables and special folder paths. Environment variables come from running a shell command once
 * and are cached in a table keyed by lowercased name. The getters, the %name% expander and the
 * setters all share that table, so a value set here is seen by later reads but is held only in
 * that table. Folder lookups branch on isWindows: Windows paths come from registry queries or
 * variables, Unix ones from XDG settings or fixed names under the home directory.
 */
package com.aspose.note.internal.convert;

import com.aspose.note.internal.platform.SystemInfo;
import com.aspose.note.internal.text.StringBuilderWrapper;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.collections.IDictionary;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.IO.FileNotFoundException;
import com.aspose.note.system.exceptions.InvalidOperationException;
import com.aspose.note.system.exceptions.NotImplementedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemEnvironment {

    /**
     * Stored by setExitCode and returned by getExitCode; exit(int) uses its own argument.
     */
    private static int exitCode = 0;

    /**
     * Built by getEnvironmentTable on first use and kept afterwards; keys are lowercased names,
     * and setEnvironmentVariable edits it in place.
     */
    private static Hashtable environmentCache = null;

    /**
     * Holds values recorded by setEnvironmentVariableForTarget under the name exactly as passed,
     * for every accepted target; getVariablesForTarget(1) returns this table itself.
     */
    private static Hashtable targetOverrides = new Hashtable();

    public static int processorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String[] commandLineArgs() {
        // When the JVM sets no sun.java.command property there is nothing to split, so an empty
        // array is returned and splitArguments is never given null.
        if (System.getProperty("sun.java.command") == null) {
            return new String[0];
        }
        return StringHelper.splitArguments(System.getProperty("sun.java.command"));
    }

    public static String getCommandLine() {
        StringBuilderWrapper commandLine = new StringBuilderWrapper();
        // Rejoins the split arguments into one string, each followed by a space that is trimmed
        // after the loop; no arguments yields an empty string.
        for (String arg : commandLineArgs()) {
            // Set when the argument contains a double quote character; term becomes a single quote
            // mark once any whitespace is found and otherwise stays empty.
            boolean addDoubleQuotesToArgumentsContainingSpaces = false;
            String term = "";
            String strArg = arg;
            // Scan the argument for whitespace and quote characters
            for (int i = 0; i < strArg.length(); i++) {
                // whitespace found: the argument has to be wrapped in quotes
                if (term.length() == 0 && CharacterHelper.isWhiteSpace(strArg.charAt(i))) {
                    // Whitespace marks the argument for wrapping; term is set only once, so later
                    // whitespace leaves it unchanged.
                    term = "\"";
                }
                // a quote char found inside the argument
                else if (strArg.charAt(i) == '"') {
                    addDoubleQuotesToArgumentsContainingSpaces = true;
                }
            }
            // Inner quotes are escaped only when the argument will also be wrapped: the argument
            // say "hi" comes out as "say \"hi\"", while x"y, having no whitespace, is copied as
            // is.
            if (addDoubleQuotesToArgumentsContainingSpaces && !(term.length() == 0)) {
                strArg = StringHelper.replace(strArg, "\"", "\\\"");
            }
            // Using {0} on both sides lets term either wrap the argument in quotes or add nothing;
            // each entry ends with one space.
            commandLine.appendFormat("{0}{1}{0} ", new Object[] { term, strArg });
        }
        // Drops the space left after the last argument; the guard keeps an empty builder from
        // being given a negative length.
        if (commandLine.getLength() > 0) {
            commandLine.setLength(commandLine.getLength() - 1);
        }
        return commandLine.toString();
    }

    public static String getCurrentDirectory() {
        return com.aspose.note.internal.io.Directory.getCurrentDirectory();
    }

    public static void setCurrentDirectory(String value) {
        throw new NotImplementedException();
    }

    public static int getExitCode() {
        return exitCode;
    }

    public static void setExitCode(int exitCode) {
        SystemEnvironment.exitCode = exitCode;
    }

    public static boolean isUserInteractive() {
        throw new NotImplementedException();
    }

    /**
     * Throws the library's Exception, carrying the UnknownHostException message and cause, when
     * the local host name cannot be resolved.
     */
    public static String getHostName() {
        String hostName;
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new com.aspose.note.system.exceptions.Exception(e.getMessage(), e);
        }
        return hostName;
    }

    /**
     * Public and mutable: getLineSeparator and getStackTraceText read this field, so reassigning
     * it changes both.
     */
    public static String lineSeparator = SystemInfo.newLine;

    /**
     * Copied once at class load; getFolderPath branches on this field, while getOperatingSystem
     * reads SystemInfo.isWindows directly.
     */
    public static boolean isWindows = SystemInfo.isWindows;

    public static String getLineSeparator() {
        return lineSeparator;
    }

    public static OperatingSystemInfo getOperatingSystem() {
        String osName = SystemInfo.osName;
        String osVersion = SystemInfo.osVersion;
        String osDetailedVersion = SystemInfo.osDetailedVersion;

        // Windows flags are tested in this fixed order and the first true one wins; each maps to a
        // platform id and a major.minor pair, with osDetailedVersion passed as the service pack
        // text.
        if (SystemInfo.isWindows) {
            if (SystemInfo.isWindows95) {
                return newOsInfoFromVersion(1, 4, 0, osDetailedVersion);
            } else if (SystemInfo.isWindows98) {
                return newOsInfoFromVersion(1, 4, 10, osDetailedVersion);
            } else if (SystemInfo.isWindowsMe) {
                return newOsInfoFromVersion(1, 4, 90, osDetailedVersion);
            } else if (SystemInfo.isWindowsCE) {
                return newOsInfoFromVersion(3, 3, 0, osDetailedVersion);
            } else if (SystemInfo.isWindowsNT) {
                // NT reporting the version string "4.0" becomes 4.0; any other NT version string
                // is reported as 3.51.
                if (osVersion.equals("4.0")) {
                    return newOsInfoFromVersion(2, 4, 0, osDetailedVersion);
                } else {
                    return newOsInfoFromVersion(2, 3, 51, osDetailedVersion);
                }
            } else if (SystemInfo.isWindowsXP) {
                return newOsInfoFromVersion(2, 5, 1, osDetailedVersion);
            } else if (SystemInfo.isWindowsVista) {
                return newOsInfoFromVersion(2, 6, 0, osDetailedVersion);
            } else if (SystemInfo.isWindows7) {
                return newOsInfoFromVersion(2, 6, 1, osDetailedVersion);
            } else if (SystemInfo.isWindows8) {
                return newOsInfoFromVersion(2, 6, 2, osDetailedVersion);
            } else if (SystemInfo.isWindows81) {
                return newOsInfoFromVersion(2, 6, 3, osDetailedVersion);
            } else if (SystemInfo.isWindows2000) {
                return newOsInfoFromVersion(2, 5, 0, osDetailedVersion);
            } else if (SystemInfo.isWindows2003) {
                return newOsInfoFromVersion(2, 5, 2, osDetailedVersion);
            } else if (SystemInfo.isWindows2008) {
                // Server 2008 yields the same 6.0 as Vista, and 2008 R2 and 2012 likewise match
                // Windows 7 and 8.
                return newOsInfoFromVersion(2, 6, 0, osDetailedVersion);
            } else if (SystemInfo.isWindows2008R2) {
                return newOsInfoFromVersion(2, 6, 1, osDetailedVersion);
            } else if (SystemInfo.isWindows2012) {
                return newOsInfoFromVersion(2, 6, 2, osDetailedVersion);

            } else {
                // An unlisted Windows release falls back to parsing the raw osVersion string, as
                // the non-Windows branches do.
                return newOsInfo(2, parseVersion(osVersion), osDetailedVersion);
            }
        } else if (SystemInfo.isMacOs) {
            return newOsInfo(6, parseVersion(osVersion), osDetailedVersion);
        } else if (SystemInfo.isLinux) {
            return newOsInfo(4, parseVersion(osVersion), osDetailedVersion);
        } else if (SystemInfo.isDarwin) {
            return newOsInfo(7, parseVersion(osVersion), osDetailedVersion);
        } else if (SystemInfo.isSolaris) {
            return newOsInfo(8, parseVersion(osVersion), osDetailedVersion);
        } else

        {
            // An OS that none of the flags recognise raises an error instead of getting a default,
            // with the name and both version strings in the message.
            throw new InvalidOperationException(
                StringHelper.format("Unrecognized OS: {0}, {1}, {2}", new Object[]{osName, osVersion, osDetailedVersion})
            );
        }
    }

    private static VersionNumber parseVersion(String osVersion) {
        List<String> result = new List<String>();
        // The appended '.' closes the last segment inside the loop, so no separate flush is needed
        // after it.
        osVersion = osVersion.trim() + '.';
        String version = StringHelper.empty;

        for (char ch : osVersion.toCharArray()) {
            // Trimming already removed edge spaces, so a space here ends parsing and the segment
            // in progress is dropped: "10.0 build" keeps only "10", giving 10.0.
            if (ch == ' ') {
                break;
            }
            // A '.' or '-' closes a non-empty segment; with nothing collected yet it falls to the
            // else branch instead.
            if ((ch == '.' || ch == '-') && !StringHelper.isNullOrEmpty(version)) {
                result.add(version);
                version = StringHelper.empty;
            } else {
                // Before the first segment is stored, non-digits are dropped, so "v5.15" reads as
                // 5 and 15; after that, every non-separator character is kept in the segment text.
                if (result.size() == 0 && !Character.isDigit(ch)) {
                 //skip leading non-digit characters
                } else {
                    version = version + ch;
                }
            }
        }

        // Unused positions stay 0, which is why a single segment still yields a minor of 0: "14"
        // becomes 14.0.
        int[] versionParts = {0, 0, 0, 0};
        int partCount = result.size();
        // Only four parts fit VersionNumber: "6.8.0-45-generic" splits into 6, 8, 0, 45 and
        // generic, the fifth is dropped, giving 6.8.0.45.
        if (partCount > 4) {
            partCount = 4;
        }

        for (int i = 0; i < partCount; i++) {
            versionParts[i] = parseVersionPart(result.get(i));
        }

        // The count picks the constructor so a shorter string is not padded to four parts; no
        // segments at all gives 0.0.
        switch (partCount) {
            case 1:
            case 2:
                return new VersionNumber(versionParts[0], versionParts[1]);
            case 3:
                return new VersionNumber(versionParts[0], versionParts[1], versionParts[2]);
            case 4:
                return new VersionNumber(versionParts[0], versionParts[1], versionParts[2], versionParts[3]);
            default:
                return new VersionNumber(0, 0);
        }
    }

    private static int parseVersionPart(String part) {
        // One-element array acting as the out parameter of IntegerParser.tryParse, preset to 0;
        // the boolean that tryParse returns is not checked.
        int[] result = new int[]{0};
        IntegerParser.tryParse(part, result);
        return result[0];
    }

    private static OperatingSystemInfo newOsInfo(int platformId, VersionNumber versionNumber, String servicePack) {
        return new OperatingSystemInfo(platformId, versionNumber, servicePack);
    }

    /**
     * Builds the fixed major.minor versions used by the named Windows branches above.
     */
    private static OperatingSystemInfo newOsInfoFromVersion(int platformId, int major, int minor, String servicePack) {
        return newOsInfo(platformId, new VersionNumber(major, minor), servicePack);
    }

    public static String getStackTraceText() {
        // A new exception is created only to capture the current call stack; frames are written in
        // getStackTrace order, each followed by the line separator, the last one included.
        com.aspose.note.system.exceptions.Exception sw = new com.aspose.note.system.exceptions.Exception();
        StackTraceElement[] sf = sw.getStackTrace();

        StringBuilder st = new StringBuilder();
        for (StackTraceElement s : sf) {
            st.append(s.toString());
            st.append(SystemEnvironment.getLineSeparator());
        }
        return st.toString();
    }

    public static String getSystemRoot() {
        // Goes through getFolderPath with SpecialFolder.system: on Windows that reads the
        // SystemRoot variable, elsewhere it yields an empty string.
        return getFolderPath(SpecialFolder.system);
    }
    
    public static int getProcessId() {
    	return 0;
    }
    
    public static String getMachineName() {
       return SystemEnvironment.getHostName();
    }

    public static boolean isDebuggerAttached() {
    	return false;
    }
    
    public static String getFileSeparator() {
    	return SystemInfo.fileSeparator;
    }
    
    public static VersionNumber getRuntimeVersion() {
    	throw new NotImplementedException();
    }

    public static long getTickCount() {
    	return 0;
    }

    public static void exit(int exitCode) {
        System.exit(exitCode);
    }
    
    public static String expandEnvironmentVariables(String name)  {
        String result = name;
        Hashtable dict = getEnvironmentTable();
        // Each cached variable is applied in turn to the text produced so far, so a value inserted
        // for one key can itself be expanded by a key visited later.
        for (Object envKey : dict.getKeys())  {
            final String key = envKey.toString();
            // Keys are the lowercased names from the cache, so the pattern is built from that
            // form, such as %path%.
            final String sourceValue = "%" + key + "%";
            int index = StringHelper.indexOfString(result, sourceValue, (short) 3);
            while (index != -1) {
                String replacement = (String) dict.get_Item(key);
                // Replaces one occurrence by removing the %name% span and inserting the value at
                // the same index: with home set to /u, "%home%/x" becomes "/u/x".
                result = StringHelper.remove(result, index, sourceValue.length());
                result = StringHelper.insert(result, index, replacement);
                // Searching resumes after the inserted value, so a value containing its own %name%
                // is not expanded again by this key and the loop ends; in the example the next
                // search starts at index 2.
                index = StringHelper.indexOf(result, sourceValue, index + replacement.length(), (short) 3);
            }
        }
        return result;
    }

    private static Hashtable getEnvironmentTable() {
        // Loaded once; every later call, including those from the setters, returns and edits this
        // same table.
        if (environmentCache == null) {
            Process p = null;
            Runtime r = Runtime.getRuntime();
            String OS = System.getProperty("os.name").toLowerCase();
            // Assigned before the command runs, so if reading fails the partly filled table stays
            // cached and later calls return it without another attempt.
            environmentCache = new Hashtable();
            try {
                // os.name values containing "windows 9" use command.com, other names containing
                // "windows" or "nt" use cmd.exe, and anything else runs env; each prints
                // name=value lines.
                if (OS.contains("windows 9")) {
                    p = r.exec("command.com /c set");
                } else if ((OS.contains("nt")) || (OS.contains("windows"))) {
                    p = r.exec("cmd.exe /c set");
                } else {
                    p = r.exec("env");
                }
                BufferedReader br = new BufferedReader(
                                new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = br.readLine()) != null)  {
                    // Splits at the first '=', so a value may itself contain '=': "A=b=c" gives
                    // name A and value b=c.
                    int idx = line.indexOf('=');
                    // continuation lines of multi-line values carry no name
                    if (idx < 0) {
                        continue;
                    }
                    String key = line.substring(0, idx);
                    String value = line.substring(idx + 1);
                    // Names are lowercased, so entries differing only by case collapse and the
                    // last line read wins.
                    environmentCache.set_Item(key.toLowerCase(), value);
                }
            } catch (IOException e) {
                // I/O failures are rethrown as the library's IOException with the original as
                // cause.
                throw new com.aspose.note.system.exceptions.IO.IOException(e.getMessage(), e);
            }
        }
        return environmentCache;
    }

    public static IDictionary getEnvironmentVariables()  {
        return getEnvironmentTable();
    }

    public static String getFolderPath(int folder) {
    	String result = null;
        if (isWindows) {
        	result = getWindowsFolder(folder);
        } else {
        	result = getUnixFolder(folder);
        }
        return result;
    }

    /**
     * Resolve an XDG directory.
     * Priority: env var (XDG_XXX_DIR) > user-dirs.dirs file > {@code defaultName} relative to HOME.
     *
     * @param xdgConfigDir  absolute path to the XDG config directory (e.g. ~/.config)
     * @param home          absolute path to the user's home directory
     * @param envVarName    name of the XDG variable, checked in the environment first
     *                      and then looked up as a key in user-dirs.dirs (e.g. "XDG_MUSIC_DIR")
     * @param defaultName   path component appended to {@code home} when all lookups fail
     */
    private static String getXdgFolder(String xdgConfigDir, String home,
                                       String envVarName, String defaultName) {
        // 1. Environment variable - highest priority, no file I/O needed
        String envValue = getEnvironmentVariable(envVarName);
        // An empty variable counts as unset, so the lookup moves on to the file.
        if (envValue != null && !StringHelper.areEqual(envValue, StringHelper.empty)) {
            return envValue;
        }
        // 2. user-dirs.dirs config file
        String configFilePath = com.aspose.note.internal.io.Path.combine(xdgConfigDir, "user-dirs.dirs");
        if (com.aspose.note.internal.io.FileSystem.exists(configFilePath)) {
            try {
                com.aspose.note.internal.io.StreamReader reader = new com.aspose.note.internal.io.StreamReader(configFilePath);
                try {
                    String currentLine;
                    while ((currentLine = reader.readLine()) != null) {
                        currentLine = StringHelper.trim(currentLine);
                        int delimIndex = StringHelper.indexOf(currentLine, '=');
                        // The name before '=' must be longer than eight characters and equal
                        // envVarName exactly; every name this class passes, such as XDG_MUSIC_DIR,
                        // has 13 or more characters.
                        if (delimIndex > 8 && StringHelper.areEqual(StringHelper.substring(currentLine, 0, delimIndex), envVarName)) {
                            // Surrounding double quotes are trimmed; for
                            // XDG_MUSIC_DIR="$HOME/Music" this leaves $HOME/Music.
                            String folderPath = StringHelper.trimChars(StringHelper.substringFrom(currentLine, delimIndex + 1), new char[]{'"'});
                            boolean relativeToHome = false;
                            // Only the literal $HOME/ prefix is resolved, by cutting its six
                            // characters: $HOME/Music becomes Music and is then joined to home;
                            // other variables in the value stay as text.
                            if (StringHelper.startsWith(folderPath, "$HOME/")) {
                                relativeToHome = true;
                                folderPath = StringHelper.substringFrom(folderPath, 6);
                            } else if (!StringHelper.startsWith(folderPath, "/")) {
                                // Relative path without the $HOME prefix - still relative to home
                                relativeToHome = true;
                            }
                            if (relativeToHome) {
                                folderPath = com.aspose.note.internal.io.Path.combine(home, folderPath);
                            }
                            // The first matching line wins; later lines for the same name are not
                            // read.
                            return folderPath;
                        }
                    }
                } finally {
                    if (reader != null) {
                        // Runs on every exit from the loop, including the early return, so dispose
                        // is called once the reader was opened.
                        reader.dispose();
                    }
                }
            }
            catch (FileNotFoundException ex) {
                // Fall through to the default
            }
        }
        // 3. Default relative to HOME
        return com.aspose.note.internal.io.Path.combine(home, defaultName);
    }

    private static String getUnixFolder(int folder)  {
        // All non-Windows folders derive from the user's home as ~/.config and ~/.local/share, not
        // from the XDG_CONFIG_HOME or XDG_DATA_HOME variables.
        String home = SystemInfo.userHome;
        String localShare = com.aspose.note.internal.io.Path.combine(
                com.aspose.note.internal.io.Path.combine(home, ".local"), "share");
        String localConfig = com.aspose.note.internal.io.Path.combine(home, ".config");

        // macOS and Darwin use fixed Library and top-level folders for music, pictures, favorites,
        // cache and program files instead of XDG lookups.
        boolean useMac = SystemInfo.isDarwin || SystemInfo.isMacOs;

        switch (folder) {
            case SpecialFolder.desktop:
            case SpecialFolder.desktopDirectory:
                // desktop and desktopDirectory share one XDG lookup.
                return getXdgFolder(localConfig, home, "XDG_DESKTOP_DIR", "Desktop");
            case SpecialFolder.templates:
                return getXdgFolder(localConfig, home, "XDG_TEMPLATES_DIR", "Templates");
            case SpecialFolder.myMusic:
                if (useMac) {
                    return com.aspose.note.internal.io.Path.combine(home, "Music");
                }
                return getXdgFolder(localConfig, home, "XDG_MUSIC_DIR", "Music");
            case SpecialFolder.myPictures:
                if (useMac) {
                    return com.aspose.note.internal.io.Path.combine(home, "Pictures");
                }
                return getXdgFolder(localConfig, home, "XDG_PICTURES_DIR", "Pictures");
            case SpecialFolder.personal:
                // personal and myDocuments are both 5, so either constant returns the home
                // directory.
                return home;
            case SpecialFolder.applicationData:
                return localConfig;
            case SpecialFolder.favorites:
                if (useMac) {
                    return com.aspose.note.internal.io.Path.combine(
                            com.aspose.note.internal.io.Path.combine(home, "Library"), "Favorites");
                }
                return StringHelper.empty;
            case SpecialFolder.localApplicationData:
                return localShare;
            case SpecialFolder.internetCache:
                if (useMac) {
                    return com.aspose.note.internal.io.Path.combine(
                            com.aspose.note.internal.io.Path.combine(home, "Library"), "Caches");
                }
                return StringHelper.empty;
            case SpecialFolder.commonApplicationData:
                return "/usr/share";
            // These Windows folders, including system used by getSystemRoot, have no Unix
            // counterpart here and resolve to an empty string.
            case SpecialFolder.cookies:
            case SpecialFolder.history:
            case SpecialFolder.myComputer:
            case SpecialFolder.commonProgramFiles:
            case SpecialFolder.programs:
            case SpecialFolder.recent:
            case SpecialFolder.sendTo:
            case SpecialFolder.startMenu:
            case SpecialFolder.startup:
            case SpecialFolder.system:
                return StringHelper.empty;
            case SpecialFolder.programFiles:
                if (useMac) {
                    return "/Applications";
                }
                return StringHelper.empty;
            default:
                return "";
        }
    }

    private static String runCommandOutput(String command)  {
        try {
            // Waits for the command to exit before reading, then takes as many bytes as
            // available() reports at that moment.
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
            InputStream input = process.getInputStream();
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            // Output is split on runs of two or more whitespace characters and the last piece
            // kept; for a reg query line of name, REG_SZ and path that piece is the path, and
            // String.split drops trailing empty strings so the blank lines after it do not count.
            String[] lastLine = 
                new String(buffer)
                .split("\\s\\s+");
            if (lastLine.length == 0) {
                return "";
            }
            String[] parsedLine =
                lastLine[lastLine.length - 1]
                .split("\\t");
            return parsedLine.length != 0 ? parsedLine[parsedLine.length - 1] : "";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    private static String getWindowsFolder(int folder) {
        // Queries the current user's Explorer Shell Folders key; value names with spaces are
        // quoted so reg receives them as one argument.
        String regQueryPrefix = "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v ";
        // Case labels are the SpecialFolder values written in decimal, e.g. 26 is applicationData
        // (0x1a) and 35 is commonApplicationData (0x23); both read the same per-user AppData
        // value.
        switch (folder) {
            case 26:
            case 35:
                return runCommandOutput(regQueryPrefix + "AppData");
            case 28:
                return runCommandOutput(regQueryPrefix + "\"Local AppData\"");
            // commonProgramFiles (43), programFiles (38) and system (37) read cached environment
            // variables, so setEnvironmentVariable changes what they return.
            case 43:
                return getEnvironmentVariable("CommonProgramFiles");
            case 32:
                return runCommandOutput(regQueryPrefix + "Cache");
            case 33:
                return runCommandOutput(regQueryPrefix + "Cookies");
            case 0:
            case 16:
                return runCommandOutput(regQueryPrefix + "Desktop");
            case 6:
                return runCommandOutput(regQueryPrefix + "Favorites");
            case 34:
                return runCommandOutput(regQueryPrefix + "History");
            case 13:
                return runCommandOutput(regQueryPrefix + "\"My Music\"");
            case 39:
                return runCommandOutput(regQueryPrefix + "\"My Pictures\"");
            case 5:
                return runCommandOutput(regQueryPrefix + "Personal");
            // myComputer (17) has no folder path and yields an empty string.
            case 17:
                return "";
            case 38:
                return getEnvironmentVariable("ProgramFiles");
            case 2:
                return runCommandOutput(regQueryPrefix + "Programs");
            case 8:
                return runCommandOutput(regQueryPrefix + "Recent");
            case 37:
                return getEnvironmentVariable("SystemRoot");
            case 7:
                return runCommandOutput(regQueryPrefix + "Startup");
            case 11:
                return runCommandOutput(regQueryPrefix + "\"Start Menu\"");
            case 9:
                return runCommandOutput(regQueryPrefix + "SendTo");
            case 21:
                return runCommandOutput(regQueryPrefix + "Templates");
            default:
                return "";
        }
    }

    public static String[] getDriveRoots() {
        // One entry per file-system root as File.toString renders it, in listRoots order.
        File[] roots = File.listRoots();
        String[] res = new String[roots.length];
        for (int i = 0; i < roots.length; i++) {
            res[i] = roots[i].toString();
        }
        return res;
    }
    
    public static String getEnvironmentVariable(String var) {
    	// Lowercasing the name matches the cache's lowercased keys, so Path and PATH read the same
    	// entry.
    	return (String) getEnvironmentTable().get_Item(var.toLowerCase());
    }
    		
    public static String getVariableForTarget(String var, int target) {
    	// Targets 0 and 2 both read the process cache; target 1 returns null without consulting
    	// targetOverrides; any other value throws.
    	switch (target) {
	    	case 0:
	    		return getEnvironmentVariable(var);    		
	    	case 1:
	    		return null;
	    	case 2:
	    		return getEnvironmentVariable(var);
	    	default:
	            throw new ArgumentException("target");
    	}
    }
    
    public static IDictionary getVariablesForTarget(int target) {
    	// Targets 0 and 2 return the cache object itself and target 1 the overrides table, so
    	// changes made through the returned dictionary affect later lookups.
    	switch (target) {
	    	case 0:
	    		return getEnvironmentVariables();    		
	    	case 1:
	    		return targetOverrides;
	    	case 2:
	    		return getEnvironmentVariables();
	    	default:
	            throw new ArgumentException("target");
    	}
    }

    public static void setEnvironmentVariable(String variable, String value) {
        // The checks run in this order so that charAt(0) below is reached only for a non-null,
        // non-empty name.
        if (variable == null) {
            throw new ArgumentNullException("variable");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (StringHelper.areEqual(variable, StringHelper.empty)) {
            throw new ArgumentException("String cannot be of zero length.", "variable");
        }
        if (StringHelper.indexOf(variable, '=') != -1) {
            throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        }
        if (variable.charAt(0) == '\0') {
            throw new ArgumentException("The first char in the string is the null character.", "variable");
        }
        // Stored under the lowercased name like the loaded entries; calling getEnvironmentTable
        // first loads the environment, so the new value is added on top of it.
        String tmpVariable = variable.toLowerCase();
        if (getEnvironmentTable().containsKey(tmpVariable)) {
            getEnvironmentTable().set_Item(tmpVariable, value);
        } else {
            getEnvironmentTable().addItem(tmpVariable, value);
        }
    }

    public static void setEnvironmentVariableForTarget(String variable, String value, int target) {
        // Validates the same way as setEnvironmentVariable so that target 1, which skips that
        // call, still rejects bad names.
        if (variable == null) {
            throw new ArgumentNullException("variable");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (StringHelper.areEqual(variable, StringHelper.empty)) {
            throw new ArgumentException("String cannot be of zero length.", "variable");
        }
        if (StringHelper.indexOf(variable, '=') != -1) {
            throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        }
        if (variable.charAt(0) == '\0') {
            throw new ArgumentException("The first char in the string is the null character.", "variable");
        }

        // Targets 0 and 2 write the process cache and target 1 leaves it alone; an unknown target
        // throws before targetOverrides is changed.
        switch (target) {
            case 0:
            case 2:
                setEnvironmentVariable(variable, value);
                break;
            case 1:
            	break;
            default:
                throw new ArgumentException("target");
        }

        // Every accepted target also records the value here under the name as given, not
        // lowercased as in the cache.
        if (targetOverrides.contains(variable)) {
        	targetOverrides.set_Item(variable, value);
        } else {
        	targetOverrides.addItem(variable, value);
        }
    }

    /**
     * Int constants naming folders for getFolderPath, with an enum-style name registry built in
     * the static block.
     */
    public static final class SpecialFolder extends EnumBase {

        /**
         * myDocuments and personal share the value 5, so a lookup cannot tell them apart.
         */
        public static final int myDocuments = 0x5;
        public static final int desktop = 0x0;
        public static final int myComputer = 0x11;
        public static final int programs = 0x2;
        public static final int personal = 0x5;
        public static final int favorites = 0x6;
        public static final int startup = 0x7;
        public static final int recent = 0x8;
        public static final int sendTo = 0x9;
        public static final int startMenu = 0xb;
        public static final int myMusic = 0xd;
        public static final int desktopDirectory = 0x10;
        public static final int templates = 0x15;
        public static final int applicationData = 0x1a;
        public static final int localApplicationData = 0x1c;
        public static final int internetCache = 0x20;
        public static final int cookies = 0x21;
        public static final int history = 0x22;
        public static final int commonApplicationData = 0x23;
        public static final int system = 0x25;
        public static final int programFiles = 0x26;
        public static final int myPictures = 0x27;
        public static final int commonProgramFiles = 0x2b;

        private SpecialFolder() {
        }

        static {
            // Registers each name with its value as a long, matching the int constants above;
            // MyDocuments and Personal both map to 5.
            register(new SingleValueEnumInfo(SpecialFolder.class, Integer.class) {
                {
                    define("MyDocuments", 0x5L);
                    define("Desktop", 0x0L);
                    define("MyComputer", 0x11L);
                    define("Programs", 0x2L);
                    define("Personal", 0x5L);
                    define("Favorites", 0x6L);
                    define("Startup", 0x7L);
                    define("Recent", 0x8L);
                    define("SendTo", 0x9L);
                    define("StartMenu", 0xbL);
                    define("MyMusic", 0xdL);
                    define("DesktopDirectory", 0x10L);
                    define("Templates", 0x15L);
                    define("ApplicationData", 0x1aL);
                    define("LocalApplicationData", 0x1cL);
                    define("InternetCache", 0x20L);
                    define("Cookies", 0x21L);
                    define("History", 0x22L);
                    define("CommonApplicationData", 0x23L);
                    define("System", 0x25L);
                    define("ProgramFiles", 0x26L);
                    define("MyPictures", 0x27L);
                    define("CommonProgramFiles", 0x2bL);
                }
            });
        }
    }

    public static void runFinalization(String noUsedFlag) {
        System.runFinalization();
    }

}
