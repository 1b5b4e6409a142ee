/*
 * Returns fixed colors by their position in the shared table from ColorTable.getColors(). Each
 * public getter reads one hard-coded index, from 1 to 26 and then from 168 to 174, so the getters
 * and the order of that table must stay in step. No getter here reads position 0.
 */
package com.aspose.note.internal.font3;

import com.aspose.note.internal.drawing.Color2;

/**
 * @hidden For internal use only.
 */public final class PresetCatalog {

    /**
     * Private, so the class is used only through its static getters.
     */
    private PresetCatalog() {
    }

    /**
     * 'Presets' Gets the array of colors corresponding to array of well-known colors.
     */    /*  friendly  */ static Color2[] getPresets() {
        // Each getter calls this afresh and indexes the returned array without checks, so a table
        // shorter than the index asked for raises ArrayIndexOutOfBoundsException rather than
        // returning null.
        return ColorTable.getColors();
    }

    public static Color2 getActiveBorder() {
        // The index is the color's position in the table, not a color value. Inserting one entry
        // at position 5 in ColorTable would make getControl return that entry and getControlDark
        // return the old getControl color.
        return getPresets()[1];
    }

    public static Color2 getActiveCaption() {
        return getPresets()[2];
    }

    public static Color2 getActiveCaptionText() {
        return getPresets()[3];
    }

    public static Color2 getAppWorkspace() {
        return getPresets()[4];
    }

    public static Color2 getControl() {
        return getPresets()[5];
    }

    public static Color2 getControlDark() {
        return getPresets()[6];
    }

    public static Color2 getControlDarkDark() {
        return getPresets()[7];
    }

    public static Color2 getControlLight() {
        return getPresets()[8];
    }

    public static Color2 getControlLightLight() {
        return getPresets()[9];
    }

    public static Color2 getControlText() {
        return getPresets()[10];
    }

    public static Color2 getDesktop() {
        return getPresets()[11];
    }

    public static Color2 getGrayText() {
        return getPresets()[12];
    }

    public static Color2 getHighlight() {
        return getPresets()[13];
    }

    public static Color2 getHighlightText() {
        return getPresets()[14];
    }

    public static Color2 getHotTrack() {
        return getPresets()[15];
    }

    public static Color2 getInactiveBorder() {
        return getPresets()[16];
    }

    public static Color2 getInactiveCaption() {
        return getPresets()[17];
    }

    public static Color2 getInactiveCaptionText() {
        return getPresets()[18];
    }

    public static Color2 getInfo() {
        return getPresets()[19];
    }

    public static Color2 getInfoText() {
        return getPresets()[20];
    }

    public static Color2 getMenu() {
        return getPresets()[21];
    }

    public static Color2 getMenuText() {
        return getPresets()[22];
    }

    public static Color2 getScrollBar() {
        return getPresets()[23];
    }

    public static Color2 getWindow() {
        return getPresets()[24];
    }

    public static Color2 getWindowFrame() {
        return getPresets()[25];
    }

    public static Color2 getWindowText() {
        return getPresets()[26];
    }

    /**
     * Accessors jump from 26 to 168, so positions 27 through 167 have none. getMenuHighlight needs a
     * table of at least 175 entries.
     */
    public static Color2 getButtonFace() {
        return getPresets()[168];
    }

    public static Color2 getButtonHighlight() {
        return getPresets()[169];
    }

    public static Color2 getButtonShadow() {
        return getPresets()[170];
    }

    public static Color2 getGradientActiveCaption() {
        return getPresets()[171];
    }

    public static Color2 getGradientInactiveCaption() {
        return getPresets()[172];
    }

    public static Color2 getMenuBar() {
        return getPresets()[173];
    }

    public static Color2 getMenuHighlight() {
        return getPresets()[174];
    }
}
