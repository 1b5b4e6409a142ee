package com.aspose.note.internal.convert;

import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * A version "major.minor[.build[.revision]]"; missing parts are -1 and not written.
 */
public class VersionNumber implements Comparable<VersionNumber> {
    private final int major;
    private final int minor;
    private final int build;
    private final int revision;

    public VersionNumber(int major, int minor) {
        // parts tells the private constructor which fields to validate. -1 marks build and
        // revision as absent.
        this(major, minor, -1, -1, 2);
    }

    public VersionNumber(int major, int minor, int build) {
        this(major, minor, build, -1, 3);
    }

    public VersionNumber(int major, int minor, int build, int revision) {
        this(major, minor, build, revision, 4);
    }

    private VersionNumber(int major, int minor, int build, int revision, int parts) {
        // -1 is accepted for build or revision only when that part is absent.
        if (major < 0 || minor < 0 || (parts > 2 && build < 0) || (parts > 3 && revision < 0)) {
            throw new ArgumentOutOfRangeException("version", "Version's parameters must be greater than or equal to zero.");
        }
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    /** Parses "1.2", "1.2.3" or "1.2.3.4". */
    public VersionNumber(String version) {
        String[] parts = version.split("\\.");
        if (parts.length < 2 || parts.length > 4) {
            throw new com.aspose.note.system.exceptions.ArgumentException("Version string portion was too short or too long.");
        }
        // Each part is trimmed, so " 1 . 2 " parses. A part that is not a number throws
        // NumberFormatException.
        this.major = Integer.parseInt(parts[0].trim());
        this.minor = Integer.parseInt(parts[1].trim());
        this.build = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : -1;
        this.revision = parts.length > 3 ? Integer.parseInt(parts[3].trim()) : -1;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBuild() {
        return build;
    }

    public int getRevision() {
        return revision;
    }

    public int compareTo(VersionNumber o) {
        int c = Integer.compare(major, o.major);
        if (c == 0) c = Integer.compare(minor, o.minor);
        // An absent build (-1) sorts before any present build, so 1.2 < 1.2.0.
        if (c == 0) c = Integer.compare(build, o.build);
        if (c == 0) c = Integer.compare(revision, o.revision);
        return c;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality goes through compareTo, so 1.2 and 1.2.0 are not equal.
        return obj instanceof VersionNumber && compareTo((VersionNumber) obj) == 0;
    }

    @Override
    public int hashCode() {
        return ((major & 0xF) << 28) | ((minor & 0xFF) << 20) | ((build & 0xFF) << 12) | (revision & 0xFFF);
    }

    @Override
    public String toString() {
        String s = major + "." + minor;
        // revision is written only after a build, because the text has no way to skip build.
        if (build >= 0) {
            s += "." + build;
            if (revision >= 0) {
                s += "." + revision;
            }
        }
        return s;
    }
}
