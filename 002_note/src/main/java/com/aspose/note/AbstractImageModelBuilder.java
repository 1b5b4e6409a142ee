/*
 * Turns an Image node into an ImageNode2 model. buildModel copies the node's geometry, converted
 * with DisplayUnitsConverter.pointToHalfInch, along with its file name, alignment, tags, hyperlink
 * and background flag. It then asks the subclass for the image payload and the alternative text
 * through three abstract hooks. Last, embedPngCopy may attach a PNG rendition of the image bytes.
 * getEncoderName gives subclasses a file extension that matches the image format, and getValue
 * exposes the whole model through INodeSerializer.
 */
package com.aspose.note;

import com.aspose.note.internal.core.ArrayFactory;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.convert.Predicate;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.Renderer;
import com.aspose.note.internal.imaging.ImageCodecInfo;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.layout.BitmapHelper;
import com.aspose.note.internal.layout.CollectionHelper;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.ParseResult;
import com.aspose.note.internal.store.ObjectId;
import com.aspose.note.internal.text.TextBuilder;
import com.aspose.note.system.drawing.ImageFormat;

abstract class AbstractImageModelBuilder implements INodeSerializer {
    /**
     * The node that buildModel, getEncoderName and embedPngCopy all read from.
     */
    private final Image image;
    /**
     * Only used to create the reader that resolves the node's tags.
     */
    private final NodeSerializerFactory context;

    protected AbstractImageModelBuilder(Image image, NodeSerializerFactory context) {
        this.image = image;
        this.context = context;
    }

    /**
     * Subclasses return the stored image payload here; buildModel calls it before the two alt-text
     * hooks.
     */
    protected abstract ParseResult createImageData(Image hierarchy);
    protected abstract String getAltTextTitle(Image image);
    protected abstract String getAltTextDescription(Image image);

    public final ImageNode2 buildModel() {
        ImageNode2 result = new ImageNode2(image.getNodeId());
        result.setLastModifiedTime(image.getLastModifiedTimeInternal());
        result.setWidth(DisplayUnitsConverter.pointToHalfInch(image.getWidth()));
        result.setHeight(DisplayUnitsConverter.pointToHalfInch(image.getHeight()));
        result.setOriginalWidth(DisplayUnitsConverter.pointToHalfInch(image.getOriginalWidth()));
        result.setOriginalHeight(DisplayUnitsConverter.pointToHalfInch(image.getOriginalHeight()));
        result.setHorizontalOffset(DisplayUnitsConverter.pointToHalfInch(image.getHorizontalOffset()));
        result.setVerticalOffset(DisplayUnitsConverter.pointToHalfInch(image.getVerticalOffset()));
        result.setFileName(image.getFileName());
        result.setSizeSetByUser(image.isSizeSetByUser());
        result.setLayoutAlignmentSelf(image.getLayoutAlignmentSelf());
        result.setLayoutAlignmentInParent(image.getLayoutAlignmentInParent());
        // Flags are always written as 0, whatever the source node holds.
        result.setFlags(0);
        // Tags are looked up through a fresh reader, keyed by the node id together with the node's
        // own tags.
        result.setTags(context.createReader().getTags(image.getNodeId(), image.getTags()));
        result.setHyperlinkUrl(image.getHyperlinkUrl());
        result.setImageData(createImageData(image));
        result.setAltTextTitle(getAltTextTitle(image));
        result.setAltTextDescription(getAltTextDescription(image));
        result.setBackground(image.isBackground());

        // Runs after the main image data is set; runtime failures are swallowed inside, so the
        // model is still returned without a PNG copy.
        embedPngCopy(result);

        return result;
    }

    /**
     * Takes the first installed encoder whose format id equals the image format's GUID and returns
     * its cleaned extension. Returns the empty string when no encoder matches, when the format has
     * no GUID, or when any exception is thrown.
     */
    protected final String getEncoderName() {
        try {
            ImageCodecInfo encoder = CollectionHelper.firstOrDefault(ArrayFactory.convert((Object) ImageCodecInfo.getImageEncoders()), new Predicate<ImageCodecInfo>() {
                @Override
                public boolean test(ImageCodecInfo codec) {
                    ImageFormat format = image.getFormat();
                    // A format without a GUID matches no encoder, so the result falls back to
                    // empty.
                    if (format.getGuid() == null)
                        return false;
                    return codec.getFormatId().equals(format.getGuid());
                }
            });
            if (encoder != null) {
                String name = encoder.getFilenameExtension();
                return cleanName(name);
            }
        } catch (Exception ex) {
            return StringFormatter.EMPTY;
        }
        return StringFormatter.EMPTY;
    }

    // Keeps the first extension of the list, without wildcards, converted character by character.
    private static String cleanName(String name) {
        TextBuilder result = new TextBuilder(16);
        // For "*.BMP;*.DIB" the loop drops the '*', passes ".BMP" through LayoutContext.toLower
        // character by character, and stops at the ';'.
        for (int i = 0; i < name.length(); ++i) {
            char c = name.charAt(i);
            if (c == ';') {
                break;
            }

            if (c != '*') {
                result.append(LayoutContext.toLower(c));
            }
        }

        return result.toString();
    }

    /**
     * Stores a PNG rendition in result's pngCopy. It is left unset when there are no bytes, when
     * the source needs no copy, or when a RuntimeException occurs.
     */
    private void embedPngCopy(ImageNode2 result) {
        try {
            if (image.getBytes() == null || image.getBytes().length == 0) {
                return;
            }

            ImageBase src = ImageBase.fromStream(new MemoryStream(image.getBytes()));
            try {
                // Sources that fit in 1024x1024 and are already JPEG or PNG are skipped. An
                // 800x600 PNG gets no copy, while a 2000x500 PNG or a 100x100 BMP does.
                if (src.getWidth() <= 1024 && src.getHeight() <= 1024 && (src.getFormat().equals(ImageFormat.getJpeg()) || src.getFormat().equals(ImageFormat.getPng()))) {
                    return;
                }
                Bitmap bmp = BitmapHelper.createScaledBitmap(src, 1024);
                Renderer g = Renderer.fromImage(bmp);
                try {
                    // Draws the whole source stretched over the full scaled bitmap.
                    g.drawImage(src, new Rectangle2(0, 0, bmp.getWidth(), bmp.getHeight()));
                } finally {
                    if (g != null) g.dispose();
                }

                MemoryStream stream = new MemoryStream();
                bmp.save(stream, ImageFormat.getPng());

                // The copy has the same shape as the main payload: a new ObjectId, an extension
                // text and the encoded bytes.
                result.setPngCopy(new ParseResult());

                result.getPngCopy().setHandle(ObjectId.create());
                result.getPngCopy().setText(".png");
                result.getPngCopy().setData(stream.toArray());
            } finally {
                if (src != null) src.dispose();
            }
        } catch (RuntimeException ex) {
            // Failure to embed the PNG copy is acceptable.
        }
    }

    /**
     * Each call rebuilds the model from scratch, which includes decoding the image again for the
     * PNG copy.
     */
    @Override
    public Object getValue() {
        return buildModel();
    }
}
