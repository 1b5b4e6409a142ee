package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.internal.imaging.PixelSource;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Makes another image the pixel source of an image (a GIF frame built from a picture): its pixels
 * and raw data are read from the wrapped image. Disposing the wrapper lets go of the image without
 * disposing it.
 */
public class ImageWrapper extends DisposableObject implements PixelSource {
    private ImageOptions image;

    public ImageWrapper(ImageOptions image) {
        // A wrapper without an image is refused at once rather than on first use.
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        this.image = image;
    }

    public ImageOptions getImage() {
        // All calls pass through here, so any use after disposal throws instead of reaching a null
        // image.
        verifyNotDisposed();
        return image;
    }

    @Override
    public boolean isRawDataAvailable() {
        return getImage().isRawDataAvailable();
    }

    @Override
    public EncoderParams getRawDataSettings() {
        return getImage().getRawDataSettings();
    }

    @Override
    public void loadPixels(Rectangle2 area, PixelOptions options) {
        getImage().loadPixels(area, options);
    }

    @Override
    public void loadRawData(Rectangle2 area, EncoderParams settings, LoadContext loadContext) {
        getImage().loadRawData(area, settings, loadContext);
    }

    @Override
    protected void releaseResources() {
        // Only the reference is dropped; the wrapped image is not disposed and stays usable by its
        // owner.
        image = null;
        super.releaseResources();
    }
}
