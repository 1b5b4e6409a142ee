package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.jpeg2.IccProfile;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Defines abstract image options.
 */
public abstract class ImageOptionsBase {
    /**
     * Alpha flag, copied by the copy constructor.
     */
    private boolean hasAlpha;
    /**
     * Canvas pixel buffer, copied by the copy constructor.
     */
    private ColorPalette canvas;
    /**
     * The output format, copied by the copy constructor.
     */
    private FormatOptions format;
    /**
     * Image metadata.
     */
    private PointD metadata;
    /**
     * Color profile.
     */
    private IccProfile colorProfile;

    /**
     * Creates new instance of <code>ImageOptionsBase</code> class.
     */
    protected ImageOptionsBase() {
    }

    /**
     * Creates a shallow clone of a <code>ImageOptionsBase</code> object.
     *
     * @param imageOptions A <code>ImageOptionsBase</code> object to clone.
     */
    protected ImageOptionsBase(ImageOptionsBase imageOptions) {
        // A null source is rejected before any field is read.
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }

        // All fields are copied. The canvas reference is shared, not duplicated.
        this.hasAlpha = imageOptions.hasAlpha;
        this.canvas = imageOptions.canvas;
        this.format = imageOptions.format;
        this.metadata = imageOptions.metadata;
        this.colorProfile = imageOptions.colorProfile;
    }

    /**
     * Gets the output image format.
     */
    public FormatOptions getFormat()
	{
		return format;
	}

    /**
     * Sets the output image format.
     */
	public void setFormat(FormatOptions value)
	{
		format = value;
	}

    /**
     * Canvas pixel buffer.
     */
    public ColorPalette getCanvas() {
        return this.canvas;
    }

    /**
     * Canvas pixel buffer.
     */
    public void setCanvas(ColorPalette value) {
        // The buffer is stored by reference.
        this.canvas = value;
    }

    /**
     * Image metadata.
     */
    public PointD getMetadata() {
        return this.metadata;
    }

    /**
     * Image metadata.
     */
    public void setMetadata(PointD value) {
        this.metadata = value;
    }

    /**
     * Color profile.
     */
    public IccProfile getColorProfile() {
        return this.colorProfile;
    }

    /**
     * Color profile.
     */
    public void setColorProfile(IccProfile value) {
        this.colorProfile = value;
    }
}
