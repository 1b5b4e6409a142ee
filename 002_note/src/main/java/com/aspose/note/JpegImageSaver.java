/*
 * Renders the document to a bitmap, encodes it as JPEG at the quality set in the save options,
 * then copies the encoded bytes to the output stream. The encoder is chosen by matching each
 * available codec's GUID to the JPEG format GUID. Each disposable created here is released in
 * nested finally blocks, in reverse order of creation. This frees the bitmap even when no codec is
 * found or encoding fails.
 */
package com.aspose.note;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.common.IdGenerator;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.imaging.Encoder;
import com.aspose.note.internal.imaging.EncoderParameter;
import com.aspose.note.internal.imaging.EncoderParameters;
import com.aspose.note.internal.imaging.ImageCodecInfo;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

class JpegImageSaver extends ImageSaveOperation {

    public JpegImageSaver(Document document, OutputStream stream, ImageSaveOptions options) {
        super(document, stream, options);
    }

    public JpegImageSaver(Document document, String fileName, ImageSaveOptions options) throws FileNotFoundException {
        super(document, fileName, options);
    }

    @Override
    public void writeImage() throws IOException {
        Bitmap bitmap = renderBitmap();

        try {
            ImageCodecInfo encoder = CollectionHelper.find(ArrayFactory.<ImageCodecInfo>asList(ImageCodecInfo.getCodecs()), new Predicate<ImageCodecInfo>() {
                @Override
                public boolean test(ImageCodecInfo imageCodecInfo) {
                    return IdGenerator.areEqual(imageCodecInfo.getGuid(), ImageFormat.getJpeg().getGuid());
                }
            });

            // A null lookup result means no JPEG codec and is raised as an ArgumentException. The
            // outer finally still disposes the bitmap.
            if (encoder == null) {
                throw new ArgumentException("Jpeg codec is not available");
            }

            // A single parameter slot holds the quality value taken from the options.
            EncoderParameters encoderParams = new EncoderParameters(1);
            try {
                EncoderParameter quality = new EncoderParameter(Encoder.QUALITY, getOptions().getQuality());

                try {
                    encoderParams.getValues()[0] = quality;

                    // The image is encoded into memory first and the whole buffer is written in
                    // one call. The length is cast to int, so the encoded size must fit in an int.
                    MemoryStream ms = new MemoryStream();
                    try {
                        bitmap.saveToStream(ms, encoder, encoderParams);
                        getOutputStream().write(ms.toArray(), 0, (int)ms.getLength());
                    } finally {
                        ms.dispose();
                    }
                } finally {
                    if (quality != null) {
                        quality.dispose();
                    }
                }
            } finally {
                if (encoderParams != null) encoderParams.dispose();
            }
        } finally {
            if (bitmap != null)
                bitmap.dispose();
        }
    }
}
