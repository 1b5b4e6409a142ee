package com.aspose.note;

/**
 * Page splitting algorithm that keeps a part of a solid object and clones it to the next page.
 */
public class KeepPartAndCloneSolidObjectToNextPageAlgorithm extends PageSplittingAlgorithm {
    /**
     * Default height limit for the part cloned to the next page; the unit is not given here.
     */
    public static final float DEFAULT_HEIGHT_LIMIT_OF_CLONED_PART = 200f;

    private float heightLimitOfClonedPart;

    /**
     * Initializes a new instance of the {@link KeepPartAndCloneSolidObjectToNextPageAlgorithm} class.
     */
    public KeepPartAndCloneSolidObjectToNextPageAlgorithm() {
        this(DEFAULT_HEIGHT_LIMIT_OF_CLONED_PART);
    }

    /**
     * Initializes a new instance of the {@link KeepPartAndCloneSolidObjectToNextPageAlgorithm} class.
     *
     * @param heightLimitOfClonedPart Cloned part height limit.
     */
    public KeepPartAndCloneSolidObjectToNextPageAlgorithm(float heightLimitOfClonedPart) {
        // The limit is set only here, so it cannot change after construction.
        this.setHeightLimitOfClonedPart(heightLimitOfClonedPart);
    }

    /**
     * Gets cloned part height limit.
     */
    public float getHeightLimitOfClonedPart() {
        return this.heightLimitOfClonedPart;
    }

    private void setHeightLimitOfClonedPart(float value) {
        this.heightLimitOfClonedPart = value;
    }
}
