package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.imageoptions.PngOptions;
import com.aspose.note.internal.decoding.LoadContext;
import com.aspose.note.internal.jpegcodec.JpegFrameBuffer;
import com.aspose.note.internal.jpegcore.JpegConstants;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.ColorModel2;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imageproc.Point2;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.system.exceptions.NotImplementedException;

/**
 * JPEG tile assembler implementation.
 */
public class JpegTileAssembler implements LoadContext {
    /**
     * decodedTiles counts pixels, not tiles, and is never reset; the frame is written when it
     * equals the region area.
     */
    private final JpegOutputStream output;
    private PngOptions converter;
    private final ColorModel2 colorSpace;
    private JpegFrameBuffer frameBuffer;
    private int decodedTiles;
    /**
     * Handed to options.getTarget().setRegion in the constructor; this class reads its size and
     * edges but never sets them.
     */
    private Rectangle2 region = new Rectangle2();

    /**
     * Constructs the assembler
     * @param output output stream
     * @param converter converter, a default one is created when null
     * @param options options
     * @param colorSpace color model
     * @param frameBuffer frame buffer
     */
    public JpegTileAssembler( JpegOutputStream output, PngOptions converter, ImageOptions options, ColorModel2 colorSpace, JpegFrameBuffer frameBuffer) {
        this.output = output;
        this.converter = converter;
        this.colorSpace = colorSpace;
        this.decodedTiles = 0;

        // options and its target must be non-null.
        options.getTarget().setRegion(region);

        if ( this.converter == null ) {
            this.converter = new PngOptions();
        }

        this.frameBuffer = frameBuffer;
    }

    /**
     * Decodes specified tile (unsupported)
     * @param tile   - tile rect
     * @param result - decoded pixels
     * @param offset - the position of converted tile
     * @param size - size of result picture
     */
    public void decodeTileUnsupported(Rectangle2 tile, int[] result, Point2 offset, Point2 size ) {
        throw new NotImplementedException();
    }

    /**
     * Decodes specified tile
     * @param tile   - tile rect
     * @param result - decoded pixels
     * @param offset - the position of converted tile
     * @param size - size of result picture
     */
    @Override
    public void decodeTile(Rectangle2 tile, byte[] result, Point2 offset, Point2 size) {
        for ( int i = tile.getTop(); i < tile.getBottom(); i++ ) {
            for ( int j = tile.getLeft(); j < tile.getRight(); j++ ) {
                for ( int c = 0; c < colorSpace.getChannelCount(); c++ ) {
                    // The destination row stride is blocksPerRow × 8 samples. The source is
                    // interleaved and relative to the tile: with 3 channels and a tile width of 4,
                    // pixel (row 1, column 2) starts at 3 × (4 + 2) = 18.
                    frameBuffer.getCoefficients() [c]
                            [i * frameBuffer.getImageInfo().getBlocksPerRow() * JpegConstants.BLOCK_SIZE + j]
                            = (short) ( result[c + colorSpace.getChannelCount() * ( tile.getWidth() * ( i - tile.getTop() ) + ( j - tile.getLeft() ) )] & 0xFF );
                }

                decodedTiles++;
            }
        }

        // Fires only on exact equality: a 100×50 region completes after 5000 pixels, and pixels
        // counted past that never trigger it.
        if ( decodedTiles == region.getWidth() * region.getHeight() ) {
            // replicate the last column into the padding columns
            for ( int i = 0; i < region.getHeight(); i++ ) {
                // Fills the columns right of the region with its last column, so partial blocks on
                // the right edge are encoded from repeated edge samples.
                for ( int j = region.getRight(); j < frameBuffer.getImageInfo().getBlocksPerRow() * JpegConstants.BLOCK_SIZE; j++ ) {
                    for ( int c = 0; c < colorSpace.getChannelCount(); c++ ) {
                        frameBuffer.getCoefficients()[c][i * frameBuffer.getImageInfo().getBlocksPerRow() * JpegConstants.BLOCK_SIZE + j]
                                = frameBuffer.getCoefficients() [c][i * frameBuffer.getImageInfo().getBlocksPerRow() * JpegConstants.BLOCK_SIZE + region.getRight() - 1];
                    }
                }
            }

            // copy unused block lines
            for ( int i = region.getBottom(); i < frameBuffer.getImageInfo().getBlockRows() * JpegConstants.BLOCK_SIZE; i++ ) {
                // Rows below the region, down to a whole number of block rows, are copies of its
                // last row.
                for ( int c = 0; c < colorSpace.getChannelCount(); c++ ) {
                    System.arraycopy( frameBuffer.getCoefficients()[c], ( region.getBottom() - 1 ) * JpegConstants.BLOCK_SIZE *
                                    frameBuffer.getImageInfo().getBlocksPerRow(), frameBuffer.getCoefficients()[c], i * JpegConstants.BLOCK_SIZE
                                    * frameBuffer.getImageInfo().getBlocksPerRow(), JpegConstants.BLOCK_SIZE * frameBuffer.getImageInfo().getBlocksPerRow() );
                }
            }

            emitFrame();
        }
    }

    /**
     * Decodes specified tile with alpha channel
     * @param tile   - tile rect
     * @param result - decoded pixels
     * @param offset - the position of converted tile
     * @param size - size of result picture
     * @param background - background color
     */
    @Override
    public void decodeTileWithAlpha(Rectangle2 tile, byte[] result, Point2 offset, Point2 size, BackgroundSettings background) {
        throw new NotImplementedException();
    }

    private void emitFrame() {
        // Each table is written as its own DQT segment.
        for ( JpegQuantTable quantTable : frameBuffer.getImageInfo().getQuantTables().getValues() ) {
            JpegQuantTable.writeQuantTables( output, new JpegQuantTable[] { quantTable } );
        }

        // The output order is quant tables, then the frame header, then the frame data.
        JpegFrameHeader.write( output, frameBuffer.getImageInfo().getFrame() );
        frameBuffer.writeTo( output );
    }
}
