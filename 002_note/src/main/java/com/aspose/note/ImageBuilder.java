/*
 * Builds an Image model node from a native ImageNode2. It copies identity, offsets, text, flags
 * and alignment, then picks the image data and works out the original and displayed sizes.
 * Children of node type 40 are built through the shared ModelBuilderFactory. Subclasses supply the
 * alternative text and the way bytes are pulled from a ParseResult, and build() simply calls
 * createImage.
 */
package com.aspose.note;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.io.ImageStream;
import com.aspose.note.internal.layout.ImageNode2;
import com.aspose.note.internal.layout.NamedValue;
import com.aspose.note.internal.layout.ParseResult;

abstract class ImageBuilder extends ModelBuilderBase<Image, ImageNode2> {
    /**
     * The factory used to build this image's child nodes of type 40, together with the builder's
     * document.
     */
    private final ModelBuilderFactory context;

    protected ImageBuilder(ModelBuilderFactory builder, Document parent, ImageNode2 nativeFile) {
        super(parent, nativeFile);
        context = builder;
    }

    protected abstract String getAlternativeTextTitle(ImageNode2 nativeFile);

    protected abstract String getAlternativeTextDescription(ImageNode2 nativeFile);

    protected abstract byte[] getImageBytes(ParseResult parseResult);

    public Image createImage() {
        Image image = new Image();

        image.setNodeId(getHierarchy().getNodeId());
        image.setLastModifiedTimeInternal(getHierarchy().getLastModifiedTime());

        // Offsets and every explicit size are stored in half-inch units and converted to points
        // with halfInchToPoint.
        image.setHorizontalOffset(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getHorizontalOffset()));
        image.setVerticalOffset(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getVerticalOffset()));

        image.setAlternativeTextTitle(getAlternativeTextTitle(getHierarchy()));
        image.setAlternativeTextDescription(getAlternativeTextDescription(getHierarchy()));
        image.setHyperlinkUrl(getHierarchy().getHyperlinkUrl());
        image.setSizeSetByUser(getHierarchy().isSizeSetByUser());

        image.setFileName(getHierarchy().getFileName());
        image.setBackground(getHierarchy().isBackground());
        image.setLayoutAlignmentSelf(getHierarchy().getLayoutAlignmentSelf());
        image.setLayoutAlignmentInParent(getHierarchy().getLayoutAlignmentInParent());

        applyAlignment(image);
        applyTags(getHierarchy().getTags(), image);

        // Falls back to the alternate data when the primary data is missing or its text ends in
        // ".xps". For example, "page.xps" takes the alternate data, while "pic.png" keeps the
        // primary.
        ParseResult result = getHierarchy().getImageData();
        if (result == null ||
                result.getText() != null &&
                        StringFormatter.endsWith(result.getText(), ".xps"))
            result = getHierarchy().getAlternateImageData();

        // When neither source exists, the image gets an empty array, which also skips the decoding
        // below.
        image.setBytes(result == null ? new byte[0] : getImageBytes(result));

        // The sizes start at 0, so they stay 0 when no dimensions are stored and nothing can be
        // decoded.
        image.setOriginalWidth(0);
        image.setOriginalHeight(0);

        // When both picture dimensions are stored they are used, and the bytes are never decoded.
        if (getHierarchy().getPictureWidth() != null &&
                getHierarchy().getPictureHeight() != null) {
            image.setOriginalWidth(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getPictureWidth()));
            image.setOriginalHeight(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getPictureHeight()));
        } else if (image.getBytes() != null && image.getBytes().length != 0) {
            // This branch runs only when at least one picture dimension is missing. A stored
            // dimension still wins, and only the missing one comes from the pixel count and the
            // resolution. If decoding throws, a stored dimension that was not yet applied also
            // stays 0.
            ImageStream stream = new ImageStream(image.getBytes());
            try {
                ImageBase bitmap = ImageBase.fromStream(stream);
                try {
                    if (getHierarchy().getPictureWidth() != null) {
                        image.setOriginalWidth(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getPictureWidth()));
                    } else {
                        image.setOriginalWidth(DisplayUnitsConverter.pixelToPoint(
                                bitmap.getWidth(), bitmap.getHorizontalResolution()));
                    }
                    if (getHierarchy().getPictureHeight() != null) {
                        image.setOriginalHeight(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getPictureHeight()));
                    } else {
                        image.setOriginalHeight(DisplayUnitsConverter.pixelToPoint(
                                bitmap.getHeight(), bitmap.getVerticalResolution()));
                    }
                } finally {
                    // The bitmap and the stream are disposed on every path, including when
                    // decoding fails.
                    if (bitmap != null) {
                        bitmap.dispose();
                    }
                }
            } catch (RuntimeException ex) {
                // unreadable image data: the size stays as already set
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        // The displayed size defaults to the original size, and an explicit width or height from
        // the node overrides each axis separately.
        image.setInternalWidth(image.getOriginalWidth());
        if (getHierarchy().getWidth() != null)
            image.setInternalWidth(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getWidth()));

        image.setInternalHeight(image.getOriginalHeight());
        if (getHierarchy().getHeight() != null)
            image.setInternalHeight(DisplayUnitsConverter.halfInchToPoint(getHierarchy().getHeight()));

        // Only children of node type 40 are built and appended, in node order. All others are
        // ignored.
        for (NamedValue data : getHierarchy().getChildren()) {
            switch (data.getNodeType()) {
                case 40:
                    image.appendChildLast(context.buildLoop(getDocument(), data).build());
                    break;
            }
        }
        return image;
    }

    /**
     * Maps the self layout alignment onto the image alignment: 0, 1 and 4 become 0, 3 and 5 become
     * 2, and 2 becomes 1. A null alignment or any other value leaves the image alignment as it
     * was.
     */
    private void applyAlignment(Image image) {
        if (getHierarchy().getLayoutAlignmentSelf() != null) {
            switch (getHierarchy().getLayoutAlignmentSelf().getValue()) {
                case 1:
                case 0:
                case 4:
                    image.setAlignment(0);
                    break;
                case 3:
                case 5:
                    image.setAlignment(2);
                    break;
                case 2:
                    image.setAlignment(1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Object build() {
        return createImage();
    }
}
