package com.aspose.note.internal.licensing;

import com.aspose.note.internal.RuntimeFlags;

/**
 * The licence state as the layout code reads it: LicenseMode.Evaluation (0) or Licensed (1). There
 * is one licence state for the library, kept by RuntimeFlags.
 */
public final class Runtime {
    private Runtime() {
    }

    public static int getLicenseState() {
        // Reads RuntimeFlags on every call; nothing is cached here.
        return RuntimeFlags.getLicenseStatus();
    }
}
