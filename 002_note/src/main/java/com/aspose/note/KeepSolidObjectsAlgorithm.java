package com.aspose.note;

/**
 * Sets the page splitting algorithm to keep solid objects on a page.
 */
public class KeepSolidObjectsAlgorithm extends PageSplittingAlgorithm {
    /**
     * Default height limit used when no limit is given.
     */
    public static final float DEFAULT_HEIGHT_LIMIT_OF_CLONED_PART = 200f;
    private float heightLimitOfClonedPart;

    /**
     * Initializes a new instance of the {@link KeepSolidObjectsAlgorithm} class.
     */
    public KeepSolidObjectsAlgorithm() {
        this(DEFAULT_HEIGHT_LIMIT_OF_CLONED_PART);
    }

    /**
     * Initializes a new instance of the {@link KeepSolidObjectsAlgorithm} class.
     *
     * @param heightLimitOfClonedPart Cloned part height limit.
     */
    public KeepSolidObjectsAlgorithm(float heightLimitOfClonedPart) {
        // The setter is private, so the limit stays fixed once the object is built.
        this.setHeightLimitOfClonedPart(heightLimitOfClonedPart);
    }

    /**
     * Gets Cloned part height limit.
     */
    public float getHeightLimitOfClonedPart() {
        return this.heightLimitOfClonedPart;
    }

    private void setHeightLimitOfClonedPart(float value) {
        this.heightLimitOfClonedPart = value;
    }
}
