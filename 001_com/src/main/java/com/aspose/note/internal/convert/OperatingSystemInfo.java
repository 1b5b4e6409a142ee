package com.aspose.note.internal.convert;

/**
 * The operating system as the ported runtime describes it: platform id (2 Win32NT, 4 Unix,
 * 6 MacOSX), version and service pack.
 */
public class OperatingSystemInfo {
    private final int platform;
    private final VersionNumber version;
    private final String servicePack;

    public OperatingSystemInfo(int platform, VersionNumber version, String servicePack) {
        this.platform = platform;
        this.version = version;
        // A null service pack is stored as "", so getServicePack never returns null; a null
        // version stays null.
        this.servicePack = servicePack == null ? "" : servicePack;
    }

    public int getPlatform() {
        return platform;
    }

    public VersionNumber getVersion() {
        return version;
    }

    public String getServicePack() {
        return servicePack;
    }
}
