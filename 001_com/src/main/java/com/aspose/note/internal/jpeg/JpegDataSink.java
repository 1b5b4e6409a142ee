/*
 * Makes a copy of a decoded JPEG data source that reads pixels through readBytes with a fixed
 * color model. ByteToPixelSink packs the resulting groups of four bytes into ints before they
 * reach the caller's PixelOptions sink.
 */
package com.aspose.note.internal.jpeg;

import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.jpeg2.JpegDataSource;
import com.aspose.note.internal.imaging.PixelOptions;

class JpegDataSink extends JpegDataSource {
    private ColorModel2 colorModel;

    public JpegDataSink(JpegDataSource source, ColorModel2 colorModel) {
        // Reuses the source's input and settings, so this sink reads the same encoded data the
        // original source would have read.
        super(source.getInput());
        setSettings(source.getSettings());
        this.colorModel = colorModel;
    }

    @Override
    public void readPixels(Rectangle2 bounds, PixelOptions sink) {
        ByteToPixelSink byteToPixelSink = new ByteToPixelSink(sink);
        EncoderParams encoderParams = new EncoderParams();
        encoderParams.setColorModel(colorModel);
        readBytes(bounds.toRectangle(), encoderParams, byteToPixelSink);
    }
}
