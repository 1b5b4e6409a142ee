package com.aspose.note.internal.jpeg;

import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.internal.imaging.PixelOptions;
import com.aspose.note.system.exceptions.ArgumentException;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * Adapts byte-based data units to PixelOptions.process, packing each 4-byte group into one
 * int. Bounds and points are passed on unchanged.
 */
class ByteToPixelSink implements LoadContext {
    private final PixelOptions sink;

    public ByteToPixelSink(PixelOptions sink) {
        this.sink = sink;
    }

    /// <summary>
    /// Called for data units ready to submit to graphics output device.
    /// </summary>
    /// <param name="bounds">bounds. Bounds of source rectangular data.
    ///             </param><param name="data">data. Packed source pixels to be submitted, 4 bytes each.
    ///             </param><param name="dataUnitPosition">dataUnitPosition. Left top coordinates of data unit.
    ///             </param><param name="dataUnitSize">dataUnitSize Size of a data unit.
    ///             </param><exception cref="ArgumentException">Thrown if the data length is not a
    /// multiple of 4.</exception>
    @Override
    public void write(Rectangle2 bounds, byte[] data, Point2 dataUnitPosition, Point2 dataUnitSize)
    {
        // Checked before packing, so a partial trailing pixel throws instead of reading past the
        // array. Empty data passes the check and writes zero pixels.
        if (data.length % 4 != 0) {
            throw new ArgumentException("Data must contain 4 bytes for each pixel.");
        }
        int[] ca = new int[data.length / 4];
        int j = 0;
        for (int i = 0; i < data.length; i+=4) {
            // Packs high to low, the inverse of PixelPacker. Masking with 0xff stops negative
            // bytes from sign-extending into the higher channels.
            ca[j++] = ((data[i] & 0xff) << 24) | ((data[i + 1] & 0xff) << 16) | ((data[i + 2] & 0xff) << 8) | (data[i + 3] & 0xff);
        }
        sink.process(bounds.copy(), ca, dataUnitPosition.toPoint(), dataUnitSize.toPoint());
    }

    /// <summary>
    /// Not supported; always throws NotImplementedException.
    /// </summary>
    @Override
    public void writeTiled(Rectangle2 bounds, byte[] data, Point2 dataUnitPosition, Point2 dataUnitSize, BackgroundSettings background)
    {
        throw new NotImplementedException();
    }
}
