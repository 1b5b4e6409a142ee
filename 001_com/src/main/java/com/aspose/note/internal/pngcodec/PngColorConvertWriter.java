/*
 * Adapts a LoadContext so that incoming pixels are first converted by a ColorConverter into its
 * target format, and the converted buffer is then passed to the wrapped target with copies of the
 * geometry.
 */
package com.aspose.note.internal.pngcodec;

import com.aspose.note.internal.colorconversion.ColorConverter;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.imaging.LoadContext;
import com.aspose.note.system.exceptions.NotImplementedException;

class PngColorConvertWriter implements LoadContext {

    private final ColorConverter converter;
    private final LoadContext target;

    public PngColorConvertWriter(ColorConverter convertor, LoadContext target) {
        this.converter = convertor;
        this.target = target;
    }


    @Override
    public void write(Rectangle2 rect, byte[] pixels, Point2 stride, Point2 offset) {
        // Output size is (bitsPerPixel / 8) * width * height using integer division; multiplyExact
        // throws ArithmeticException on overflow instead of allocating a wrapped size.
        byte[] convertedBytes = new byte[Math.multiplyExact(Math.multiplyExact(converter.targetFormat.getBitsPerPixel() / 8, rect.getWidth()), rect.getHeight())];
        converter.convert(rect.copy(), pixels, 0, convertedBytes, 0);
        target.write(rect.copy(), convertedBytes, stride.copy(), offset.copy());
    }

    @Override
    public void writeTiled(Rectangle2 imageRect, byte[] imagePixels, Point2 pixelStride, Point2 tileOffset, BackgroundSettings options) {
        throw new NotImplementedException();
    }
}
