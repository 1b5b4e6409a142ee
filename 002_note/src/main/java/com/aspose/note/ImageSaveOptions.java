package com.aspose.note;

import com.aspose.note.system.drawing.ImageFormat;

/**
 * Allows to specify additional options when rendering document pages to images.
 */
public class ImageSaveOptions extends SaveOptions {
    private float resolution = 96;
    private int colorMode = ColorMode.Normal;
    private int quality = 90;
    private int tiffCompression = TiffCompression.Lzw;
    private ImageBinarizationOptions binarizationOptions = new ImageBinarizationOptions();

    /**
     * Initializes a new instance of the {@link ImageSaveOptions} class.
     *
     * @param saveFormat The format in which the document is saved: Png, Bmp, Jpeg, Gif or Tiff.
     */
    public ImageSaveOptions(int saveFormat) {
        // The format is not checked here; a non-image format only fails when toImageFormat is
        // called, with IllegalStateException.
        super(saveFormat);
    }

    /**
     * Gets the resolution of the images in dots per inch; 96 by default.
     */
    public float getResolution() {
        return resolution;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setResolution(float value) {
        resolution = value;
    }

    /**
     * Gets the color mode of the images: {@link ColorMode#Normal} by default.
     */
    public int getColorMode() {
        return colorMode;
    }

    public void setColorMode(int value) {
        colorMode = value;
    }

    /**
     * Gets the quality of JPEG images (and of TIFF images with JPEG compression), from 0 to 100;
     * 90 by default.
     */
    public int getQuality() {
        return quality;
    }

    /**
     * Stored as given; a value outside 0 to 100 is not rejected here.
     */
    public void setQuality(int value) {
        quality = value;
    }

    /**
     * Gets the compression of TIFF images: {@link TiffCompression#Lzw} by default.
     */
    public int getTiffCompression() {
        return tiffCompression;
    }

    public void setTiffCompression(int value) {
        tiffCompression = value;
    }

    /**
     * Gets how the images are turned into black and white in {@link ColorMode#BlackAndWhite}.
     */
    public ImageBinarizationOptions getBinarizationOptions() {
        return binarizationOptions;
    }

    /**
     * A null value is stored and then returned by getBinarizationOptions.
     */
    public void setBinarizationOptions(ImageBinarizationOptions value) {
        binarizationOptions = value;
    }

    /**
     * The image format of the save format.
     */
    ImageFormat toImageFormat() {
        // Maps the five image save formats one to one; every other format lands in the default
        // branch.
        switch (getSaveFormat()) {
            case SaveFormat.Png:
                return ImageFormat.getPng();
            case SaveFormat.Bmp:
                return ImageFormat.getBmp();
            case SaveFormat.Jpeg:
                return ImageFormat.getJpeg();
            case SaveFormat.Gif:
                return ImageFormat.getGif();
            case SaveFormat.Tiff:
                return ImageFormat.getTiff();
            default:
                throw new IllegalStateException("Save format " + getSaveFormat() + " is not an image format.");
        }
    }
}
