package com.aspose.note.internal.imaging;

public class HalftoneSettings {
    private final int mode;
    private final float lightness;
    private final float contrast;

    public HalftoneSettings(){
        // These defaults make isDefault return true.
        this(0, 0.5f, 0.5f);
    }

    /**
     * Initializes a new instance of the {@link HalftoneSettings} class.
     *
     * @param mode      The mode.
     * @param lightness A lightness in range [0..1].
     * @param contrast  A contrast in range [0..1].
     *
     */
    public HalftoneSettings(int mode, float lightness, float contrast) {
        super();

        this.mode = mode;
        // Clamped to [0, 1], so 1.3 becomes 1.0 and -0.2 becomes 0.0. NaN fails both comparisons
        // and is kept.
        this.lightness = (lightness > 1.0f) ? 1.0f : ((lightness < 0.0f) ? 0.0f : lightness);
        this.contrast = (contrast > 1.0f) ? 1.0f : ((contrast < 0.0f) ? 0.0f : contrast);
    }

    /**
     * Gets the halftone mode
     *
     */
    public int getMode(){
        return mode;
    }

    /**
     * Gets the lightness
     *
     */
    public float getLightness(){
        return lightness;
    }
    /**
     * Gets the contrast
     *
     */
    public float getContrast(){
        return contrast;
    }

    public boolean isDefault(){
        // True only for mode 0 with both values strictly within 0.01 of 0.5.
        return isDefaultMode(getMode())
                && isNeutralContrast(getLightness())
                && isNeutralLightness(getContrast());
    }

    /**
     * Determines whether default halftone mode is set.
     *
     * @param halftoneMode The mode to test.
     * @return Returns true when default; otherwise, false.
     */
    public static boolean isDefaultMode(int halftoneMode) {
        return halftoneMode == 0;
    }

    /**
     * Determines whether specified lightness is neutral, that is, 0.5.
     *
     * @param lightness The lightness parameter.
     * @return Returns true when neutral; otherwise, false.
     */
    public static boolean isNeutralLightness(float lightness) {
        final float epsilon = 0.01f;

        // An exclusive band around 0.5: 0.495 is neutral, but 0.48 is not.
        return (lightness > 0.5f - epsilon) && (lightness < 0.5f + epsilon);
    }

    /**
     * Determines whether specified contrast is neutral, that is, 0.5.
     *
     * @param contrast The contrast parameter.
     * @return Returns true when neutral; otherwise, false.
     */
    public static boolean isNeutralContrast(float contrast) {
        final float epsilon = 0.01f;

        return (contrast > 0.5f - epsilon) && (contrast < 0.5f + epsilon);
    }
}
