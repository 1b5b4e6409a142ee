package com.aspose.note.internal.foundation;

/**
 * Angle units: degrees and radians.
 */
public class AngleConverter {
    protected AngleConverter() {
    }

    public static double toDegrees(double radians) {
        // Math.PI gives 180.0; results are not reduced to any range.
        return radians * 180.0 / Math.PI;
    }

    public static double fromDegrees(double degrees) {
        return degrees * Math.PI / 180.0;
    }
}
