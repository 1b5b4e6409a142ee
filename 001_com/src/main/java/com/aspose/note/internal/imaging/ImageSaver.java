/*
 * Saves images through the platform encoders as JPEG or TIFF, choosing the encoder whose format id
 * matches the requested format's GUID. saveTiff writes the first image and returns a StyleState
 * whose brush, line width and pen slots carry the image, the compression kind and the encoder
 * parameters. savePage and saveDefault read those slots, so they work only on a state that
 * saveTiff returned. For compression kinds 2, 3 and 4, images not already in pixel format 196865
 * first pass through BilevelConverter.dither.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.ByteHasher;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.drawing.ImageFormat;
import com.aspose.note.system.exceptions.ArgumentException;

public class ImageSaver {

    // maps compression kinds to the TIFF encoder compression values
    private static final Hashtable compressionCodes;

    static {
        // Compression kinds not listed here are absent from the table, so the unboxing cast in
        // mapCompressionCode fails on a null for them.
        compressionCodes = new Hashtable();

        compressionCodes.addItem(1, 6);

        compressionCodes.addItem(2, 5);

        compressionCodes.addItem(5, 2);

        compressionCodes.addItem(3, 3);

        compressionCodes.addItem(4, 4);

    }

    private ImageSaver() {
    }

    public static void saveJpeg(ImageBase image, ByteStream stream, int quality) {
        ImageCodecInfo codec = findCodecFor(ImageFormat.getJpeg());

        EncoderParams encoderParams = new EncoderParams();
        encoderParams.getParams()[0] = new EncoderParam(Encoder.QUALITY, quality);

        try {
            image.save(stream, codec, encoderParams);
        } catch (java.lang.Exception ex) {
            stream.setPosition(0L);

            Bitmap converted = new Bitmap(image);
            try {
                converted.save(stream, codec, encoderParams);
            } finally {
                if (converted != null)
                    converted.dispose();
            }
        }
    }

    public static StyleState saveTiff(ImageBase image, ByteStream stream, int compression, boolean multiframeRequested) {
        if (needsRgbConversion(compression) && image.getPixelFormat() != 196865) {
            image = new BilevelConverter().dither((Bitmap) image);
        }

        EncoderParams encoderParams = createSaveParams(compression, multiframeRequested);

        ImageCodecInfo codec = findCodecFor(ImageFormat.getTiff());

        image.save(stream, codec, encoderParams);

        StyleState state = new StyleState();
        state.setBrush(image);
        state.setLineWidth(compression);
        state.setPen(encoderParams);

        return state;
    }

    public static void savePage(ImageBase image, StyleState state) {
        if (needsRgbConversion(state.getLineWidth()) && image.getPixelFormat() != 196865) {
            image = new BilevelConverter().dither((Bitmap) image);
        }

        // Replaces only the value of the first parameter and keeps its id. With
        // multiframeRequested that slot is the save-flag entry built in createSaveParams;
        // otherwise it is the compression entry.
        state.getPen().getParams()[0] = new EncoderParam(state.getPen().getParams()[0].getId(), 23);
        state.getBrush().applyParamsFrom(image, state.getPen());
    }

    public static void saveDefault(StyleState state) {
        // Works like savePage but sets value 20 and passes no new image. applyEncoderParams acts
        // on the image that saveTiff stored.
        state.getPen().getParams()[0] = new EncoderParam(state.getPen().getParams()[0].getId(), 20);
        state.getBrush().applyEncoderParams(state.getPen());
    }

    private static EncoderParams createSaveParams(int compression, boolean multiframeRequested) {
        EncoderParam compressionParam = new EncoderParam(Encoder.COMPRESSION, mapCompressionCode(compression));

        if (multiframeRequested) {
            // Order matters to savePage and saveDefault, which always rewrite index 0, so the save
            // flag goes first and compression second.
            EncoderParams encoderParams = new EncoderParams(2);
            encoderParams.getParams()[0] = new EncoderParam(Encoder.SAVE_FLAG, 18);
            encoderParams.getParams()[1] = compressionParam;
            return encoderParams;
        }

        EncoderParams encoderParams = new EncoderParams();
        encoderParams.getParams()[0] = compressionParam;
        return encoderParams;

    }

    private static int mapCompressionCode(int compression) {
        return (int) compressionCodes.get_Item(compression);
    }

    private static ImageCodecInfo findCodecFor(ImageFormat format) {
        ImageCodecInfo[] codecs = ImageCodecInfo.getImageEncoders();

        for (int i = 0; i < ArrayConverter.wrap((Object) codecs).getLength(); i++) {
            // Codecs are matched by comparing format ids. When no codec matches, the loop ends and
            // an ArgumentException names the format.
            if (ByteHasher.areEqual(codecs[i].getFormatId(), format.getGuid()))
                return codecs[i];
        }

        throw new ArgumentException(StringHelper.concat(new Object[]{"Cannot find a codec for ", format, "."}));
    }

    private static boolean needsRgbConversion(int compression) {
        switch (compression) {
            case 2:

            case 3:

            case 4:

                return true;
            default:
                return false;
        }
    }

}
