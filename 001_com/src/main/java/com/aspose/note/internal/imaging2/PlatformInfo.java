/*
 * Static helpers wrap platform services: resource loading, mapping the operating system to a small
 * platform id, the fonts directory, processor count, path normalization and the calling thread's
 * culture. Two cultures are fixed when the class initializes: the culture current at that moment
 * and an "en-nz" culture. setCulture and setNewZealandCulture replace both the current and the
 * default culture of the calling thread, and restoreCulture puts the captured culture back into
 * both.
 */
package com.aspose.note.internal.imaging2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.FileSystem;
import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.convert.SystemEnvironment;
import com.aspose.note.internal.foundation.ResourceLoader;
import com.aspose.note.internal.threading.ManagedThread;

public class PlatformInfo {

    private final static CultureInfo currentCulture;
    private static final CultureInfo newZealandCulture;

    static {
        // This is read once, on whichever thread first initializes the class, so restoreCulture
        // reinstates that culture rather than whatever the caller had before its own set call.
        currentCulture = ManagedThread.current().getCurrentCulture();

        newZealandCulture = new CultureInfo("en-nz");
    }


    private PlatformInfo() {
        // hide constructor
    }

    public static ByteStream loadResource(String location) {
        return ResourceLoader.openResource(ResourceLoader.class, location);
    }

    public static ByteStream openUnsupported(String fileName) {
        // Always throws, whatever fileName is passed.
        throw new UnsupportedOperationException();
    }

    public static int getPlatformId() {
        int pid = SystemEnvironment.getOperatingSystem().getPlatform();
        // Codes 0 to 3 all give 0, 4 gives 1 and 6 gives 2; 5 and any other code throw.
        switch (pid) {
            case 0:
            case 1:
            case 2:
            case 3:
                return 0;
            case 4:
                return 1;
            case 6:
                return 2;
            default:
                throw new UnsupportedOperationException("Unsupported Platform, pid: " + pid);
        }
    }

    public static String getFontsDirectory() {
        try {
            String winPath = SystemEnvironment.getEnvironmentVariable("WINDIR");
            return FileSystem.combine(winPath, "Fonts");
        } catch (SecurityException ex) {
            return "";
        }
    }

    public static int getProcessorCount() {
        return SystemEnvironment.processorCount();
    }

    public static void setCulture(String culture) {
        CultureInfo cultureInstance = new CultureInfo(culture);
        ManagedThread.current().setCurrentCulture(cultureInstance);
        ManagedThread.current().setDefaultCulture(cultureInstance);
    }

    public static String getCultureName() {
        return ManagedThread.current().getCurrentCulture().getName();
    }

    public static void setNewZealandCulture() {
        ManagedThread.current().setCurrentCulture(newZealandCulture);
        ManagedThread.current().setDefaultCulture(newZealandCulture);
    }

    public static void restoreCulture() {
        ManagedThread.current().setCurrentCulture(currentCulture);
        ManagedThread.current().setDefaultCulture(currentCulture);
    }

    public static String normalizePath(String localName) {
        return PathHelper.normalize(localName);
    }
}
