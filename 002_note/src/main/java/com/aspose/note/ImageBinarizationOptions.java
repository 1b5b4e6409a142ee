package com.aspose.note;

import com.aspose.note.internal.layout.EnumValidator;

/**
 * Options for image binarization.
 */
public class ImageBinarizationOptions {
    /**
     * Default method code; setBinarizationMethod validates it, so it must be a defined
     * BinarizationMethod value.
     */
    static final int BinarizationMethodDefaultValue = 0;
    private int binarizationThreshold;
    private int binarizationMethod;

    /**
     * Initializes a new instance of the {@link ImageBinarizationOptions} class.
     */
    public ImageBinarizationOptions() {
        // A threshold of 128 is the midpoint of the 0 to 255 byte range.
        this.setBinarizationThreshold(128);
        this.setBinarizationMethod(BinarizationMethodDefaultValue);
    }

    /**
     * Image binarization threshold. Default is 128.
     */
    public final int getBinarizationThreshold() {
        return this.binarizationThreshold;
    }

    /**
     * No range check is done, so values outside 0 to 255 are stored as given.
     */
    public final void setBinarizationThreshold(int value) {
        this.binarizationThreshold = value;
    }

    /**
     * Method for image binarization.
     */
    public final int getBinarizationMethod() {
        return this.binarizationMethod;
    }

    public final void setBinarizationMethod(int value) {
        // Throws before assignment, so an invalid code leaves the previous method unchanged.
        EnumValidator.checkDefined(BinarizationMethod.class, value, "BinarizationMethod");
        this.binarizationMethod = value;
    }
}
