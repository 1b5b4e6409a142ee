/*
 * Process-wide static settings shared by every caller. A change made anywhere is seen everywhere
 * until reset restores the defaults.
 */
package com.aspose.note.internal;

class FormatSettings
{
    private static int defaultMode;
    private static boolean compatEnabled;
    private static boolean legacyFlag;

    static
    {
        reset();
    }

    /**
     * Restores mode 0x30, turns compatibility on and sets level 0. legacyFlag keeps its current
     * value.
     */
    static void reset()
    {
        defaultMode = 0x30;
        compatEnabled = true;
        level = 0;
    }

    /**
     * Returns 256 only when the mode is exactly 128 and compatibility is off. Every other
     * combination gives 4096, including the defaults (mode 0x30, compatibility on).
     */
    static int getLimit()
    {
        if ((defaultMode) == (128) && !compatEnabled)
        {
            return 256;
        }

        return 4096;
    }

    private static int level;

    static int getLevel()
    {
        return level;
    }

    static void setLevel(int value)
    {
        level = value;
    }

    static int getDefaultMode()
    {
        return defaultMode;
    }

    static void setDefaultMode(int value)
    {
        defaultMode = value;
    }

    static boolean isCompatEnabled()
    {
        return compatEnabled;
    }

    static void setCompatEnabled(boolean value)
    {
        compatEnabled = value;
    }

    static boolean isLegacyFlag()
    {
        return legacyFlag;
    }

    static void setLegacyFlag(boolean value)
    {
        legacyFlag = value;
    }

}
