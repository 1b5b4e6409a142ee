package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.drawing.PixelSink;

/**
 * Nearest neighbor interpolation.
 * Also known as point filtering.
 *
 * @see Resampler
 */
class NearestNeighborResampler extends Resampler {
    // <editor-fold desc="ALGORITHMS">

    /**
     * Creates new resampler.
     *
     * @param outputWidth   Number of horizontal pixels.
     * @param outputHeight  Number of vertical pixels.
     * @param left          Left output boundary.
     * @param top           Top output boundary.
     * @param target        Target pixel sink.
     */
    public NearestNeighborResampler(int outputWidth, int outputHeight, int left, int top, PixelSink target) {
        super(outputWidth, outputHeight, left, top, target);
    }

    /**
     * Resamples and draws specified pixels with current settings.
     *
     * @param areaTargetArea    Area rectangle.
     * @param pixels            Pixel buffer corresponding to passed rectangle.
     */
    @Override
    public void resample(Rectangle2 areaTargetArea, int[] pixels, Point2 topLeft, Point2 focus) {
        // Retrieve intersection bitmap with areaTargetArea.
        final Rectangle2 areaTargetIntersection = clipToTarget(areaTargetArea.copy()).copy();

        // Clip rectangle to actual boundaries.
        if (areaTargetIntersection.getWidth() <= 0 || areaTargetIntersection.getHeight() <= 0) {
            // If there is no overlap with the target, nothing is written and no exception is
            // thrown.
            return;
        }

        // Retrieve scaling coordinates.
        final double scaleX = getScaleX();
        final double scaleY = getScaleY();

        final int startX = areaTargetIntersection.getLeft();
        final int startY = areaTargetIntersection.getTop();

        // Create accumulation buffer using specified block size.
        final ImageBuffer accumulationBufferBitmap = BufferFactory.create(areaTargetIntersection.copy());

        // Number of pixels already accumulated.
        int accumulatedPixelCount = 0;

        // Total number of pixels to accumulate.
        int targetOffset = areaTargetIntersection.getWidth() * areaTargetIntersection.getHeight();

        // Row stride of the source pixels.
        final int sourceStride = areaTargetArea.getWidth();

        // Retrieve initial bounds of accumulation buffer.
        int bufferWidth = accumulationBufferBitmap.getBounds().getWidth();
        int bufferHeight = accumulationBufferBitmap.getBounds().getHeight();

        // Local coordinates of accumulation buffer inside target pixels.
        int localX = 0;
        int localY = 0;

        // Retrieve access to the resampling surface.
        final PixelSink resampleBitmap = getTarget();

        // Row stride of the accumulation buffer.
        final int resampleWidth = accumulationBufferBitmap.getBounds().getWidth();

        // Process rectangle using all intermediate buffers and push it directly to target surface.
        while (accumulatedPixelCount < targetOffset) {
            // Clip block if it exceeds horizontal image bounds.
            int blockRight = startX + localX + bufferWidth;
            if (blockRight > areaTargetIntersection.getRight()) {
                // The last block in a row is trimmed to the right edge of the clipped area.
                bufferWidth -= blockRight - areaTargetIntersection.getRight();
            }

            // Clip block if it exceeds vertical image bounds.
            int blockBottom = startY + localY + bufferHeight;
            if (blockBottom > areaTargetIntersection.getBottom()) {
                bufferHeight -= blockBottom - areaTargetIntersection.getBottom();
            }

            // Resample accumulation buffer by simply copying pixels to result pixel buffer.
            for (int i = 0; i < bufferHeight; i++) // i - y
            {
                for (int j = 0; j < bufferWidth; j++) // j - x
                {
                    // Retrieve the closest pixel to current.
                    int x = (int) (scaleX * (startX + localX + j + 0.5));
                    // The output pixel center is scaled and truncated. For example, scale 0.5 and
                    // output x = 3 read source column 1.
                    int y = (int) (scaleY * (startY + localY + i + 0.5));

                    // The source index is relative to the origin of areaTargetArea, with its width
                    // as the stride. The scaled coordinate must fall inside that area.
                    int pixel = pixels[x - areaTargetArea.getLeft() + (y - areaTargetArea.getTop()) * sourceStride];

                    // Place best pixel to accumulation buffer.
                    accumulationBufferBitmap.getPixels()[j + i * resampleWidth] = pixel;
                }
            }

            // Part of the target covered by the accumulation buffer.
            Rectangle2 accumulationBufferAreaTargetIntersection = new Rectangle2(startX + localX, startY + localY, bufferWidth, bufferHeight);

            // Each block is written at its own target location as soon as it is filled.
            resampleBitmap.writePixels(accumulationBufferAreaTargetIntersection.copy(), accumulationBufferBitmap.getPixels(), accumulationBufferAreaTargetIntersection.getLocation().copy(), new Point2(accumulationBufferAreaTargetIntersection.getRight(), accumulationBufferAreaTargetIntersection.getBottom()));

            // Move to next block.
            accumulatedPixelCount += bufferWidth * bufferHeight;

            // Tall blocks advance downward. Single-row blocks advance right and wrap to the next
            // row with the full block width restored.
            if (bufferHeight > 1) {
                // Move down for the remaining height.
                localY += bufferHeight;
            } else {
                // Move right.
                localX += bufferWidth;
                if (localX >= areaTargetIntersection.getWidth()) {
                    // Move to next line.
                    localX = 0;
                    localY++;

                    // Reset buffer width.
                    bufferWidth = accumulationBufferBitmap.getBounds().getWidth();
                }
            }
        }
    }

    // </editor-fold>
}
