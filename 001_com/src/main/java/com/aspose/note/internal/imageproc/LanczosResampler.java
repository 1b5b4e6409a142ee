package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.DoubleUtils;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.PixelSink;

import java.awt.Color;

/**
 * Lanczos resampler.
 *
 * @see Resampler
 */
class LanczosResampler extends Resampler {
    // <editor-fold desc="CONSTANTS">

    /**
     * Radius of a kernel.
     */
    private static final int KERNEL_RADIUS = 3;

    // </editor-fold>

    // <editor-fold desc="INTERNALS">

    /**
     * Number of horizontal pixels.
     */
    private final int width;

    /**
     * Number of vertical pixels.
     */
    private final int height;

    /**
     * Lanczos kernel.
     */
    private final double[][] kernel;

    /**
     * Kernel sampler used to store intermediate data.
     */
    private KernelSamplerBase sampler;

    // </editor-fold>

    // <editor-fold desc="CONSTRUCTORS">

    /**
     * Creates new resampler.
     *
     * @param outputWidth   Number of horizontal pixels.
     * @param outputHeight  Number of vertical pixels.
     * @param left          Left output boundary.
     * @param top           Top output boundary.
     * @param target        Target pixel sink.
     */
    public LanczosResampler(int outputWidth, int outputHeight, int left, int top, PixelSink target) {
        super(outputWidth, outputHeight, left, top, target);

        // These are the output dimensions. The samplers, the ring size and the direct-path check
        // all use them.
        width = outputWidth;
        height = outputHeight;

        // Initialize Lanczos kernel.
        kernel = buildLanczosKernel(getHorizontalFactor(), getVerticalFactor());
    }

    // </editor-fold>

    // <editor-fold desc="PIXEL MANIPULATION">

    /**
     * Resamples and draws specified pixels with current settings.
     *
     * @param area      Area rectangle.
     * @param pixels    Pixel buffer corresponding to passed rectangle.
     */

    @Override
    public void resample(Rectangle2 area, int[] pixels, Point2 topLeft, Point2 focus) {
        // Bypass processing for direct cases.
        if (area.getWidth() == width &&
                area.getHeight() == height &&
                area.getLeft() == 0 &
                area.getTop() == 0) {
            // Direct path. The area is exactly the whole output at (0, 0), so the caller's array
            // is bound as a finished image and every row is resampled at once. Nothing is copied
            // into a ring.
            BufferedKernelSampler bufferedSampler = new BufferedKernelSampler(width, height, kernel);
            bufferedSampler.bindPixels(pixels);

            for (int y = 0; y < area.getHeight(); y++) {
                resampleRow(bufferedSampler, y);
            }
            return;
        }

        // The sampler is created on the first non-direct call and then reused. Its ring keeps fed
        // rows between calls, so an image can arrive in several areas.
        if (sampler == null) {
            // Store seven full-width rows (kernel height).
            final int bufferSize = 7 * width;

            sampler = new BufferedKernelSampler(width, height, kernel);

            boolean buffered = false;

            try {
                // Seven rows is 2 * KERNEL_RADIUS + 1, one per kernel row. For example, width 100
                // gives 700 pixels.
                sampler.allocate(bufferSize);
                buffered = true;
            } catch (OutOfMemoryError ex) {
            }

            if (!buffered) {
                sampler = new StreamingKernelSampler(width, height, kernel);
                // If the int array cannot be allocated, the stream-backed sampler takes over with
                // the same pixel count. An OutOfMemoryError here is not caught.
                sampler.allocate(bufferSize);
            }
        }

        for (int y = 0; y < area.getHeight(); y++) {
            // Feed data to sampler at current position.
            sampler.feedRows(pixels, y * area.getWidth(), area.getWidth(), area.getTop() + y);

            // If sampler has enough data to process, resample output row.
            if (area.getRight() % width == 0) {
                // A row can be sampled only when the fed data reaches the right edge. Rows are
                // output KERNEL_RADIUS behind input, so that three rows below are already in the
                // ring.
                if (area.getBottom() == height && y == area.getHeight() - 1) {
                    // Last part, flush buffers.
                    for (int i = 0; i <= KERNEL_RADIUS; i++) {
                        // On the final row the rows still waiting are flushed. For example, with
                        // height 10 and last row 9, rows 6, 7, 8 and 9 are resampled.
                        resampleRow(sampler, area.getTop() + y + i - KERNEL_RADIUS);
                    }
                } else {
                    // Resample previous row.
                    resampleRow(sampler, area.getTop() + y - KERNEL_RADIUS);
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="ALGORITHMS">

    /**
     * Disposes current object and prepares it for destruction.
     */
    @Override
    protected void releaseResources() {
        // The sampler exists only after a non-direct resample call.
        if (sampler != null) {
            sampler.dispose();
        }
        super.releaseResources();
    }

    /**
     * Builds the Lanczos kernel.
     *
     * @param xFactor   X coordinates downscale factor.
     * @param yFactor   Y coordinates downscale factor.
     * @return Lanczos kernel.
     */
    private static double[][] buildLanczosKernel(double xFactor, double yFactor) {
        // The kernel is 7x7, indexed as [x][y]. The row index j is the horizontal offset, which
        // matches the lookups in sampleAt.
        final double[][] kernel = new double[KERNEL_RADIUS * 2 + 1][KERNEL_RADIUS * 2 + 1];

        // Lanczos weight a * sin(x * PI) * sin(x * PI / a) / (PI^2 * x^2); the NaN at x = 0 becomes 1.
        for (int i = -KERNEL_RADIUS; i <= KERNEL_RADIUS; i++) {
            final double sy = (i * yFactor);
            double factorY = KERNEL_RADIUS * IntMath.sin(sy * Math.PI) * IntMath.sin(sy * Math.PI / KERNEL_RADIUS)
                    / (Math.PI * Math.PI * sy * sy);
            if (DoubleUtils.isNaN(factorY)) {
                factorY = 1;
            }

            for (int j = -KERNEL_RADIUS; j <= KERNEL_RADIUS; j++) {
                final double sx = (j * xFactor);
                double factorX = KERNEL_RADIUS * IntMath.sin(sx * Math.PI) * IntMath.sin(sx * Math.PI / KERNEL_RADIUS)
                        / (Math.PI * Math.PI * sx * sx);
                if (DoubleUtils.isNaN(factorX)) {
                    factorX = 1;
                }

                // The 2D weight is the product of separable horizontal and vertical weights. With
                // a factor of 1.0, every off-center tap falls on a whole multiple of PI, where the
                // sine is near zero. The result is then almost only the center pixel.
                kernel[j + KERNEL_RADIUS][i + KERNEL_RADIUS] = factorX * factorY;
            }
        }
        return kernel;
    }

    /**
     * Resamples entire row at specified position.
     *
     * @param sampler   Kernel sampler.
     * @param y         Y coordinate of a row to resample.
     */
    private void resampleRow(KernelSamplerBase sampler, int y) {
        // Rows above the image come from the KERNEL_RADIUS lag in resample while the first rows
        // are fed. They are skipped without output.
        if (y < 0) {
            return;
        }

        // Retrieve intersection bitmap with target.
        final Rectangle2 area = clipToTarget(new Rectangle2(0, y, width, 1)).copy();

        // Clip rectangle to actual boundaries.
        if (area.getWidth() <= 0 ||
                area.getHeight() <= 0) {
            return;
        }

        final int left = area.getLeft();
        final int top = area.getTop();

        // Create accumulation buffer using specified block size.
        final ImageBuffer buffer = BufferFactory.create(area.copy());

        // Row stride of the accumulation buffer.
        final int stride = buffer.getBounds().getWidth();

        int offset = 0;
        // This is the total pixel count of the clipped row. The block loop runs until this many
        // pixels have been written.
        int count = area.getWidth() * area.getHeight();

        int bufferWidth = buffer.getBounds().getWidth();
        int bufferHeight = buffer.getBounds().getHeight();

        int localX = 0;
        int localY = 0;

        // Retrieve scaling coordinates.
        final double scaleX = getScaleX();
        final double scaleY = getScaleY();

        // Accumulation buffer drawing surface.
        final PixelSink surface = getTarget();

        while (offset < count) {
            // Clip additional buffer if needed.
            int x = left + localX + bufferWidth;
            if (x > area.getRight()) {
                // The last block in a row is trimmed so that it does not extend past the clipped
                // area.
                bufferWidth -= x - area.getRight();
            }

            int yp = top + localY + bufferHeight;
            if (yp > area.getBottom()) {
                bufferHeight -= yp - area.getBottom();
            }

            // Resample accumulation buffer.
            for (int i = 0; i < bufferHeight; i++) // i - y
            {
                for (int j = 0; j < bufferWidth; j++) // j - x
                {
                    // Each output pixel center is scaled into source space and truncated. For
                    // example, scaleX 2.0 and output x = 3 sample column 7.
                    Color result = sampler.sampleAt(
                            (int) (scaleX * (left + localX + j + 0.5)),
                            (int) (scaleY * (top + localY + i + 0.5)));

                    // The stride stays at the full block width even after trimming, so rows keep
                    // their slot in the block.
                    buffer.getPixels()[j + i * stride] = PixelHelper.toArgb(result);
                }
            }

            // Draw accumulation buffer.
            Rectangle2 intersection = new Rectangle2(left + localX, top + localY, bufferWidth, bufferHeight);
            surface.writePixels(intersection.copy(), buffer.getPixels(), intersection.getLocation().copy(), new Point2(intersection.getRight(), intersection.getBottom()));

            // Move to next block.
            offset += bufferWidth * bufferHeight;

            // Tall blocks advance downward. Single-row blocks advance right and wrap to column 0
            // of the next row, restoring the full block width.
            if (bufferHeight > 1) {
                // Move down for the remaining height.
                localY += bufferHeight;
            } else {
                // Move right.
                localX += bufferWidth;
                if (localX >= area.getWidth()) {
                    // Move to next line.
                    localX = 0;
                    localY++;

                    // Reset buffer width.
                    bufferWidth = buffer.getBounds().getWidth();
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="NESTED TYPES">

    /**
     * Abstract resampling kernel sampler.
     */
    private abstract static class KernelSamplerBase extends DisposableObject {
        // <editor-fold desc="INTERNALS">

        /**
         * Lanczos kernel.
         */
        protected final double[][] kernel;

        /**
         * Number of horizontal pixels.
         */
        protected final int width;

        /**
         * Number of vertical pixels.
         */
        protected final int height;

        // </editor-fold>

        // <editor-fold desc="CONSTRUCTORS">

        /**
         * Creates new kernel sampler.
         *
         * @param width     Number of horizontal pixels.
         * @param height    Number of vertical pixels.
         * @param kernel    Kernel to use.
         */
        protected KernelSamplerBase(int width, int height, double[][] kernel) {
            this.kernel = kernel;
            this.width = width;
            this.height = height;
        }

        // </editor-fold>

        // <editor-fold desc="ABSTRACT METHODS">

        /**
         * Allocates storage for a given number of pixels.
         *
         * @param pixels Number of pixels to store.
         */
        public abstract void allocate(final int pixels);

        /**
         * Feeds given number of pixels to a sampler.
         *
         * @param data      Source array.
         * @param index     Index to start with.
         * @param count     Number of pixels to feed.
         * @param currentY  Current sampler Y position.
         */
        public abstract void feedRows(int[] data, int index, int count, int currentY);

        /**
         * Resamples at given position using a kernel.
         *
         * @param x Position to resample.
         * @param y Position to resample.
         * @return Resampler color.
         */
        public abstract Color sampleAt(int x, int y);

        // </editor-fold>
    }


    /**
     * Kernel sampler that keeps its ring buffer in a stream.
     */
    private static class StreamingKernelSampler extends KernelSamplerBase {
        // <editor-fold desc="INTERNALS">

        /**
         * Ring buffer storing intermediate pixels as A, R, G, B bytes.
         */
        private StreamContainer ringBuffer;

        /**
         * Current offset sampler writing at.
         */
        private int writeIndex;

        /**
         * Current sampler Y position.
         */
        private int currentRow;

        // </editor-fold>

        // <editor-fold desc="CONSTRUCTORS">

        /**
         * Creates new streaming sampler that copies data to an external buffer.
         *
         * @param width     Number of horizontal pixels.
         * @param height    Number of vertical pixels.
         * @param kernel    Kernel to use.
         */
        public StreamingKernelSampler(int width, int height, double[][] kernel) {
            super(width, height, kernel);
        }

        // </editor-fold>

        // <editor-fold desc="ALGORITHMS">

        /**
         * Allocates storage for a given number of pixels.
         *
         * @param pixels    Pixel count to store.
         */
        @Override
        public void allocate(int pixels) {
            // Each pixel takes four bytes, one per ARGB channel.
            ringBuffer = StreamFactory.create((long) (pixels * 4));
        }

        /**
         * Feeds given number of pixels to a sampler.
         *
         * @param pixels    Source array.
         * @param offset    Index to start with.
         * @param count     Number of pixels to feed.
         * @param y         Current sampler Y position.
         */
        @Override
        public void feedRows(int[] pixels, int offset, int count, int y) {
            // Writing restarts at the start of the stream once writeIndex equals the stream
            // length in pixels.
            if (writeIndex == ringBuffer.getLength() / 4) {
                writeIndex = 0;
            }

            // Advance to next sampler row.
            long writeOffset = writeIndex * 4; // * 4 for each pixel (ARGB)

            ringBuffer.seek(writeOffset, 0);

            byte[] data = new byte[4];

            // Process all pixels and extract color bytes.
            for (int x = 0; x < count; x++) {
                final int color = pixels[offset++];

                // Store as A, R, G, B bytes.
                data[0] = (byte) ((color >> 24));
                // The alpha byte needs no mask because the byte cast keeps only the low 8 bits.
                // For example, 0x80FF2000 is stored as 0x80, 0xFF, 0x20, 0x00.
                data[1] = (byte) (((color >> 16)) & 0xFF);
                data[2] = (byte) (((color >> 8)) & 0xFF);
                data[3] = (byte) ((color) & 0xFF);

                ringBuffer.write(data);
                writeIndex++;
            }

            // The row offsets in sampleAt are computed relative to this last fed row.
            currentRow = y;
        }

        /**
         * Resamples at given position using a kernel.
         *
         * @param x Position to resample.
         * @param y Position to resample.
         * @return Resampler color.
         */
        @Override
        public Color sampleAt(int x, int y) {
            // Calculate kernel constraints.
            final int startX = IntMath.max(0, x - KERNEL_RADIUS);
            // The window is cut at the image edges, so edge pixels use fewer taps. For example, x
            // = 0 uses columns 0 to 3. Dividing by f renormalizes for the missing weights.
            final int endX = IntMath.min(width - 1, x + KERNEL_RADIUS);

            final int startY = IntMath.max(0, y - KERNEL_RADIUS);
            final int endY = IntMath.min(height - 1, y + KERNEL_RADIUS);

            // Resampling accumulators.
            double r = 0, g = 0, b = 0, a = 0, f = 0;

            // Start with the current row offset.
            long offset = writeIndex - ((currentRow - endY) * width);

            // Go through the required part of the kernel.
            for (int yp = endY; yp >= startY; yp--) {
                // Iterate backwards along kernel rows.
                offset -= width;

                // A negative offset wraps to the last row slot of the ring.
                if (offset < 0) {
                    offset = ringBuffer.getLength() / 4 - width;
                }

                // Jump to needed position.
                ringBuffer.seek((offset + startX) * 4L, 0);

                byte[] data = new byte[4];

                for (int xp = startX; xp <= endX; xp++) {
                    final double kr = kernel[xp - x + KERNEL_RADIUS][yp - y + KERNEL_RADIUS];

                    ringBuffer.read(data);
                    byte _a = data[0];
                    byte _r = data[1];
                    byte _g = data[2];
                    byte _b = data[3];

                    // Masking with 0xFF turns signed bytes into 0..255 before weighting.
                    a += kr * (_a & 0xFF);
                    r += kr * (_r & 0xFF);
                    g += kr * (_g & 0xFF);
                    b += kr * (_b & 0xFF);

                    f += kr;
                }
            }

            // Divide and round accumulators.
            int rr = (int) ((r / f) + 0.5);
            int gr = (int) ((g / f) + 0.5);
            int br = (int) ((b / f) + 0.5);
            int ar = (int) ((a / f) + 0.5);

            // Normalize values to avoid ringing.
            if (rr < 0) {
                rr = 0;
            }

            if (gr < 0) {
                gr = 0;
            }

            if (br < 0) {
                br = 0;
            }

            if (ar < 0) {
                ar = 0;
            }

            // Lanczos weights have negative lobes. Weighted sums can therefore leave 0..255 in
            // both directions, and they are clamped here.
            if (rr > 255) {
                rr = 255;
            }

            if (gr > 255) {
                gr = 255;
            }

            if (br > 255) {
                br = 255;
            }

            if (ar > 255) {
                ar = 255;
            }

            // The argument order is alpha, red, green, blue.
            return PixelHelper.fromArgb(ar, rr, gr, br);
        }

        // </editor-fold>

        // <editor-fold desc="DISPOSE">

        /**
         * Disposes current sampler and prepares it for destruction.
         */
        @Override
        protected void releaseResources() {
            ringBuffer.dispose();
            super.releaseResources();
        }

        // </editor-fold>
    }


    /**
     * Kernel sampler that keeps its ring buffer in an int array.
     */
    private static class BufferedKernelSampler extends KernelSamplerBase {
        // <editor-fold desc="INTERNALS">

        /**
         * Ring pixel buffer storing intermediate pixels.
         */
        private int[] pixels;

        /**
         * Current offset sampler writing at.
         */
        private int writeIndex;

        /**
         * Current sampler Y position.
         */
        private int currentRow;

        // </editor-fold>

        // <editor-fold desc="CONSTRUCTORS">

        /**
         * Creates new buffered sampler that copies data to an external buffer.
         *
         * @param width     Number of horizontal pixels.
         * @param height    Number of vertical pixels.
         * @param kernel    Kernel to use.
         */
        public BufferedKernelSampler(int width, int height, double[][] kernel) {
            super(width, height, kernel);
        }

        // </editor-fold>

        // <editor-fold desc="ALGORITHMS">

        /**
         * Binds given pixel buffer with its initial parameters.
         *
         * @param pixels Pixel buffer to bind.
         */
        public void bindPixels(int[] pixels) {
            // Update buffer position.
            this.pixels = pixels;
            // The whole array is treated as already fed. currentRow is the last row and writeIndex
            // is one past the end. For example, 100x50 gives row 49 and index 5000. The array is
            // used in place, not copied.
            currentRow = pixels.length / width - 1;
            writeIndex = this.pixels.length;
        }

        /**
         * Allocates storage for a given number of pixels.
         *
         * @param pixels    Pixel count to store.
         */
        @Override
        public void allocate(int pixels) {
            // Initialize pixel buffer.
            this.pixels = ArrayUtils.createIntArray(pixels);
        }

        /**
         * Feeds given number of pixels to a sampler.
         *
         * @param data      Source array.
         * @param index     Index to start with.
         * @param count     Number of pixels to feed.
         * @param currentY  Current sampler Y position.
         */
        @Override
        public void feedRows(int[] data, int index, int count, int currentY) {
            // The ring wraps only at an exact row boundary. Each feed must fit in the remaining
            // slots, because writes are not bounds-checked.
            if (writeIndex == pixels.length) {
                writeIndex = 0;
            }
            for (int x = 0; x < count; x++) {
                final int color = data[index++];

                pixels[writeIndex++] = color;
            }

            currentRow = currentY;
        }

        /**
         * Resamples at given position using a kernel.
         *
         * @param x Position to resample.
         * @param y Position to resample.
         * @return Resampler color.
         */
        @Override
        public Color sampleAt(int x, int y) {
            // Calculate kernel constraints.
            final int startX = IntMath.max(0, x - KERNEL_RADIUS);
            final int endX = IntMath.min(width - 1, x + KERNEL_RADIUS);
            final int startY = IntMath.max(0, y - KERNEL_RADIUS);
            final int endY = IntMath.min(height - 1, y + KERNEL_RADIUS);

            // Resampling accumulators.
            double r = 0, g = 0, b = 0, a = 0, f = 0;

            // Start with the current row offset.
            int offset = writeIndex - ((currentRow - endY) * width);

            // Go through the required part of the kernel.
            for (int yp = endY; yp >= startY; yp--) {
                // Iterate backwards along kernel rows.
                offset -= width;

                // writeIndex marks the end of currentRow, so offset is now the start of row yp.
                // For example, width 10, writeIndex 70, currentRow 6 and endY 5 place row 5 at 50.
                // Below zero, it wraps to the last row slot.
                if (offset < 0) {
                    offset = pixels.length - width;
                }

                for (int xp = startX; xp <= endX; xp++) {
                    final double kr = kernel[xp - x + KERNEL_RADIUS][yp - y + KERNEL_RADIUS];

                    final byte _b, _g, _r, _a;

                    // xp is an absolute column, so it is added to the row start without
                    // adjustment.
                    int color = pixels[xp + offset];

                    // Split ARGB into channels.
                    _a = (byte) (color >> 24);
                    _r = (byte) ((color >> 16) & 0xFF);
                    _g = (byte) ((color >> 8) & 0xFF);
                    _b = (byte) ((color) & 0xFF);

                    a += kr * (_a & 0xFF);
                    r += kr * (_r & 0xFF);
                    g += kr * (_g & 0xFF);
                    b += kr * (_b & 0xFF);

                    f += kr;
                }
            }

            // Divide and round accumulators.
            int rr = (int) ((r / f) + 0.5);
            // Adding 0.5 before truncation rounds to nearest for non-negative values. For example,
            // 127.6 becomes 128. Negative values truncate toward zero and are clamped afterwards.
            int gr = (int) ((g / f) + 0.5);
            int br = (int) ((b / f) + 0.5);
            int ar = (int) ((a / f) + 0.5);

            // Normalize values to avoid ringing.
            if (rr < 0) {
                rr = 0;
            }

            if (gr < 0) {
                gr = 0;
            }

            if (br < 0) {
                br = 0;
            }

            if (ar < 0) {
                ar = 0;
            }

            if (rr > 255) {
                rr = 255;
            }

            if (gr > 255) {
                gr = 255;
            }

            if (br > 255) {
                br = 255;
            }

            if (ar > 255) {
                ar = 255;
            }

            return PixelHelper.fromArgb(ar, rr, gr, br);
        }

        // </editor-fold>
    }

    // </editor-fold>
}
