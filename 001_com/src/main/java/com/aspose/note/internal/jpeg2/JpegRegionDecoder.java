/*
 * Decodes a rectangular region of a JPEG scan into packed pixels and hands them to a LoadContext.
 * The decode step rewinds the scan's bit reader, decodes the scan for the region, rebuilds one
 * padded byte plane per frame component, and applies each component's block-layout step. The
 * convert step then interleaves the planes over the clipped region, optionally converts the colour
 * space, and sends the tile to the sink. The color-conversion choice and the target colour model
 * are fixed in the constructor and read by every later call.
 */
package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.colorconversion.ColorSpaceConverter;
import com.aspose.note.internal.colorconversion.ColorTransformer;
import com.aspose.note.internal.colorconversion.PixelConverter;
import com.aspose.note.internal.colorconversion.PixelConverterFactory;
import com.aspose.note.internal.decoding.LoadContext;
import com.aspose.note.internal.decoding.RegionDecoder;
import com.aspose.note.internal.jpegdecoder.JpegScanDecoder;
import com.aspose.note.internal.jpegcore.JpegConstants;
import com.aspose.note.internal.jpegcore.JpegMath;
import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.DefaultProfiles;
import com.aspose.note.internal.imageproc.EncoderParams;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.system.exceptions.OutOfMemoryException;

/**
 * Works against one JpegScanDecoder, whose scan info, frame and image header are read again on
 * each call rather than copied.
 */
class JpegRegionDecoder implements RegionDecoder {
    /**
     * True only when caller parameters were given and their colour type differs from the image
     * header's; when params is null the header itself is the target, so no conversion is needed.
     */
    private final boolean colorConvert;
    private final JpegScanDecoder reader;
    private final LoadContext sink;
    private final JpegOptions options;
    /**
     * Target colour space and model for the final pixel conversion; falls back to the decoder's
     * image header.
     */
    private final EncoderParams targetRect;

    public JpegRegionDecoder ( JpegScanDecoder reader, LoadContext sink, EncoderParams params, JpegOptions options ) {
        this.reader = reader;
        this.sink = sink;
        this.options = options;

        EncoderParams resolvedTarget = params;
        if ( resolvedTarget == null ) {
            resolvedTarget = this.reader.getImageHeader();
        }

        targetRect = resolvedTarget;
        colorConvert = params != null &&
                this.reader.getImageHeader().getColorModel().getColorType() != params.getColorModel().getColorType();
    }

    @Override
    public void decode( Rectangle2 region ) {
        // Rewinds the underlying stream and empties the read buffer, so each region decode rereads
        // the scan from its start.
        reader.getScanInfo().getBitReader().reset();

        try {
            reader.decodeScan( reader.getScanInfo().getBitReader(), region.getBounds() );
            reader.advanceScanPosition();

            Rectangle2 currentBlock = Rectangle2.intersect(
                    new Rectangle2( 0, 0,
                            reader.getScanInfo().getFrame().getWidth() & 0xFFFF,
                            reader.getScanInfo().getFrame().getHeight() & 0xFFFF ), region.getBounds() );

            currentBlock.copyFrom( region );

            // Counts rows in MCU-height units; for example, a placement span of 48 with max
            // vertical factor 2 and a block size of 8 gives 48 / 16 = 3.
            int skipBlocks = region.getPlacement().getSpan() / ( reader.getScanInfo().getFrame().getMaxVerticalFactor() * JpegConstants.BLOCK_SIZE );
            int totalBlocks = JpegMath.alignDown( reader.getScanInfo().getFrame().getHeight() & 0xFFFF, reader.getScanInfo().getFrame().getMaxVerticalFactor() * JpegConstants.BLOCK_SIZE );
            int currentBlocksSpan = JpegMath.alignDown( region.getHeight(), reader.getScanInfo().getFrame().getMaxVerticalFactor() * JpegConstants.BLOCK_SIZE );

            // One plane per frame component; slots beyond the component count stay null.
            byte[][] data = new byte[JpegConstants.MAX_COMPONENTS][];
            // Planes use the frame size rounded up to whole MCUs, so partial blocks at the right
            // and bottom edges have room; for example, a width of 100 with factor 2 and a block
            // size of 8 becomes 112.
            int alignedWidth = JpegMath.alignUp( reader.getScanInfo().getFrame().getWidth() & 0xFFFF, JpegConstants.BLOCK_SIZE * reader.getScanInfo().getFrame().getMaxHorizontalFactor() );
            int alignedHeight = JpegMath.alignUp( reader.getScanInfo().getFrame().getHeight() & 0xFFFF, JpegConstants.BLOCK_SIZE * reader.getScanInfo().getFrame().getMaxVerticalFactor() );

            for ( int i = 0; i < reader.getScanInfo().getFrame().getComponents().length; ++i ) {
                data[i] = new byte[alignedWidth * alignedHeight];
            }

            // Every row unit is rebuilt; the last argument is true only at index skipBlocks +
            // currentBlocksSpan - 1, the unit where the requested span ends.
            for ( int i = 0; i < totalBlocks; i++ ) {
                // The holder lets reconstructPixels swap in a new plane array, which is read back
                // after each call.
                byte[][][] dataHolder = new byte[][][] { data };
                reader.reconstructPixels( dataHolder, i, i == skipBlocks + currentBlocksSpan - 1 );
                data = dataHolder[0];
            }

            byte[][][] dataHolder = new byte[][][] { data };
            applyComponentFilters( dataHolder );
            data = dataHolder[0];

            convertAndEmit( dataHolder, region.getBounds() );
        } catch ( OutOfMemoryError memoryError ) {
            throw new OutOfMemoryException( "FrameworkException: Cannot allocate image in memory. Image size exceeds memory size" );
        }
    }

    /**
     * Each component's filter gets the whole holder, applied in frame component order.
     */
    private void applyComponentFilters( byte[][][] data ) {
        for ( JpegComponent component : reader.getScanInfo().getFrame().getComponents() ) {
            reader.getBlockLayout().forComponent( component ).apply( data );
        }
    }

    private void convertAndEmit( byte[][][] data, Rectangle2 clip ) {
        int frameWidth = reader.getScanInfo().getFrame().getWidth() & 0xFFFF;
        // Row stride of the padded planes, which differs from the frame width whenever the width
        // is not a multiple of the MCU width.
        int fullWidth = JpegMath.alignUp( reader.getScanInfo().getFrame().getWidth() & 0xFFFF, JpegConstants.BLOCK_SIZE * reader.getScanInfo().getFrame().getMaxHorizontalFactor() );
        int compCount = reader.getScanInfo().getFrame().getComponents().length;

        // Output is pixel-interleaved, component by component, covering only the clip rectangle.
        byte[] result = new byte[clip.getHeight() * clip.getWidth() * compCount];
        int offset = 0;
        for ( int i = clip.getTop(); i < clip.getBottom(); i++ ) {
            for ( int j = clip.getLeft(); j < clip.getRight(); j++ ) {
                for ( int c = 0; c < compCount; c++ ) {
                    // Indexes the padded plane by row stride; for a stride of 112, the pixel at
                    // row 2, column 5 sits at 2 * 112 + 5 = 229.
                    result[offset++] = data[0][c][i * fullWidth + j];
                }
            }
        }

        if ( colorConvert ) {
            ColorModel2 sourceColorSpace = reader.getImageHeader().getColorModel();

            // YCCK
            if ( reader.getImageHeader().getColorModel().getColorType() == 5 ) {
                // Each byte is inverted before conversion; for example, 200 becomes 55.
                for ( int i = 0; i < result.length; i++ ) {
                    result[i] = ( byte ) ( 255 - ( result[i] & 0xFF ) );
                }

                // First converts YCCK to CMYK at the same size (four channels), then CMYK to RGB
                // below.
                byte[] intermediate = new byte[result.length];
                ColorTransformer toCmyk = new ColorTransformer( clip.getWidth(), clip.getHeight(), clip.getWidth() * ColorModel2.createYcck().getChannelCount(),
                        reader.getImageHeader().getColorModel(), clip.getBounds(), ColorModel2.createCmyk(), clip.getWidth() * ColorModel2.createCmyk().getChannelCount() );

                toCmyk.convert( clip.getBounds(), result, 0, intermediate, 0 );

                // Four channels become three: 10 pixels take 40 bytes in and 30 bytes out.
                result = new byte[(result.length / 4) * 3];
                // Caller profiles are used only when present and not ignored; otherwise default
                // RGB and CMYK profiles are used.
                ByteStream primaryProfile = options.getPrimaryProfile() != null && !options.isIgnoreProfiles() ? options.getPrimaryProfile().getStream() : DefaultProfiles.rgb().getStream();
                ByteStream secondaryProfile = options.getSecondaryProfile() != null && !options.isIgnoreProfiles() ? options.getSecondaryProfile().getStream() : DefaultProfiles.cmyk().getStream();
                ColorSpaceConverter cmsTransform = new ColorSpaceConverter( clip.getWidth(), clip.getHeight(),
                        clip.getWidth() * ColorModel2.createCmyk().getChannelCount(),
                        ColorModel2.createCmyk(), clip.getBounds(), ColorModel2.createRgb24Bpp(),
                        clip.getWidth() * ColorModel2.createRgb24Bpp().getChannelCount(), new StreamContainer( primaryProfile ), new StreamContainer( secondaryProfile ) );
                cmsTransform.convert( clip.getBounds(), intermediate, 0, result, 0 );

                // Later pixel conversion then starts from 3-channel RGB rather than the header's
                // model.
                sourceColorSpace = ColorModel2.createRgb24BppAlt();
            // CMYK
            } else if ( reader.getImageHeader().getColorModel().getColorType() == 4 ) {
                // Same per-byte inversion as the YCCK path, but the data goes straight to the
                // profile-based CMYK-to-RGB step.
                for ( int i = 0; i < result.length; i++ ) {
                    result[i] = ( byte ) ( 255 - ( result[i] & 0xFF ) );
                }

                ByteStream primaryProfile = options.getPrimaryProfile() != null && !options.isIgnoreProfiles() ? options.getPrimaryProfile().getStream() : DefaultProfiles.rgb().getStream();
                ByteStream secondaryProfile = options.getSecondaryProfile() != null && !options.isIgnoreProfiles() ? options.getSecondaryProfile().getStream() : DefaultProfiles.cmyk().getStream();
                byte[] newResult = new byte[(result.length / 4) * 3];

                ColorSpaceConverter cmsTransform = new ColorSpaceConverter( clip.getWidth(), clip.getHeight(),
                        clip.getWidth() * ColorModel2.createCmyk().getChannelCount(),
                        reader.getImageHeader().getColorModel(), clip.getBounds(),
                        ColorModel2.createRgb24Bpp(), clip.getWidth() * ColorModel2.createRgb24Bpp().getChannelCount(),
                        new StreamContainer( primaryProfile ), new StreamContainer( secondaryProfile ) );

                cmsTransform.convert( clip.getBounds(), result, 0, newResult, 0 );
                result = newResult;
                sourceColorSpace = ColorModel2.createRgb24BppAlt();
            }

            // The source stride is bytes per sample (precision / 8, which is 1 for 8-bit) times
            // channels times clip width.
            PixelConverter converter = PixelConverterFactory.create( clip.getWidth(), clip.getHeight(), (reader.getScanInfo().getFrame().getPrecision() & 0xFF) / 8 * sourceColorSpace.getChannelCount() * clip.getWidth(),
                    null, sourceColorSpace, clip.getBounds(), targetRect.getColorSpace(), targetRect.getColorModel(),
                    clip.getWidth() * targetRect.getColorModel().getChannelCount(), 0, null, null, 0 );

            // Output is scaled by the channel ratio; 30 bytes of 3-channel RGB become 40 bytes for
            // a 4-channel target.
            byte[] newResult = new byte[result.length * targetRect.getColorModel().getChannelCount() / sourceColorSpace.getChannelCount()];
            converter.convert( clip.getBounds(), result, 0, newResult, 0 );
            result = newResult;

            // The sink receives the clip bounds, its placement offset, and the clip's right-bottom
            // corner as the size point.
            sink.decodeTile( clip.getBounds(), result, clip.getPlacement().getOffset(), new Point2( clip.getRight(), clip.getBottom() ) );
        } else {
            sink.decodeTile( clip.getBounds(), result, clip.getPlacement().getOffset(), new Point2( clip.getRight(), clip.getBottom() ) );
        }
    }
}
