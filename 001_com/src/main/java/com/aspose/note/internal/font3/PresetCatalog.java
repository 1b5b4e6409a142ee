package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.Color2;

/**
 * @hidden For internal use only.
 */public final class PresetCatalog {

    /**
     * Static accessors only. The class cannot be instantiated.
     */
    private PresetCatalog() {
    }

    /**
     * 'Presets' Gets the array of colors corresponding to array of well-known colors.
     */    /*  friendly  */ static Color2[] getPresets() {
        // Every accessor fetches the table again through this call, so whether callers share one
        // array depends on ColorTable.
        return ColorTable.getColors();
    }

    public static Color2 getPreset1() {
        // Each accessor reads a fixed position in the table. An index at or beyond the table
        // length throws ArrayIndexOutOfBoundsException. Index 0 has no accessor.
        return getPresets()[1];
    }

    public static Color2 getPreset2() {
        return getPresets()[2];
    }

    public static Color2 getPreset3() {
        return getPresets()[3];
    }

    public static Color2 getPreset4() {
        return getPresets()[4];
    }

    public static Color2 getPreset5() {
        return getPresets()[5];
    }

    public static Color2 getPreset6() {
        return getPresets()[6];
    }

    public static Color2 getPreset7() {
        return getPresets()[7];
    }

    public static Color2 getPreset8() {
        return getPresets()[8];
    }

    public static Color2 getPreset9() {
        return getPresets()[9];
    }

    public static Color2 getPreset10() {
        return getPresets()[10];
    }

    public static Color2 getPreset11() {
        return getPresets()[11];
    }

    public static Color2 getPreset12() {
        return getPresets()[12];
    }

    public static Color2 getPreset13() {
        return getPresets()[13];
    }

    public static Color2 getPreset14() {
        return getPresets()[14];
    }

    public static Color2 getPreset15() {
        return getPresets()[15];
    }

    public static Color2 getPreset16() {
        return getPresets()[16];
    }

    public static Color2 getPreset17() {
        return getPresets()[17];
    }

    public static Color2 getPreset18() {
        return getPresets()[18];
    }

    public static Color2 getPreset19() {
        return getPresets()[19];
    }

    public static Color2 getPreset20() {
        return getPresets()[20];
    }

    public static Color2 getPreset21() {
        return getPresets()[21];
    }

    public static Color2 getPreset22() {
        return getPresets()[22];
    }

    public static Color2 getPreset23() {
        return getPresets()[23];
    }

    public static Color2 getPreset24() {
        return getPresets()[24];
    }

    public static Color2 getPreset25() {
        return getPresets()[25];
    }

    public static Color2 getPreset26() {
        return getPresets()[26];
    }

    /**
     * Accessors jump from 26 to 168, so positions 27 through 167 have none. getPreset174 needs a
     * table of at least 175 entries.
     */
    public static Color2 getPreset168() {
        return getPresets()[168];
    }

    public static Color2 getPreset169() {
        return getPresets()[169];
    }

    public static Color2 getPreset170() {
        return getPresets()[170];
    }

    public static Color2 getPreset171() {
        return getPresets()[171];
    }

    public static Color2 getPreset172() {
        return getPresets()[172];
    }

    public static Color2 getPreset173() {
        return getPresets()[173];
    }

    public static Color2 getPreset174() {
        return getPresets()[174];
    }
}
